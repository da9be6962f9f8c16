// Stand-in for the AdColony SDK, an ad service that cannot be had here: a request fills at once and a
// show plays through at once. Only what ADManger calls.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    static AdColonyRewardListener rewardListener;

    /**
     * Ignores every argument here; AdColony's configure sets up the service.
     */
    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String zoneId) {}

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        listener.onRequestFilled(new AdColonyInterstitial(listener));
    }
}
