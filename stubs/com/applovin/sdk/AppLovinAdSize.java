// Stand-in for the AppLovin SDK, an ad service that cannot be had here: a load fills at once, and a show
// plays through at once and leaves the ad ready. Only what ADManger calls.
package com.applovin.sdk;

public enum AppLovinAdSize {
    INTERSTITIAL
}
