// Stand-in for Google Mobile Ads (AdMob), an ad service that cannot be had here: a load fills at once
// and a show plays through at once. Only what ADManger calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
