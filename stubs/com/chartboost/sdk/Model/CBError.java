// Stand-in for the Chartboost SDK, an ad service that cannot be had here: a cache fills at once, and a
// show plays through at once and leaves the location cached. Only what ADManger calls.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {}
}
