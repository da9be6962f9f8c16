// Stand-in for Google Mobile Ads (AdMob), an ad service that cannot be had here: a load fills at once,
// or fails while the device is offline, and a show plays through at once. Only what ADManger calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** The stand-in's own rule, not the service's API: a load fills only while this is true. */
    public static boolean online(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
