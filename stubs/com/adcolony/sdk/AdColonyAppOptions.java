// Stand-in for the AdColony SDK, an ad service that cannot be had here: a request fills at once and a
// show plays through at once. Only what ADManger calls.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}
