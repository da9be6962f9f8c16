// Stand-in for the AppLovin SDK, an ad service that cannot be had here: a load fills at once, and a show
// plays through at once and leaves the ad ready. Only what ADManger calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinAdService adService = new AppLovinAdService();

    public static synchronized void initializeSdk(Context context) {
        if (instance == null) instance = new AppLovinSdk();
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        initializeSdk(context);
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
