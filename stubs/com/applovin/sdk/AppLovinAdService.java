// Stand-in for the AppLovin SDK, an ad service that cannot be had here: a load fills at once, and a show
// plays through at once and leaves the ad ready. Only what ADManger calls.
package com.applovin.sdk;

public class AppLovinAdService {
    private AppLovinAd loaded;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        loaded = new AppLovinAd();
        listener.adReceived(loaded);
    }

    /** The ad that the last load received, or null before any load. */
    public AppLovinAd getLoadedAd() {
        return loaded;
    }
}
