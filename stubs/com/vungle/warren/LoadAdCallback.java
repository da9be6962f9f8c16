// Stand-in for the Vungle SDK, an ad service that cannot be had here: init caches the placements it is
// given, a load fills at once and a play runs through at once. Only what ADManger calls.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
