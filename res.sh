#!/bin/bash
# Unpacks the AARs that Maven copied: their classes go into target/classes, their res into aapt,
# which makes R (target/gen) and the resource apk that Robolectric reads.
set -e
cd target
res=
for a in dependency/*.aar; do
  d=${a%.aar}
  rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -f $d/res/values/values.xml ] && sed -i -E 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#g; s#:lStar"#_lStar" format="float"#' $d/res/values/values.xml
  [ -d $d/res ] && res="$res -S $d/res"
done
mkdir -p gen
aapt p -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -A ../src/main/assets -F app.apk -J gen \
  --extra-packages androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup:com.facebook.drawee
