/*
 * Sets up Fresco once when the process starts, before any activity, so Fresco views such as the
 * SimpleDraweeView the tests inspect can be used.
 */
package org.vv.menu.chuancai;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Java-heap memory chunks need no native library.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
    }
}
