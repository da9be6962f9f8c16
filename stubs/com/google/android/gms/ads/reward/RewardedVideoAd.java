// Stand-in for Google Mobile Ads (AdMob), an ad service that cannot be had here: a load fills at once,
// or fails while the device is offline, and a show plays through at once. Only what ADManger calls.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * A class here; in Google Mobile Ads this is an interface got from MobileAds.
 */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private String loadedUnitId;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (!AdRequest.online(context)) {
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            return;
        }
        loadedUnitId = adUnitId;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loadedUnitId != null;
    }

    /** The reward names the ad unit that was watched, one of it per video. */
    public void show() {
        RewardItem reward = new RewardItem(loadedUnitId, 1);
        loadedUnitId = null;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(reward);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }
}
