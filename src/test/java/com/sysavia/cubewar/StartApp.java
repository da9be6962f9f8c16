package com.sysavia.cubewar;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.sysavia.sdk.ADManger;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, under Robolectric: the config stand-in serves the shipped config, the activity
 * launches with its log on the terminal, and then, standing in for the game, this calls the three
 * static calls once each and prints what they did. Asserts nothing; surefire's default includes
 * leave it out of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Every log line goes to stdout as it is written.
        ShadowLog.stream = System.out;
        // A relative path, so this must run from the module root.
        HttpServer server = AppRun.serveConfig(Paths.get("src/main/config"));
        MainActivity activity = AppRun.launch();
        // null here means no config came within 5 s.
        System.out.println("config: " + AppRun.awaitConfig());

        System.out.println("showVideoAd() returned " + ADManger.showVideoAd());
        ADManger.moreGame();
        System.out.println("moreGame() started " + describe(shadowOf(activity).getNextStartedActivity()));
        ADManger.systemUIShare();
        System.out.println("systemUIShare() started " + describe(shadowOf(activity).getNextStartedActivity()));
        server.stop(0);
    }

    private static String describe(Intent intent) {
        // getNextStartedActivity gives null when the call started nothing.
        if (intent == null) return "nothing";
        // A share chooser wraps the real send intent in EXTRA_INTENT.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + " " + intent.toUri(0) + (inner == null ? "" : " around " + inner.toUri(0));
    }
}
