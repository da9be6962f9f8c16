// Stand-in for Google Mobile Ads (AdMob), an ad service that cannot be had here: a load fills at once,
// or fails while the device is offline, and a show plays through at once. Only what ADManger calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdOpened() {}

    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
