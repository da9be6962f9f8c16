// Stand-in for the AppLovin SDK, an ad service that cannot be had here: a load fills at once, and a show
// plays through at once and leaves the ad ready. Only what ADManger calls.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog(sdk);
    }
}
