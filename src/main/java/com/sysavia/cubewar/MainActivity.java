/*
 * Runs the game's activity: each creation builds a new ADManger around it, and it receives every
 * completed ad through onShowAdSucc.
 */
package com.sysavia.cubewar;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sysavia.sdk.ADManger;
import com.sysavia.sdk.onShowAdListener;

public class MainActivity extends Activity implements onShowAdListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced on every launch, so each test launch gets a manager bound to the newest
        // activity.
        ADManger.instance = new ADManger(this);
    }

    /** Where the game learns that an ad was watched. */
    @Override
    public void onShowAdSucc() {
        // The tests count this exact message to tell how many ads completed.
        Log.d("myLog", "MainActivity onShowAdSucc");
    }
}
