// Stand-in for the GDT ad SDK's banner view (the SDK can't be had here): a plain empty view that
// loads and shows no ad.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Activity activity, String appId, String posId) {
        super(activity);
    }

    public void loadAD() {
    }
}
