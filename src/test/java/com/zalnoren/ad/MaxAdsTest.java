/*
 * Drives the app's ad layer the way Unity does, through static ZalnoRenJniService calls that take
 * JSON placements or type and place pairs. Each test checks what came out: messages in
 * UnityPlayer.messages, ad container visibility, and Firebase and Singular records. start() builds
 * AppActivity, initialises the SDK and waits for MAX. idle() drains the main looper, where results
 * are posted. statuses() turns the Unity messages after a mark into short strings for one ad type.
 * Tests record messages.size() before an action so only that action's messages are compared.
 * Singletons such as ServiceLocator, ZalnoRenApplovinMaxMgr.instance and FirebaseRemoteConfig
 * outlive each test, so tests that change them restore them in finally.
 */
package com.zalnoren.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle;

import app.activity.ActivityDelegate;
import app.device.CommonUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.singular.sdk.Singular;
import com.unity3d.player.UnityPlayer;
import com.alibaba.fastjson2.a_2;
import com.zalnoren.ad.base.ZalnoRenAdInterface;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.ad.data.ZalnoRenAdRevenueData;
import com.zalnoren.app.service.JniService;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.applovin.core.ad.R;
import com.zalnoren.applovin.core.ad.ZalnoRenAdBanner;
import com.zalnoren.applovin.core.ad.ZalnoRenAdInterstitial;
import com.zalnoren.jni.ZalnoRenJniService;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zentafen.livetilestar.zalnoren.AppActivity;
import com.zentafen.livetilestar.zalnoren.AppAdListener;

