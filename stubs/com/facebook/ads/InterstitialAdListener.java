// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be had here: a load fills at
// once, and a show plays through at once and leaves the ad invalidated until the next load. Only what
// ADManger calls.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
