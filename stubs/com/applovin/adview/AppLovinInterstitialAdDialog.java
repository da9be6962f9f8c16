// Stand-in for the AppLovin SDK, an ad service that cannot be had here: a load fills at once, and a show
// plays through at once and leaves the ad ready. Only what ADManger calls.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdDisplayListener listener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.listener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return sdk.getAdService().getLoadedAd() != null;
    }

    public void show() {
        AppLovinAd ad = sdk.getAdService().getLoadedAd();
        listener.adDisplayed(ad);
        listener.adHidden(ad);
    }
}
