// Stand-in for the AdColony SDK, an ad service that cannot be had here: a request fills at once and a
// show plays through at once. Only what ADManger calls.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {}

    public void onOpened(AdColonyInterstitial ad) {}

    public void onExpiring(AdColonyInterstitial ad) {}

    public void onClosed(AdColonyInterstitial ad) {}
}
