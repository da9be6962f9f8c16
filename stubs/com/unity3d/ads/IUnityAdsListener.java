// Stand-in for the Unity Ads SDK, an ad service that cannot be had here: initialize makes an ad ready at
// once, and a show plays through at once and leaves the next ad ready. Only what ADManger calls.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
