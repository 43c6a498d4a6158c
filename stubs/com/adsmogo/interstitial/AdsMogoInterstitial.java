// Stand-in for the AdsMogo interstitial ad SDK (it can't be had here): it never has an ad ready and
// shows none.
package com.adsmogo.interstitial;

import android.app.Activity;

public class AdsMogoInterstitial {
    public AdsMogoInterstitial(Activity activity, String appId, boolean manualRefresh) {
    }

    public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
    }

    public boolean getInterstitialAdStart() {
        return false;
    }

    public void showInterstitialAD() {
    }
}
