// Stand-in for the AdColony SDK, an ad service that cannot be had here: a request fills at once and a
// show plays through at once. Only what ADManger calls.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onOpened(this);
        AdColony.rewardListener.onReward(new AdColonyReward());
        listener.onClosed(this);
    }
}
