// Stand-in for Google Mobile Ads (AdMob), an ad service that cannot be had here: a load fills at once,
// or fails while the device is offline, and a show plays through at once. Only what ADManger calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; Google's loadAd throws if no unit ID was set.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (!AdRequest.online(context)) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    /** A load fills at once, so no load is ever in progress. */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
