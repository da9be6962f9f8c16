// Stand-in for the Chartboost SDK, an ad service that cannot be had here: a cache fills at once, and a
// show plays through at once and leaves the location cached. Only what ADManger calls.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * An interface here; Chartboost's is a class with empty default methods.
 */
public interface ChartboostDelegate {
    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayInterstitial(String location);

    void didDisplayInterstitial(String location);

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    boolean shouldDisplayRewardedVideo(String location);

    void didDisplayRewardedVideo(String location);

    void didCacheRewardedVideo(String location);

    void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

    void didDismissRewardedVideo(String location);

    void didCloseRewardedVideo(String location);

    void didClickRewardedVideo(String location);

    void didCompleteRewardedVideo(String location, int reward);

    void willDisplayVideo(String location);
}
