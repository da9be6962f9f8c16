package com.sysavia.sdk;

/**
 * Implemented by the activity given to ADManger: every network's completion callback calls
 * onShowAdSucc on it.
 */
public interface onShowAdListener {
    /**
     * The tests expect exactly one call for each showVideoAd that returns true.
     */
    void onShowAdSucc();
}
