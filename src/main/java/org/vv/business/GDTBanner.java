/*
 * Building a GDTBanner does all the work: it creates a banner, lays it over the activity's content
 * along the bottom, and requests an ad.
 */
package org.vv.business;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.BannerView;

/**
 * 广告横幅：放在页面底部并加载
 */
public class GDTBanner {
    public GDTBanner(Activity activity) {
        BannerView banner = new BannerView(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        activity.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        banner.loadAD();
    }
}