import constants.AnalyticsKeys;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import locator.ServiceLocator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    @Test
    public void unitysInitSdkStartsTheMaxModuleFromTheConfig() throws Exception {
        Activity activity = start();
        ZalnoRenApplovinMaxMgr max = ZalnoRenApplovinMaxMgr.instance;
        // The MAX manager is the adapter registered under "love_ad", and its listener is the app's
        // AppAdListener.
        assertSame(max, ServiceLocator.getInstance().getAdapter("love_ad"));
        assertTrue(max.getListener() instanceof AppAdListener);
        assertEquals("max-sdk-key", AppLovinSdk.getInstance(activity).initializationConfiguration.sdkKey);
        // Each key pairs an ad type with slot 1, matching the getAdObj(type, 1) lookups used
        // throughout the tests. Nine slots come from the config.
        assertEquals(new HashSet<>(Arrays.asList("1_1", "2_1", "3_1", "14_1", "4_1", "5_1", "7_1", "8_1", "9_1")), max.getAdMap().keySet());
        assertEquals("rewarded_unit", max.getAdObj(4, 1).getAdUnitId());
        // The type 7 slot is already loaded once initialisation finishes, while the type 14 slot
        // has AutoInit 0.
        assertTrue(max.getAdObj(7, 1).mIsLoaded);
        assertEquals(0, max.getAdObj(14, 1).AutoInit);
        // The placement param "reward_video" resolves to ad type 4, the same type as the rewarded
        // unit checked above.
        assertEquals(4, ServiceLocator.getAdManager().getParamIdx("reward_video").adType);
    }

    @Test
    public void configAdsLoadCheckShowAndCloseFromUnitysJson() throws Exception {
        start();
        String graphic = "{\"mType\":14,\"mCpPlaceId\":\"graphic\"}";
        // Loading is asynchronous, so idle() must run before the check can report ready.
        ZalnoRenJniService.OnLoadConfigAd(graphic);
        idle();
        assertTrue(ZalnoRenJniService.CheckConfigAd(graphic));
        int from = UnityPlayer.messages.size();
        ZalnoRenJniService.ShowConfigAd(graphic);
        // A place that is not configured for type 3 still produces the full five-message status
        // sequence.
        ZalnoRenJniService.ShowConfigAd("{\"mType\":3,\"mCpPlaceId\":\"not_configured\"}");
        idle();
        // Each entry is the message kind's first letter (A for AD_STATUS, V for VIDEO), then
        // mStatus, then the place.
        assertEquals(Arrays.asList("A8 graphic", "A18 graphic", "A17 graphic", "V15 graphic", "A15 graphic"), statuses(from, 14));
        assertEquals(Arrays.asList("A8 not_configured", "A18 not_configured", "A17 not_configured", "V15 not_configured",
                "A15 not_configured"), statuses(from, 3));
        String banner = "{\"mType\":2,\"mCpPlaceId\":\"b\"}";
        ZalnoRenJniService.ShowConfigAd(banner);
        idle();
        // For type 2, container() looks up R.id.ll_adview. Show makes it visible and close hides
        // it again.
        assertEquals(View.VISIBLE, container(2).getVisibility());
        ZalnoRenJniService.CloseConfigAd(banner);
        idle();
        assertEquals(View.GONE, container(2).getVisibility());
    }

    @Test
    public void capsCooldownsAndProtectionTimeGateASecondShow() throws Exception {
        start();
        ZalnoRenAdManager manager = ServiceLocator.getAdManager();
        // The four placements are: cap_total, allowed one show; cap_cd, with a 30 cooldown;
        // cap_protect, with a ProtectionTime of 120; and cap_off, with Status 0. All except
        // cap_total get a Total of 9999, so their show cap never interferes.
        for (String place : new String[]{"\"cap_total\",\"Total\":1", "\"cap_cd\",\"Total\":9999,\"CdTime\":30",
                "\"cap_protect\",\"Total\":9999,\"ProtectionTime\":120", "\"cap_off\",\"Total\":9999,\"Status\":0"}) {
            manager.AddAdObject("{\"AdType\":3,\"AdIdx\":\"1\",\"Status\":1,\"CpPlaceId\":" + place + "}");
        }
        String total = "{\"mType\":3,\"mCpPlaceId\":\"cap_total\"}", cd = "{\"mType\":3,\"mCpPlaceId\":\"cap_cd\"}";
        assertTrue(ZalnoRenJniService.CheckConfigAd(total));
        ZalnoRenJniService.ShowConfigAd(total);
        idle();
        // One show has used up cap_total's Total of 1.
        assertFalse(ZalnoRenJniService.CheckConfigAd(total));
        int from = UnityPlayer.messages.size();
        ZalnoRenJniService.ShowConfigAd(total);
        idle();
        // A show of a capped place sends Unity only V2 for type 3, with none of the A statuses of
        // a real show.
        assertEquals(Arrays.asList("V2 cap_total"), statuses(from, 3));
        ZalnoRenJniService.ShowConfigAd(cd);
        idle();
        // Straight after a show, the 30 cooldown blocks cap_cd.
        assertFalse(ZalnoRenJniService.CheckConfigAd(cd));
        // Moving the last show back 31000 ms passes the 30 cooldown, since 30 s is 30000 ms.
        manager.GetAdObject("cap_cd").mLastTime -= 31000;
        assertTrue(ZalnoRenJniService.CheckConfigAd(cd));
        String protect = "{\"mType\":3,\"mCpPlaceId\":\"cap_protect\"}";
        // Before any play time is stored, the protection time blocks cap_protect.
        assertFalse(ZalnoRenJniService.CheckConfigAd(protect));
        // Storing 120000 meets the ProtectionTime of 120, on the same ×1000 scale as the cooldown.
        CommonUtils.putLongPref(AnalyticsKeys.CUR_PLAY_TIME, 120000L);
        assertTrue(ZalnoRenJniService.CheckConfigAd(protect));
        // A placement with Status 0 never passes the check, even with its cap far from used.
        assertFalse(ZalnoRenJniService.CheckConfigAd("{\"mType\":3,\"mCpPlaceId\":\"cap_off\"}"));
    }

    @Test
    public void bannersNativeAndNativeBannersShowInTheirContainersAndClose() throws Exception {
        start();
        // These are exactly the types for which container() has a view id.
        for (int type : new int[]{1, 2, 5, 8, 9}) {
            String place = "view_" + type;
            // The first check only starts a load and its result is ignored. The second check,
            // after idle(), must see the ad ready.
            ZalnoRenJniService.checkAd(type, place);
            idle();
            assertTrue(ZalnoRenJniService.checkAd(type, place));
            int from = UnityPlayer.messages.size();
            // The last two arguments are x and y. They are checked after the loop, on the type 5
            // container.
            ZalnoRenJniService.showAd(type, place, 30, 40);
            idle();
            assertEquals(View.VISIBLE, container(type).getVisibility());
            assertTrue(statuses(from, type).contains("A17 " + place));
            ZalnoRenJniService.closeAd(type);
            idle();
            assertEquals(View.GONE, container(type).getVisibility());
        }
        assertEquals(30f, container(5).getX(), 0f);
        assertEquals(40f, container(5).getY(), 0f);
        // A banner on a screen without its containers still tears down.
        ZalnoRenAdInterface bottom = ZalnoRenApplovinMaxMgr.instance.getAdObj(1, 1);
        // This bare activity has no ad containers. The banner reuses the bottom slot's params to
        // show that teardown still clears maxAdView.
        ZalnoRenAdBanner bare = new ZalnoRenAdBanner(Robolectric.buildActivity(Activity.class).setup().get(), bottom.mParamAd, 1);
        bare.initAd();
        bare.onDestroy();
        assertNull(bare.maxAdView);
    }

    @Test
    public void pooledAdParamsAndInfosComeBackEmptyAndACloneKeepsTheWholeRequest() {
        ZalnoRenAdParam param = a_2.b(ZalnoRenAdParam.class, "{\"mType\":3,\"mWidth\":320,\"mIdx\":2,"
                + "\"mGameCount\":5,\"mAdCustomPlatform\":\"max\",\"mParamIdx\":1}");
        // The clone must carry all six fields that were set, including the string platform.
        ZalnoRenAdParam clone = param.cloneAdParam();
        assertEquals(Arrays.asList(3, 320, 2, 5, "max", 1),
                Arrays.asList(clone.mType, clone.mWidth, clone.mIdx, clone.mGameCount, clone.mAdCustomPlatform, clone.mParamIdx));
        clone.Recycle();
        // After a recycle, Create() hands out an object with width, index, game count, platform
        // and param index reset to 0 or null.
        ZalnoRenAdParam next = ZalnoRenAdParam.Create();
        assertEquals(Arrays.asList(0, 0, 0, null, 0),
                Arrays.asList(next.mWidth, next.mIdx, next.mGameCount, next.mAdCustomPlatform, next.mParamIdx));
        ZalnoRenAdInfo info = ZalnoRenAdInfo.Create(4, 8, "reward");
        info.mIsReady = true;
        info.mAdPlatform = "max";
        // Recycling an info that was marked ready and given a platform must not leak those values
        // into the next Create().
        info.ToRecycle();
        ZalnoRenAdInfo reused = ZalnoRenAdInfo.Create();
        assertEquals(Arrays.asList(0, 0, null, null, false),
                Arrays.asList(reused.mType, reused.mStatus, reused.mPlaceId, reused.mAdPlatform, reused.mIsReady));
    }

    @Test
    public void fullScreenAdsShowAndTellUnityAndOnLoadAdReloads() throws Exception {
        start();
        // Each line is an ad type followed by its expected statuses. Rewarded (4) reports V1/A1
        // where the others report V15/A15. App-open (7) has no A8 and no V message.
        String[] expected = {"3 [A8 p, A18 p, A17 p, V15 p, A15 p]", "14 [A8 p, A18 p, A17 p, V15 p, A15 p]",
                "4 [A8 p, A18 p, A17 p, V1 p, A1 p]", "7 [A18 p, A17 p, A15 p]"};
        for (String line : expected) {
            // The type is the text before the first space, so "14 [A8 p, ...]" gives 14.
            int type = Integer.parseInt(line.substring(0, line.indexOf(' ')));
            ZalnoRenJniService.checkAd(type, "p");
            idle();
            assertTrue(ZalnoRenJniService.checkAd(type, "p"));
            int from = UnityPlayer.messages.size();
            ZalnoRenJniService.showAd(type, "p");
            idle();
            assertEquals(line, type + " " + statuses(from, type));
        }
        ZalnoRenAdInterstitial interstitial = (ZalnoRenAdInterstitial) ZalnoRenApplovinMaxMgr.instance.getAdObj(3, 1);
        // Keeps the loaded ad so the reload below can be shown to replace it with a different
        // object.
        MaxAd loaded = interstitial.interstitialAd.ad;
        ZalnoRenJniService.onLoadAd(3, "p");
        idle();
        assertNotSame(loaded, interstitial.interstitialAd.ad);
    }

    @Test
    public void paidAdsReachFirebaseSingularAndUnityWithTheirFormatAndValue() throws Exception {
        start();
        // Sizes are taken first so that only the records from this show are scanned.
        int events = FirebaseAnalytics.instance.events.size(), singular = Singular.events.size();
        ZalnoRenJniService.showAd(4, "rev");
        idle();
        Bundle impression = null;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.instance.events.subList(events, FirebaseAnalytics.instance.events.size())) {
            // The loop keeps the last ad_impression after the mark, so any earlier events are
            // ignored.
            impression = event.name.equals("ad_impression") ? event.params : impression;
        }
        assertEquals("REWARDED", impression.getString("ad_format"));
        // The rewarded show reports a value of 0.001 to Firebase, and the same amount reaches
        // Singular as ad_revenue.
        assertEquals(0.001, impression.getDouble("value"), 0);
        JSONObject paid = null;
        for (Singular.Record record : Singular.events.subList(singular, Singular.events.size())) {
            paid = record.name.equals("adRevenue") ? record.args : paid;
        }
        assertEquals("REWARDED", paid.getString("ad_type"));
        assertEquals(0.001, paid.getDouble("ad_revenue"), 0);
        int from = UnityPlayer.messages.size();
        ZalnoRenJniService.showAd(4, "rev");
        // The message is read without idling, so it is the first one this show sends, and it
        // carries mRevenue 0.
        assertEquals(0.0, new JSONObject(UnityPlayer.messages.get(from)[2]).getDouble("mRevenue"), 0);
        ZalnoRenAdRevenueData data = ZalnoRenAdRevenueData.Create();
        data.adFormat = "Banner";
        data.Recycle();
        // A recycled revenue record comes back from Create() with adFormat cleared.
        assertNull(ZalnoRenAdRevenueData.Create().adFormat);
    }

    @Test
    public void comingBackAfterTheIntervalShowsTheAppOpenAdOrTheInterstitialUnlessAdsAreBlocked() throws Exception {
        start();
        // Enables the splash flag so app-open ads are allowed on return.
        ZalnoRenJniService.customMethod("ShowSplashStatus", "true");
        FirebaseRemoteConfig.getInstance().values.put(AnalyticsKeys.adShowIntervalKey, "100");
        try {
            // With an interval of 100, the short background gap is too brief and nothing is shown.
            assertEquals("[]", backgroundAndReturn(7));
            // A tiny interval, which the pause-to-resume gap exceeds, lets the return show an ad
            // unless blocking is on.
            FirebaseRemoteConfig.getInstance().values.put(AnalyticsKeys.adShowIntervalKey, "0.001");
            ZalnoRenJniService.customMethod("AdBlocking", "true");
            assertEquals("[]", backgroundAndReturn(7));
            ZalnoRenJniService.customMethod("AdBlocking", "false");
            assertEquals("[A18 splash_place]", backgroundAndReturn(7));
            // With the open-splash option off, the return shows the interstitial (14) at int_place
            // instead of the app-open ad.
            ServiceLocator.getConfig().otherConfig.put("lib_ad_open_splash", "false");
            assertEquals("[A18 int_place]", backgroundAndReturn(14));
        } finally {
            // The config, remote values and delegate are shared with later tests, so they are put
            // back even when an assertion fails.
            ServiceLocator.getConfig().otherConfig.put("lib_ad_open_splash", "true");
            FirebaseRemoteConfig.getInstance().values.remove(AnalyticsKeys.adShowIntervalKey);
            ServiceLocator.getDelegate().paused = false;
        }
    }

    @Test
    public void theDebugPanelOpensTheAdInspectorInDebugMode() throws Exception {
        start();
        ZalnoRenDebug.SetDebug(true);
        try {
            ActivityDelegate delegate = ServiceLocator.getDelegate();
            delegate.setDebugVisible(true);
            int shows = AppLovinSdk.mediationDebuggerShows;
            // Item position 2 in the debug list opens the MAX mediation debugger, which is counted
            // through mediationDebuggerShows.
            delegate.debugView.listView.performItemClick(null, 2, 2);
            idle();
            assertEquals(shows + 1, AppLovinSdk.mediationDebuggerShows);
        } finally {
            // Debug mode is global, so it is switched off again for later tests.
            ZalnoRenDebug.SetDebug(false);
        }
    }

    /** The app as Unity starts it; MAX initialises on a pool thread and answers on the main looper. */
    private static Activity start() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        JniService.initSdk(0);
        // Polls for at most 300 × 10 ms, about 3 s of real time, and idles on each pass so
        // callbacks posted to the main looper can run.
        for (int i = 0; i < 300 && !AppLovinSdk.getInstance(activity).isInitialized(); i++) {
            Thread.sleep(10);
            idle();
            if (i == 150) {
                ZalnoRenApplovinMaxMgr.Init(); // an answer posted while an earlier test ended is lost
            }
        }
        // Drains anything posted by the final initialisation callback before the test uses the
        // managers.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad messages Unity got since from for this ad type: A(d status) or V(ideo reward), status, place. */
    private static List<String> statuses(int from, int type) throws Exception {
        List<String> list = new ArrayList<>();
        for (String[] message : UnityPlayer.messages.subList(from, UnityPlayer.messages.size())) {
            // Only AD_STATUS and VIDEO messages carry ad JSON, in the third element. All other
            // messages are skipped.
            JSONObject info = message[1].startsWith("AD_STATUS") || message[1].startsWith("VIDEO") ? new JSONObject(message[2]) : null;
            if (info != null && info.getInt("mType") == type) {
                // An AD_STATUS message with mStatus 17 and mPlaceId "p" becomes "A17 p". A missing
                // place gives an empty string after the space.
                list.add(message[1].charAt(0) + String.valueOf(info.getInt("mStatus")) + " " + info.optString("mPlaceId"));
            }
        }
        return list;
    }

    private static ViewGroup container(int type) {
        // The array is indexed by ad type. Types with no container hold 0, so only 1, 2, 5, 8 and
        // 9 resolve to views.
        int[] ids = {0, R.id.ll_adview_bottom, R.id.ll_adview, 0, 0, R.id.ad_layout, 0, 0, R.id.rl_interscroller_banner, R.id.ll_native};
        // The view is looked up in the activity held by the type's slot 1 ad object.
        return ZalnoRenApplovinMaxMgr.instance.getAdObj(type, 1).mActivity.findViewById(ids[type]);
    }

    /** The process goes to the background and comes back; the app-open (7) or interstitial (14) messages Unity got. */
    private static String backgroundAndReturn(int type) throws Exception {
        // Resuming first makes the following pause a real transition. The mark is taken after it,
        // so earlier messages are excluded.
        H_2.instance.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        int from = UnityPlayer.messages.size();
        H_2.instance.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // A real 5 ms pause keeps the measured background time above zero, so a tiny interval can
        // be exceeded.
        Thread.sleep(5);
        H_2.instance.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Advancing the looper clock by 1 s runs any delayed posts that show the ad on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> shown = new ArrayList<>();
        for (String status : statuses(from, type)) {
            // Only A18 entries are kept, so the result lists only the shows.
            if (status.startsWith("A18")) {
                shown.add(status);
            }
        }
        return shown.toString();
    }
}
