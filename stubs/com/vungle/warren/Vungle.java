// Stand-in for the Vungle SDK, an ad service that cannot be had here: init caches the placements it is
// given, a load fills at once and a play runs through at once. Only what ADManger calls.
package com.vungle.warren;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Set<String> cached = new HashSet<>();
    private static boolean initialized;

    public static synchronized void init(Collection<String> placements, String appId, Context context, InitCallback callback) {
        initialized = true;
        callback.onSuccess();
        for (String placement : placements) {
            cached.add(placement);
            callback.onAutoCacheAdAvailable(placement);
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void loadAd(String placement, LoadAdCallback callback) {
        // Loads even before init, unlike Vungle, which reports an error.
        cached.add(placement);
        callback.onAdLoad(placement);
    }

    public static synchronized boolean canPlayAd(String placement) {
        return cached.contains(placement);
    }

    public static synchronized void playAd(String placement, AdConfig config, PlayAdCallback callback) {
        cached.remove(placement);
        callback.onAdStart(placement);
        callback.onAdEnd(placement, true, false);
    }
}
