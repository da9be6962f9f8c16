/*
 * Robolectric tests of ADManger driven through the app's real start. Each test writes a JSON
 * config to one shared temporary folder and launches MainActivity. The config server and HTTP
 * proxy settings from AppRun route the app's fetch to that folder. The test then waits until
 * ADManger holds the config and calls its static methods. Outcomes are read from the "myLog" log:
 * each shown kind writes "adTag : <kind>", and each completed ad writes MainActivity's success
 * line.
 */
package com.sysavia.cubewar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sysavia.sdk.ADManger;
import com.unity3d.ads.UnityAds;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ADMangerTest {
    /** The weights that showAds reads, in the order that it reads them. */
    private static final List<String> KINDS = Arrays.asList("ChartboostRewardedVideo", "ChartboostInterstitial",
            "VungAd", "AdColony", "UnityAd", "adMobVideoAd", "adMobInterstitial", "fbInterstitialAd", "fbVideoAd",
            "AppLovin");
    /**
     * Must match MainActivity's log message exactly, since successes counts whole-line matches.
     */
    private static final String SUCCESS = "MainActivity onShowAdSucc";

    /**
     * One folder for the class, created before startConfigServer runs and deleted after
     * stopConfigServer.
     */
    @ClassRule
    public static final TemporaryFolder configDir = new TemporaryFolder();
    private static HttpServer server;

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // serveConfig also sets http.proxyHost and http.proxyPort, so the app's plain HTTP config
        // request reaches this server.
        server = AppRun.serveConfig(configDir.getRoot().toPath());
    }

    @AfterClass
    public static void stopConfigServer() {
        server.stop(0);
    }

    /** Serves config as the game's file (none when null), launches the app and waits for the config. */
    private static MainActivity launch(JSONObject config) throws Exception {
        // Every launch overwrites or deletes the same file, so the app sees only the config
        // written just before it.
        Path file = configDir.getRoot().toPath().resolve("demo.json");
        // With no file the fetch finds nothing and adData stays null, so the wait below is skipped
        // rather than run out its 5 s.
        if (config == null) Files.deleteIfExists(file);
        else Files.write(file, config.toString().getBytes("UTF-8"));
        MainActivity activity = AppRun.launch();
        // awaitConfig polls adData up to 100 times at 50 ms; a null result fails here.
        if (config != null) assertNotNull("config not fetched", AppRun.awaitConfig());
        return activity;
    }

    /** {"enable": true, "videoAd": {...}} with the given kinds at 1 and the other kinds at 0. */
    private static JSONObject weights(String... positive) throws Exception {
        JSONObject videoAd = new JSONObject();
        // Every kind always gets a key: weights("UnityAd") gives UnityAd 1 and the nine others 0.
        for (String kind : KINDS) videoAd.put(kind, Arrays.asList(positive).contains(kind) ? 1 : 0);
        return new JSONObject().put("enable", true).put("videoAd", videoAd);
    }

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("myLog")) messages.add(item.msg);
        return messages;
    }

    private static int successes() {
        return Collections.frequency(logs(), SUCCESS);
    }

    @Test
    public void startSetsUpAndPreloadsEveryNetwork() throws Exception {
        // All weights are 0, so this checks that every network preloads at start regardless of the
        // weights.
        launch(weights());
        List<String> logs = logs();
        for (String line : new String[] {"ADManger init", "admob onRewardedVideoAdLoaded",
                "admobInterstitialAd onAdLoaded", "AdColony onRequestFilled", "vungle init onSuccess",
                "vungle init onAutoCacheAdAvailable", "AppLovinSdk adReceived",
                "Chartboost Interstitial cached at Home Screen", "Chartboost Did cache rewarded video Home Screen",
                "fbInterstitial ad is loaded and ready to be displayed!",
                "fbRewarded video ad is loaded and ready to be displayed!"}) {
            assertTrue(line, logs.contains(line));
        }
        assertTrue(UnityAds.isReady());
    }

    @Test
    public void fetchKeepsTheServedConfig() throws Exception {
        JSONObject config = weights(KINDS.toArray(new String[0]));
        launch(config);
        // Compared as strings because JSONObject has no value equality.
        assertEquals(config.toString(), AppRun.awaitConfig().toString());
        assertTrue(logs().contains(config.toString()));
    }

    @Test
    public void showVideoAdChoosesByWeight() throws Exception {
        JSONObject config = weights("UnityAd", "AppLovin");
        // Weights are now UnityAd 1 and AppLovin 9, a total of 10.
        config.getJSONObject("videoAd").put("AppLovin", 9);
        launch(config);
        for (int i = 0; i < 200; i++) assertTrue(ADManger.showVideoAd());
        assertEquals(200, successes());
        // UnityAd has a tenth of the weight: about 20 of the 200 shows.
        int unity = Collections.frequency(logs(), "adTag : UnityAd");
        assertEquals(200 - unity, Collections.frequency(logs(), "adTag : AppLovin"));
        // The bounds are loose so that random choice rarely fails: 60 is three times the expected
        // 20.
        assertTrue("UnityAd shown " + unity + " times", unity > 0 && unity < 60);
    }

    @Test
    public void eachKindIsShownAndReportedAndReloadsComeBack() throws Exception {
        List<String> reloaded = Arrays.asList("adMobVideoAd", "adMobInterstitial", "AdColony", "fbInterstitialAd",
                "fbVideoAd");
        for (String kind : KINDS) {
            // Cleared for each kind so that the success count belongs to this launch alone.
            ShadowLog.clear();
            launch(weights(kind));
            assertTrue(kind, ADManger.showVideoAd());
            assertTrue(kind, logs().contains("adTag : " + kind));
            assertEquals(kind, 1, successes());
            // For these kinds a show uses up the loaded ad, so a second success shows that
            // ADManger loaded another after the first.
            if (reloaded.contains(kind)) {
                assertTrue(kind + " not reloaded", ADManger.showVideoAd());
                assertEquals(kind, 2, successes());
            }
        }
    }

    @Test
    public void anAdMobLoadThatFailsOfflineIsTriedAgain30sLater() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, AdRequest.online is false, so both AdMob loads fail during
        // launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch(weights("adMobVideoAd", "adMobInterstitial"));
        // Only the AdMob kinds have weight, and neither has loaded.
        assertFalse("offline", ADManger.showVideoAd());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network does not reload anything by itself. Advancing the main looper 30 s
        // runs the retry that the failed loads are expected to post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(logs().contains("admob onRewardedVideoAdLoaded"));
        assertTrue(logs().contains("admobInterstitialAd onAdLoaded"));
        assertTrue(ADManger.showVideoAd());
    }

    @Test
    public void showVideoAdIsFalseWithoutConfigEnableOrPositiveWeight() throws Exception {
        launch(null);
        assertFalse("no config", ADManger.showVideoAd());

        // Every weight is positive here, so only enable=false can make showVideoAd return false.
        launch(weights(KINDS.toArray(new String[0])).put("enable", false));
        assertFalse("enable false", ADManger.showVideoAd());

        JSONObject noEnable = weights(KINDS.toArray(new String[0]));
        noEnable.remove("enable");
        launch(noEnable);
        assertFalse("enable missing", ADManger.showVideoAd());

        JSONObject noPositive = weights();
        // A negative weight counts as not positive, so every weight in this config is at most 0.
        noPositive.getJSONObject("videoAd").put("AdColony", -1);
        launch(noPositive);
        assertFalse("no positive weight", ADManger.showVideoAd());
        // None of the four launches above may report a completed ad.
        assertEquals(0, successes());
    }

    @Test
    public void aMissingKeyZeroesItsWeightAndEveryLaterOne() throws Exception {
        JSONObject config = weights("AdColony", "AppLovin");
        config.getJSONObject("videoAd").remove("UnityAd");
        launch(config);
        for (int i = 0; i < 20; i++) assertTrue(ADManger.showVideoAd());
        // AppLovin, read after UnityAd, stays at 0.
        assertEquals(20, Collections.frequency(logs(), "adTag : AdColony"));
    }

    @Test
    public void moreGameViewsTheMoreGameUrl() throws Exception {
        MainActivity activity = launch(weights());
        ADManger.moreGame();
        // Returns the next intent the activity started, or null if it started none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.MORE_GAME_URL), intent.getDataString());
    }

    @Test
    public void systemUIShareOffersTheShareText() throws Exception {
        MainActivity activity = launch(weights());
        ADManger.systemUIShare();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.SHARE_INFO), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
