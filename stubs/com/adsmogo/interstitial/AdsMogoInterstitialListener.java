// Stand-in for the AdsMogo interstitial SDK's listener: the callbacks that the activities override.
package com.adsmogo.interstitial;

import android.view.View;

public interface AdsMogoInterstitialListener {
    void onInterstitialStartReady(String appId);

    void onInterstitialReadyed(String appId);

    int onInterstitialFailed();

    int onInterstitialSucceed(String appId);

    boolean onInterstitialCloseAd();

    View onInterstitialGetView();

    void onInterstitialRealClickAd(String appID);

    void onInterstitialClickAd(String appID);
}
