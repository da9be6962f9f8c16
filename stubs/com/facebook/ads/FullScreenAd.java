// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be had here: a load fills at
// once, and a show plays through at once and leaves the ad invalidated until the next load. Only what
// ADManger calls.
package com.facebook.ads;

/** What the interstitial and the rewarded video share: a listener, a load, and the state after a show. */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    protected L listener;
    private boolean loaded;
    private boolean invalidated;

    public void setAdListener(L adListener) {
        listener = adListener;
    }

    public void loadAd() {
        loaded = true;
        invalidated = false;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /** Invalidates the ad before play, so that a reload from a callback makes it valid again. */
    public void show() {
        invalidated = true;
        play();
    }

    abstract void play();
}
