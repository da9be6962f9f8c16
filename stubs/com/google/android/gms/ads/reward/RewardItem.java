// Stand-in for Google Mobile Ads (AdMob), an ad service that cannot be had here: a load fills at once,
// or fails while the device is offline, and a show plays through at once. Only what ADManger calls.
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
