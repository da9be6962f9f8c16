/*
 * Picks and plays one ad from several ad networks and reports a finished ad back to the host
 * activity through onShowAdListener.onShowAdSucc. The constructor sets up each network only when
 * its id string resource is non-empty, then starts a background download of a JSON config into
 * adData. showAds reads that config's enable flag and per-network weights, keeps only networks
 * that have a ready ad and a positive weight, draws one at random by weight and plays it on the UI
 * thread. Each network's listeners track readiness, either in flags such as
 * admobInterstitialAdIsLoad or through SDK polling, and request a new ad after one is used. The
 * static instance field must point at a constructed ADManger before the static helpers or the
 * callbacks that read it run, and mainActivity must implement onShowAdListener.
 */
package com.sysavia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sysavia.cubewar.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ADManger implements RewardedVideoAdListener{
    /**
     * Stays null until the thread started by loadData parses a response. While it is null, showAds
     * returns false at once. loadData runs only from the constructor, so a failed download leaves
     * it null for the life of this object.
     */
    private volatile JSONObject adData = null;
    /**
     * Tag used by every Log call here; it is static and not final, so all instances share it.
     */
    private static String LOG_TAG = "myLog";

    /**
     * Host activity used for SDK contexts, resources, UI-thread posting and intents. Every
     * completion callback casts it to onShowAdListener, so an activity that does not implement
     * that interface makes the first finished ad throw ClassCastException.
     */
    public Activity mainActivity;
    /**
     * Read by showVideoAd, moreGame, systemUIShare, AdColony onExpiring, the Vungle play-end and
     * delayed-load code, and the runnable in showAds. The constructor never assigns it, so it must
     * be set from outside before any of those run, or they throw NullPointerException.
     */
    public static ADManger instance = null;

    //Admob
    private RewardedVideoAd admobRewardedVideoAd;
    /**
     * Set true by onRewardedVideoAdLoaded. It is cleared on open, close and failure, and just
     * before showAds plays the video, so showAds offers the AdMob rewarded video only between a
     * load and its next use.
     */
    private boolean admobRewardedVideoAdIsLoad = false;
    private InterstitialAd admobInterstitialAd;
    /**
     * Follows the same cycle as the rewarded flag, but driven by the interstitial's AdListener:
     * true after onAdLoaded, false on open, on close and when showAds picks it.
     */
    private boolean admobInterstitialAdIsLoad = false;


    //adcolony
    private AdColonyAdOptions adcolonyRewardVideo_options;
    /**
     * One listener is reused for every AdColony request, including the re-requests it issues
     * itself from onExpiring and onClosed, so each filled ad comes back through the same
     * onRequestFilled.
     */
    private AdColonyInterstitialListener adcolonyRewardVideoListener;
    /**
     * Holds the last filled AdColony ad. showAds calls show on it only after finding
     * adcolonyRewardVideoIsReady true, and that flag is set in the same callback that stores the
     * ad.
     */
    private AdColonyInterstitial adcolonyRewardVideoAd;
    /**
     * The only readiness signal showAds has for AdColony. showAds clears it before calling show,
     * and only the next filled request sets it again.
     */
    private boolean adcolonyRewardVideoIsReady = false;

    //Vungle
    private List<String> placement_collection = null;

    //AppLovin
    public AppLovinInterstitialAdDialog appLovinInterstitialAd;

    //Chartboost
    private ChartboostDelegate chartboostDelegate;

    //FB
    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Null when fbRewardedVideoAdId is empty; showAds tests for null before asking whether it is
     * loaded.
     */
    private com.facebook.ads.RewardedVideoAd fbRewardedVideoAd;

    /**
     * Unity Ads callbacks. Only onUnityAdsFinish reports back to the activity, and it does so
     * whatever finishState holds, so a skipped playback is reported the same way as a completed
     * one.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.d(LOG_TAG, "UnityAds onUnityAdsReady");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.d(LOG_TAG, "UnityAds onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Log.d(LOG_TAG, "UnityAds onUnityAdsFinish");
            ((onShowAdListener)mainActivity).onShowAdSucc();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.d(LOG_TAG, "UnityAds onUnityAdsError");
        }
    }

    /**
     * Resolves a string resource through the activity and turns a null result into an empty
     * string, so callers can test length() directly. The constructor reads an empty id as that
     * network being switched off.
     */
    public String getResString(int resId){
        String t = mainActivity.getResources().getString(resId);
        if(t == null) return "";
        else return t;
    }

    /**
     * Sets up each network in turn, with every block except AppLovin guarded by its id resource
     * being non-empty, and starts the config download last. All loads started here finish
     * asynchronously, so showAds returns false until adData arrives and at least one ad reports
     * ready.
     */
    public ADManger(Activity mA){
        mainActivity = mA;

        //初始化广告
        Log.d(LOG_TAG,"ADManger init");

        if(getResString(R.string.ADMOB_APP_ID).length() > 0){
            MobileAds.initialize(mainActivity, getResString(R.string.ADMOB_APP_ID));

            // The rewarded instance reports to this object, which implements
            // RewardedVideoAdListener. The listener is set before loadRewardedVideoAd so that the
            // load result reaches onRewardedVideoAdLoaded.
            admobRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mainActivity);
            admobRewardedVideoAd.setRewardedVideoAdListener(this);

            loadRewardedVideoAd();

            //初始化ad
            admobInterstitialAd = new InterstitialAd(mainActivity);
            admobInterstitialAd.setAdUnitId(getResString(R.string.ADMOB_INTERSTITIAL_UNIT_ID));
            // Keeps admobInterstitialAdIsLoad in step with the ad and reloads after a close, so
            // one interstitial is kept ready between uses.
            admobInterstitialAd.setAdListener(new AdListener() { //这里可以监听插屏广告
                @Override
                public void onAdClosed() {
                    //插屏广告被关闭
                    Log.d(LOG_TAG, "admobInterstitialAd onAdClosed");
                    // Cleared before reloading so showAds cannot pick the spent ad while the next
                    // one loads; onAdLoaded sets it again.
                    admobInterstitialAdIsLoad = false;
                    //重新获取插屏广告
                    loadAdmobInterstitialAd();
                    //通知二级方法
                    ((onShowAdListener)mainActivity).onShowAdSucc();
                }

                @Override
                public void onAdOpened() {
                    //弹框的时候执行此方法
                    admobInterstitialAdIsLoad = false;
                    Log.d(LOG_TAG, "admobInterstitialAd onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    //广告加载成功执行此方法
                    admobInterstitialAdIsLoad = true;
                    Log.d(LOG_TAG, "admobInterstitialAd onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d(LOG_TAG, "admobInterstitialAd onAdFailedToLoad, errorCode=" + errorCode);
                    // Tries again 30 s later, as Vungle waits, so a failed load is not the last one.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAdmobInterstitialAd();
                        }
                    }, 1000*30);
                }
            });
            // The first load is requested only after the listener is attached, so its onAdLoaded
            // is not missed.
            loadAdmobInterstitialAd();
        }

        if(getResString(R.string.ADCOLONY_APP_ID).length() > 0){
            // Fixed user metadata, sent with every AdColony request through
            // adcolonyRewardVideo_options. The values are constants and are not read from the
            // player.
            AdColonyUserMetadata adColonyUserMetadata = new AdColonyUserMetadata()
                    .setUserAge(26)
                    .setUserEducation(AdColonyUserMetadata.USER_EDUCATION_BACHELORS_DEGREE)
                    .setUserGender(AdColonyUserMetadata.USER_MALE);

            // Turns off AdColony's confirmation and results dialogs, so a shown video plays
            // straight away and its end goes straight to onReward.
            adcolonyRewardVideo_options = new AdColonyAdOptions().enableConfirmationDialog(false).
                    enableResultsDialog(false).
                    setUserMetadata(adColonyUserMetadata);
            AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions().setUserID("unique_user_id");
            // Configures AdColony for the single zone ADCOLONY_ZONE_ID; every requestInterstitial
            // call below uses that same zone.
            AdColony.configure(mainActivity, adColonyAppOptions, getResString(R.string.ADCOLONY_APP_ID),
                    getResString(R.string.ADCOLONY_ZONE_ID));
            // It is this reward listener, not the interstitial's onClosed, that tells the activity
            // an AdColony ad has finished.
            AdColony.setRewardListener(new AdColonyRewardListener(){
                @Override
                public void onReward(AdColonyReward reward) {
                    Log.d(LOG_TAG, "AdColony onReward");
                    ((onShowAdListener)mainActivity).onShowAdSucc();
                }
            });
            adcolonyRewardVideoListener = new AdColonyInterstitialListener(){
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    // Marks the ad as playable for showAds and keeps it so that the runnable in
                    // showAds can call show on it.
                    adcolonyRewardVideoIsReady = true;
                    adcolonyRewardVideoAd = adColonyInterstitial;
                    Log.d(LOG_TAG, "AdColony onRequestFilled");
                }
                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    // An unfilled request is only logged; nothing here asks again.
                    Log.d(LOG_TAG, "AdColony onRequestNotFilled");
                }
                @Override
                public void onOpened(AdColonyInterstitial ad) {
                    Log.d(LOG_TAG, "AdColony onOpened");
                }
                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    // Requests a replacement through the static instance rather than this object,
                    // so it needs instance to be set. The ready flag is left unchanged here.
                    AdColony.requestInterstitial(instance.getResString(R.string.ADCOLONY_ZONE_ID), this,
                            adcolonyRewardVideo_options
                    );
                    Log.d(LOG_TAG, "AdColony onExpiring");
                }
                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    // A shown ad is spent: request the next one, which onRequestFilled makes ready.
                    AdColony.requestInterstitial(getResString(R.string.ADCOLONY_ZONE_ID), this,
                            adcolonyRewardVideo_options
                    );
                    Log.d(LOG_TAG, "AdColony onClosed");
                }
            };
            // First request. onRequestFilled then makes AdColony selectable in showAds.
            AdColony.requestInterstitial(
                    getResString(R.string.ADCOLONY_ZONE_ID),
                    adcolonyRewardVideoListener,
                    adcolonyRewardVideo_options
            );
        }

        if(getResString(R.string.Vungle_App_id).length() > 0){

            placement_collection = Arrays.asList(
                    getResString(R.string.placementIdForLevel)
            );

            // Initializes Vungle with the application context. The init results are only logged;
            // loadVungleAd checks Vungle.isInitialized itself instead of waiting for onSuccess.
            Vungle.init(placement_collection, getResString(R.string.Vungle_App_id), mainActivity.getApplicationContext(), new InitCallback() {

                // Initialization notification:
                //加载成功时调用，表示SDK已准备好请求广告。
                @Override
                public void onSuccess() {
                    Log.d(LOG_TAG, "vungle init onSuccess");
                }
                // Initialization error:
                @Override
                public void onError(Throwable throwable) {
                    Log.d(LOG_TAG, "vungle init onError");
                }

                // Auto-Cached ad placement notification:
                //表明自动缓存的广告已成功下载并可以播放。
                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    Log.d(LOG_TAG, "vungle init onAutoCacheAdAvailable");
                }
            });

            // Called right after init. loadVungleAd waits 30 s on its own thread, which gives init
            // time to finish before the load.
            loadVungleAd();
        }

        if(getResString(R.string.UnityAds_AppId).length() > 0){
            // Readiness is later polled with UnityAds.isReady() in showAds; it is not taken from
            // onUnityAdsReady.
            UnityAds.initialize(mainActivity, getResString(R.string.UnityAds_AppId), new UnityAdsListener());
        }

        //AppLovin
        AppLovinSdk.initializeSdk(mainActivity);

        final AppLovinSdk appLovinSDK = AppLovinSdk.getInstance(mainActivity);

        // Preloads an interstitial into AppLovin's ad service. The result is only logged, and
        // showAds asks the dialog isAdReadyToDisplay instead of keeping a flag.
        appLovinSDK.getAdService().loadNextAd(
                AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        Log.d(LOG_TAG, "AppLovinSdk adReceived");
                    }
                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        Log.d(LOG_TAG, "AppLovinSdk failedToReceiveAd, errorCode=" + errorCode);
                    }

                }
        );

        appLovinInterstitialAd = AppLovinInterstitialAd.create(appLovinSDK, mainActivity);

        // adHidden is the AppLovin signal that tells the activity the ad has finished.
        appLovinInterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.d(LOG_TAG, "AppLovinAd adDisplayed");
            }
            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Log.d(LOG_TAG, "AppLovinAd adHidden");
                ((onShowAdListener)mainActivity).onShowAdSucc();
            }
        });

        //Chartboost
        if(getResString(R.string.chartboostAppId).length() > 0) {
            Chartboost.startWithAppId(mainActivity, getResString(R.string.chartboostAppId),
                    getResString(R.string.chartboostAppSignature));
            Chartboost.onCreate(mainActivity);
            // Approves every request and display by returning true. It reports completion to the
            // activity on interstitial dismiss and on rewarded video completion; a rewarded video
            // that is dismissed without completing is only logged.
            chartboostDelegate = new ChartboostDelegate() {
                @Override
                public boolean shouldRequestInterstitial(String location) {
                    Log.d(LOG_TAG, "Chartboost Should request interstitial at \" + location + \"?\"");
                    return true;
                }

                @Override
                public boolean shouldDisplayInterstitial(String location) {
                    Log.d(LOG_TAG, "Chartboost Should display interstitial at " + location + "?");
                    return true;
                }

                @Override
                public void didDisplayInterstitial(String location) {
                    Log.d(LOG_TAG, "Chartboost Interstitial displayed at " + location);
                }

                @Override
                public void didCacheInterstitial(String location) {
                    Log.d(LOG_TAG, "Chartboost Interstitial cached at " + location);
                }

                @Override
                public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                    Log.d(LOG_TAG, "Chartboost Interstitial failed to load at " + location + " with error: " + error.name());
                }

                @Override
                public void didDismissInterstitial(String location) {
                    Log.d(LOG_TAG, "Chartboost Interstitial dismissed at " + location);
                    ((onShowAdListener) mainActivity).onShowAdSucc();
                }

                @Override
                public void didCloseInterstitial(String location) {
                    Log.d(LOG_TAG, "Chartboost Interstitial closed at " + location);
                }

                @Override
                public void didClickInterstitial(String location) {
                    Log.d(LOG_TAG, "Chartboost Interstitial clicked at " + location);
                }

                @Override
                public boolean shouldDisplayRewardedVideo(String location) {
                    Log.d(LOG_TAG, "Chartboost Should display rewarded video at " + location + "?");
                    return true;
                }

                @Override
                public void didDisplayRewardedVideo(String location) {
                    Log.d(LOG_TAG, "Chartboost Rewarded video displayed at " + location);
                }

                @Override
                public void didCacheRewardedVideo(String location) {
                    Log.d(LOG_TAG, "Chartboost Did cache rewarded video " + location);
                }

                @Override
                public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                    Log.d(LOG_TAG, "Chartboost Rewarded Video failed to load at " + location + " with error: " + error.name());
                }

                @Override
                public void didDismissRewardedVideo(String location) {
                    Log.d(LOG_TAG, "Chartboost Rewarded video dismissed at " + location);
                }

                @Override
                public void didCloseRewardedVideo(String location) {
                    Log.d(LOG_TAG, "Chartboost Rewarded video closed at " + location);
                }

                @Override
                public void didClickRewardedVideo(String location) {
                    Log.d(LOG_TAG, "Chartboost Rewarded video clicked at " + location);
                }

                @Override
                public void didCompleteRewardedVideo(String location, int reward) {
                    Log.d(LOG_TAG, "Chartboost Rewarded video completed at " + location + "for reward: " + reward);
                    ((onShowAdListener) mainActivity).onShowAdSucc();
                }

                @Override
                public void willDisplayVideo(String location) {
                    Log.d(LOG_TAG, "Chartboost Will display video at " + location);
                }
            };
            // The delegate is set before the cache calls below, so their cache callbacks reach it.
            Chartboost.setDelegate(chartboostDelegate);

            //cache
            Chartboost.cacheInterstitial("Home Screen");
            // Both ads are cached under "Home Screen", the same location string that showAds
            // checks with hasInterstitial and hasRewardedVideo and plays with showInterstitial and
            // showRewardedVideo. Changing one of these strings alone would stop those checks from
            // finding the cached ad.
            Chartboost.cacheRewardedVideo("Home Screen");
        }

        //FB
        if(getResString(R.string.fbInterstitialId).length() > 0) {
            fbInterstitial = new com.facebook.ads.InterstitialAd(mainActivity.getApplicationContext(), getResString(R.string.fbInterstitialId));

            // Set listeners for the Interstitial Ad
            fbInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(LOG_TAG, "fbInterstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(LOG_TAG, "fbInterstitial ad dismissed.");
                    // Loads the next interstitial on dismiss so that showAds finds isAdLoaded true
                    // again; the reload is requested before the success callback.
                    fbInterstitial.loadAd();
                    ((onShowAdListener) mainActivity).onShowAdSucc();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(LOG_TAG, "fbInterstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(LOG_TAG, "fbInterstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(LOG_TAG, "fbInterstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(LOG_TAG, "fbInterstitial ad impression logged!");
                }
            });

            // First load; showAds offers this network only after it reports loaded and not
            // invalidated.
            fbInterstitial.loadAd();
        }

        if(getResString(R.string.fbRewardedVideoAdId).length() > 0) {
            // Unlike the interstitial, this one is built with the activity rather than the
            // application context.
            fbRewardedVideoAd = new com.facebook.ads.RewardedVideoAd(mainActivity, getResString(R.string.fbRewardedVideoAdId));
            fbRewardedVideoAd.setAdListener(new com.facebook.ads.RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Rewarded video ad failed to load
                    Log.e(LOG_TAG, "fbRewarded video ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rewarded video ad is loaded and ready to be displayed
                    Log.d(LOG_TAG, "fbRewarded video ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Rewarded video ad clicked
                    Log.d(LOG_TAG, "fbRewarded video ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Rewarded Video ad impression - the event will fire when the
                    // video starts playing
                    Log.d(LOG_TAG, "fbRewarded video ad impression logged!");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Rewarded Video View Complete - the video has been played to the end.
                    // You can use this event to initialize your reward
                    Log.d(LOG_TAG, "fbRewarded video completed!");
                    // The next rewarded video is loaded only on completion. onRewardedVideoClosed
                    // does not reload, so a video closed early is not replaced here.
                    fbRewardedVideoAd.loadAd();
                    ((onShowAdListener) mainActivity).onShowAdSucc();
                }

                @Override
                public void onRewardedVideoClosed() {
                    // The Rewarded Video ad was closed - this can occur during the video
                    // by closing the app, or closing the end card.
                    Log.d(LOG_TAG, "fbRewarded video ad closed!");
                }
            });

            fbRewardedVideoAd.loadAd();
        }
        // Runs last, so the config request starts after every network's first load has been
        // requested.
        loadData();
    }

    /**
     * Downloads the game's JSON config once, on a new thread, from a path built from the gameKey
     * resource. Any exception, whether from the network, a timeout or bad JSON, is printed and
     * leaves adData unchanged.
     */
    private void loadData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Reads through this ADManger, not the static instance, which the activity
                    // assigns only after the constructor returns, possibly after this thread starts.
                    URL url = new URL("http://config.example/gamesetting/"+
                            getResString(R.string.gameKey)+".json");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Both the connect and the read time out after 8000 ms, so a stalled server
                    // ends the thread with an exception instead of leaving it waiting.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    //得到输入流
                    InputStream is =conn.getInputStream();
                    //字节输入流转换字符流
                    InputStreamReader isr = new InputStreamReader(is);
                    //为输出创建BufferedReader
                    BufferedReader bufferedReader = new BufferedReader(isr);
                    String inputLine  = null;
                    //组装结果
                    StringBuilder resultBuffer = new StringBuilder();
                    // readLine drops line breaks, so the lines are joined without them. This does
                    // not affect the JSON, whose strings cannot hold raw line breaks.
                    while((inputLine = bufferedReader.readLine()) != null){
                        resultBuffer.append(inputLine);
                    }
                    //打印结果
                    Log.d(LOG_TAG,"----------------------");
                    Log.d(LOG_TAG,resultBuffer.toString());
                    // adData is volatile: it is written from this thread and read in showAds on
                    // another thread.
                    adData = new JSONObject(resultBuffer.toString());

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Disconnects whether or not the read succeeded.
                    if(conn != null){conn.disconnect();}
                }
            }
        }).start();
    }

    /**
     * Returns false when the config is missing or disabled, or when no ready network has a
     * positive weight. Otherwise it posts the chosen network's show call to the UI thread and
     * returns true at once, before the ad appears. Completion arrives later through the network
     * callbacks' onShowAdSucc.
     */
    public boolean showAds(){

        if(adData==null) return false;

        int unityAdWeight=0,vungleWeight=0,chartboostInterstitialWeight=0,chartboostRewardedVideoWeight=0,adColonyWeight=0;
        int admobVideoAdWeight = 0,admobInterstitialWeight = 0,fbVideoAdWeight = 0,fbInterstitialAdWeight = 0;
        int appLovinWeight=0;
        // adEnable is read before videoAd. A config with "enable": true but no videoAd object
        // therefore passes the enable check, yet all weights stay 0 and the total-weight check
        // returns false.
        boolean adEnable = false;
        try {
            // Without an "enable" key nothing is read, and adEnable stays false.
            if (adData.has("enable")) {

                adEnable = adData.getBoolean("enable");
                JSONObject videoAd = adData.getJSONObject("videoAd");

                // weights are read in order; a missing key leaves it and all later ones at 0
                chartboostRewardedVideoWeight = videoAd.getInt("ChartboostRewardedVideo");
                chartboostInterstitialWeight = videoAd.getInt("ChartboostInterstitial");
                vungleWeight = videoAd.getInt("VungAd");
                adColonyWeight = videoAd.getInt("AdColony");
                unityAdWeight = videoAd.getInt("UnityAd");
                admobVideoAdWeight = videoAd.getInt("adMobVideoAd");
                admobInterstitialWeight = videoAd.getInt("adMobInterstitial");
                fbInterstitialAdWeight = videoAd.getInt("fbInterstitialAd");
                fbVideoAdWeight = videoAd.getInt("fbVideoAd");
                appLovinWeight = videoAd.getInt("AppLovin");
            }
        }catch(JSONException e){
            e.printStackTrace();
            Log.d(LOG_TAG,"a0----------------------" + e.toString());
        }

        if(!adEnable)
            return false;

        // adArray.get(i) and adWeights.get(i) always describe the same network, because
        // addAdWeight appends to both lists or to neither.
        List<String> adArray = new ArrayList<String>();
        List<Integer> adWeights = new ArrayList<Integer>();

        // Each network is offered only when its own readiness check passes. The order below sets
        // the order of slots in the draw but not the odds.
        if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated())
            addAdWeight(adArray, adWeights, "fbInterstitialAd", fbInterstitialAdWeight);

        if (fbRewardedVideoAd != null && fbRewardedVideoAd.isAdLoaded() && !fbRewardedVideoAd.isAdInvalidated())
            addAdWeight(adArray, adWeights, "fbVideoAd", fbVideoAdWeight);

        if (Chartboost.hasInterstitial("Home Screen"))
            addAdWeight(adArray, adWeights, "ChartboostInterstitial", chartboostInterstitialWeight);

        if (Chartboost.hasRewardedVideo("Home Screen"))
            addAdWeight(adArray, adWeights, "ChartboostRewardedVideo", chartboostRewardedVideoWeight);

        // Vungle readiness is asked of the SDK each time, not kept in a flag.
        if(Vungle.canPlayAd( getResString(R.string.placementIdForLevel)))
            addAdWeight(adArray, adWeights, "VungAd", vungleWeight);

        if(adcolonyRewardVideoIsReady)
            addAdWeight(adArray, adWeights, "AdColony", adColonyWeight);

        if(admobRewardedVideoAdIsLoad)
            addAdWeight(adArray, adWeights, "adMobVideoAd", admobVideoAdWeight);

        if(admobInterstitialAdIsLoad)
            addAdWeight(adArray, adWeights, "adMobInterstitial", admobInterstitialWeight);

        Log.d(LOG_TAG,"UnityAds.isReady : " + UnityAds.isReady());
        if(UnityAds.isReady())
            addAdWeight(adArray, adWeights, "UnityAd", unityAdWeight);

        // The dialog created in the constructor is never null here, so only its readiness is
        // checked.
        if(appLovinInterstitialAd.isAdReadyToDisplay()) {
            Log.d(LOG_TAG, "AppLovin ReadyToDisplay");
            addAdWeight(adArray, adWeights, "AppLovin", appLovinWeight);
        }
        else
        {
            Log.d(LOG_TAG, "AppLovin noReadyToDisplay");
        }


        // Summed in a long so that many large int weights cannot overflow.
        long totalWeight = 0;
        for (int w : adWeights) totalWeight += w;

        Log.d(LOG_TAG,"adArray len : " + totalWeight);

        if(totalWeight == 0) return false;

        // pick is uniform in [0, totalWeight). Example: for [fbInterstitialAd, VungAd, UnityAd]
        // with weights [3, 5, 2], the total is 10; pick 4 gives 4-3=1, then 1-5=-4 < 0, so VungAd
        // is chosen. Picks 0–2 choose fbInterstitialAd, 3–7 VungAd and 8–9 UnityAd, giving odds of
        // 3:5:2.
        long pick = (long)(Math.random()*totalWeight);
        // Starting value only. Because pick is below totalWeight, the loop reaches a negative pick
        // by its last entry at the latest.
        String chosenTag = adArray.get(adArray.size() - 1);
        for (int i = 0; i < adArray.size(); i++) {
            pick -= adWeights.get(i);
            if (pick < 0) {
                chosenTag = adArray.get(i);
                break;
            }
        }
        // Copied to a final local so the anonymous runnable can capture it.
        final String adTag = chosenTag;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after showAds has already returned true; each branch plays
                // one network's ad.
                Log.d(LOG_TAG,"adTag : " + adTag);

                if(adTag == "VungAd"){

                    // Vungle reports the end of play to vunglePlayAdCallback, which reports
                    // success and schedules the next load.
                    Vungle.playAd(instance.getResString(R.string.placementIdForLevel), null, vunglePlayAdCallback);

                }else if(adTag == "AdColony"){
                    // Cleared before show so a second showAds call cannot pick the same spent ad;
                    // the next onRequestFilled sets it again.
                    adcolonyRewardVideoIsReady = false;
                    adcolonyRewardVideoAd.show();
                }else if(adTag=="adMobVideoAd"){
                    // Cleared even if isLoaded turns out false, in which case nothing is shown and
                    // no completion is reported.
                    admobRewardedVideoAdIsLoad = false;
                    if(admobRewardedVideoAd.isLoaded()) {
                        admobRewardedVideoAd.show();
                    }
                } else if (adTag=="adMobInterstitial") {
                    // As with the rewarded video, the flag is cleared whether or not the ad is
                    // still loaded when this runs.
                    admobInterstitialAdIsLoad = false;
                    if(admobInterstitialAd.isLoaded()){
                        admobInterstitialAd.show();
                    }
                }else if(adTag=="UnityAd"){
                    // Plays the UnityAds_PlacementId placement, a different resource from the
                    // UnityAds_AppId used at initialization.
                    UnityAds.show(mainActivity, instance.getResString(R.string.UnityAds_PlacementId));
                }else if(adTag=="AppLovin"){
                    appLovinInterstitialAd.show();
                }
                else if(adTag=="ChartboostInterstitial"){
                    Chartboost.showInterstitial("Home Screen");
                }
                else if(adTag=="ChartboostRewardedVideo"){
                    Chartboost.showRewardedVideo("Home Screen");
                }
                else if(adTag=="fbInterstitialAd"){
                    fbInterstitial.show();
                }
                else if(adTag=="fbVideoAd"){
                    fbRewardedVideoAd.show();
                }

                Log.d(LOG_TAG,"a0----------------------" + adTag);
            }
        });
        return true;
    }

    /**
     * Drops tags whose weight is zero or negative, so the draw in showAds sums only positive
     * numbers and a weight of 0 in the config switches a network off.
     */
    private static void addAdWeight(List<String> tags, List<Integer> weights, String tag, int weight) {
        if (weight > 0) {
            tags.add(tag);
            weights.add(weight);
        }
    }

    /**
     * Requests a rewarded video only when none is loaded, so repeated calls from the close and
     * failure paths do not replace a ready one.
     */
    private void loadRewardedVideoAd() {
        if (! admobRewardedVideoAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobRewardedVideoAd.loadAd(getResString(R.string.ADMOB_REWARD_VIDEO_UNIT_ID), adRequest);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d(LOG_TAG, "admob onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(LOG_TAG, "admob onRewardedVideoAdClosed");
        // Cleared before the reload so showAds stops offering the spent video until
        // onRewardedVideoAdLoaded fires again.
        admobRewardedVideoAdIsLoad = false;
        loadRewardedVideoAd();

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d(LOG_TAG, "admob onRewardedVideoAdFailedToLoad, errorCode=" + errorCode);
        admobRewardedVideoAdIsLoad = false;
        // Tries again 30 s later, as the interstitial does.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardedVideoAd();
            }
        }, 1000*30);
    }

    /**
     * Completion is only logged; onRewarded is what reports success to the activity.
     */
    @Override
    public void onRewardedVideoCompleted() {
        Log.d(LOG_TAG, "admob onRewardedVideoCompleted");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(LOG_TAG, "admob onRewardedVideoAdLoaded");
        admobRewardedVideoAdIsLoad = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(LOG_TAG, "admob onRewardedVideoAdOpened");
        admobRewardedVideoAdIsLoad = false;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The reward's type and amount are only logged; success is reported whatever the amount.
        Log.d(LOG_TAG, String.format("admob onRewarded! currency: %s amount: %d",
                reward.getType(), reward.getAmount()));
        ((onShowAdListener)mainActivity).onShowAdSucc();
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d(LOG_TAG, "admob onRewardedVideoStarted");
    }

    private void loadAdmobInterstitialAd() {
        // Loads only when no load is in flight and no ad is ready, so the 30 s retry and
        // onAdClosed can both call this without starting duplicate loads.
        if (! admobInterstitialAd.isLoading() && ! admobInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Load results are only logged; showAds polls Vungle.canPlayAd instead.
     */
    private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
        public void onAdLoad(String id) {
            Log.d(LOG_TAG, "vungle LoadAdCallback onAdLoad");
        }

        @Override
        public void onError(String s, Throwable throwable) {
            Log.d(LOG_TAG, "vungle LoadAdCallback onError");
        }
    };

    private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
        @Override
        //在广告即将显示时调用。
        public void onAdStart(String id) {
            Log.d(LOG_TAG, "vungle PlayAdCallback onAdStart");
        }

        @Override
        //在广告关闭时调用。在播放广告时如果播放器满足CTA使用条件，“ isCTAClicked”布尔值将为“ true”，否则为“ false”。
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            Log.d(LOG_TAG, "vungle PlayAdCallback onAdEnd");
            ((onShowAdListener)mainActivity).onShowAdSucc();
            instance.loadVungleAd();
        }

        @Override
        public void onError(String s, Throwable throwable) {
            // Only logged; no reload is scheduled after a playback error.
            Log.d(LOG_TAG, "vungle PlayAdCallback onError");
        }
    };

    /**
     * Waits 30 s on a new thread, then loads the placement only if Vungle has finished
     * initializing by then; otherwise the call does nothing more.
     */
    private void loadVungleAd(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000*30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d(LOG_TAG, "vungle loadVungleAd");
                if(Vungle.isInitialized()) {
                    Vungle.loadAd(instance.getResString(R.string.placementIdForLevel), vungleLoadAdCallback);
                }
            }
        }).start();
    }

    /**
     * Static entry point for callers that hold no reference to this object; it needs instance to
     * be set.
     */
    public static boolean showVideoAd(){
        return instance.showAds();
    }

    public static void moreGame(){
        Intent intent = new Intent();
        // The string literal is the value of Intent.ACTION_VIEW; the intent opens MORE_GAME_URL
        // and is started from the calling thread.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(instance.getResString(R.string.MORE_GAME_URL));
        intent.setData(content_url);
        instance.mainActivity.startActivity(intent);
    }

    public static void systemUIShare(){
        // Posts to the UI thread a chooser titled "Share" for a plain-text send intent carrying
        // SHARE_INFO.
        instance.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);      //设置分享行为
                share_intent.putExtra(Intent.EXTRA_TEXT, instance.getResString(R.string.SHARE_INFO));
                share_intent.setType("text/plain");              //设置分享内容的类型
                share_intent = Intent.createChooser(share_intent, "Share");
                instance.mainActivity.startActivity(share_intent);
            }
        });
    }
}
