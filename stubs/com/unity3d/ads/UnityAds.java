// Stand-in for the Unity Ads SDK, an ad service that cannot be had here: initialize makes an ad ready at
// once, and a show plays through at once and leaves the next ad ready. Only what ADManger calls.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError {}

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        // Unlike Unity Ads, this never fires onUnityAdsReady.
        listener = adsListener;
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
