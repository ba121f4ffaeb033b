/*
 * Static bridge that native game code calls to reach Android platform services: device checks,
 * analytics events and user properties, ads, purchases, remote config flags, and string-keyed
 * custom commands. Nearly every call looks up a shared service through ServiceLocator and then
 * either calls it directly or routes a named method to an AnalyticsChannel through the EventHub,
 * using dispatch, dispatchTimer, sendTimer or invoke. When a delegate from ZalnoRenJniBase is set,
 * it takes over or is told about many calls, such as SDK init, event counts, payments, custom ad
 * display and custom commands; without one, most of those calls fall back to the built-in route or
 * do nothing. Event parameters arrive as JSON text and are parsed with org.json, except remote
 * config, which uses fastjson2. The only state held here is the InitGameFished flag; everything
 * else lives in the located services.
 */
package com.zalnoren.jni;

import app.pay.PayBase;

import app.pay.PayRecord;

import app.pay.GooglePayManager;

import app.pay.PayConfigHolder;

import app.device.CommonUtils;

import app.device.StringUtils;

import app.activity.ActivityDelegate;

import app.consent.ConsentManager;

import counter.EventCounterStore;

import app.love.query.DatabaseHolder;

import app.love.query.DbTaskRunnable;


import constants.AnalyticsKeys;

import plugin.AnalyticsChannel;

import event.EventHub;

import tracking.AnalyticsSender;

import core.ServiceLocator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.hh;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so instances carry no state and the public constructor is never needed
 * to use the class.
 */
public class ZalnoRenJniService {
    /**
     * Set to true by InitGame and never cleared anywhere in this class; no code in this class
     * reads it.
     */
    public static boolean InitGameFished = false;

    public ZalnoRenJniService() {
    }

    /**
     * Asks the current activity whether the runtime permission is granted, logging the missing
     * permission when it is not. The activity is not null-checked here, so a missing activity
     * surfaces as an exception to the caller.
     */
    public static boolean CheckPermission(String permission) {
        Activity activity = ServiceLocator.getActivityDelegate().getActivity();
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ZalnoRenDebug.LogE("ZalnoRenPermissionUtils checkSelfPermission miss " + permission + " permission.");
            return false;
        }
        return true;
    }

    /**
     * Returns false when there is no activity; otherwise a device is a pad if either the layout
     * size test or the physical diagonal test passes.
     */
    public static boolean IsPad() {
        Activity activity = ServiceLocator.getActivityDelegate().getActivity();
        if (activity == null) {
            return false;
        } else {
            // A large or xlarge screen size counts as a pad.
            boolean isLargeScreen = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // widthPixels is an int and xdpi a float, so the division is in floating point. For
            // example, 1080 / 400 gives 2.7 inches and 2340 / 400 gives 5.85 inches, so the
            // diagonal is sqrt(7.29 + 34.22), about 6.44. That is below 7, so the result depends
            // on the layout test alone.
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2.0);
            double screenInches = Math.sqrt(x + y);
            return isLargeScreen || screenInches >= 7.0;
        }
    }

    /**
     * Marks the game as initialised and logs it; calling it again only repeats the log.
     */
    public static void InitGame() {
        InitGameFished = true;
        ZalnoRenDebug.LogD("love_common", "InitGame");
    }

    /**
     * from is passed through unchanged. Without a delegate the call only logs.
     */
    public static void InitSdk(int from) {
        ZalnoRenDebug.LogD("love_common", "InitSdk");
        if (ZalnoRenJniBase.getDelegate() != null) {
            ZalnoRenJniBase.getDelegate().InitSdk(from);
        }
    }

    /**
     * Reports the debug switch held by ZalnoRenDebug, not the remote gm_debug flag stored in
     * EventCounterStore.
     */
    public static boolean IsDebug() {
        return ZalnoRenDebug.IsDebug();
    }

    /**
     * When no module is registered under that key, the action is dropped without a log. The
     * arguments are forwarded in the same order they arrive.
     */
    public static void OnResourceAction(int flowType, String itemName, float amount, String currency, String pointId) {
        ConcurrentHashMap modules = ServiceLocator.getRegistry().mAdapters;
        // A registered game analytics module gets the action on its channel.
        if (modules.containsKey("love_game_analytics") && modules.get("love_game_analytics") != null) {
            ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.GameAnalytics, "OnResourceAction",
                    flowType, itemName, amount, currency, pointId);
        }
    }

    /**
     * Mirrors OnResourceAction, with the same registration check and silent drop, but forwards
     * progress fields and a score instead.
     */
    public static void OnProcessAction(String progressStatus, String progressName,
                                       String progress01, String progress02, float score) {
        ConcurrentHashMap modules = ServiceLocator.getRegistry().mAdapters;
        // A registered game analytics module gets the action on its channel.
        if (modules.containsKey("love_game_analytics") && modules.get("love_game_analytics") != null) {
            ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.GameAnalytics, "OnProcessAction",
                    progressStatus, progressName, progress01, progress02, score);
        }
    }

    /**
     * Parses params, copies its scalar values into a pooled bundle, and fans the event out to
     * sinks chosen by the play-track type. An empty params string keeps the default type 1 and
     * leaves trackJson null. A non-empty string must contain the play-track type key, or getInt
     * throws JSONException to the caller.
     */
    public static void onTrack(String name, String params) throws JSONException {
        ZalnoRenBundle trackEvent = ZalnoRenBundle.obtain();
        JSONObject trackJson = null;
        int playTrackType = 1;
        if (!params.isEmpty()) {
            JSONObject json = new JSONObject(params);
            playTrackType = json.getInt(AnalyticsKeys.PLAYTRACKTYPE);
            // The type key is removed before copying, so neither the bundle nor the forwarded JSON
            // carries it.
            json.remove(AnalyticsKeys.PLAYTRACKTYPE);

            trackJson = json;
            // org.json keeps whole numbers as Integer or Long and fractions as Double, which the
            // branches below map onto typed bundle entries. Nested objects and arrays match no
            // branch, so they are left out of the bundle but stay in trackJson.
            Iterator<String> values = json.keys();
            while (values.hasNext()) {
                String key = values.next();
                Object obj = json.get(key);
                if (obj == null) {
                    trackEvent.putValue(key, "");
                } else if (obj instanceof Boolean) {
                    trackEvent.data.putBoolean(key, (Boolean) obj);
                } else if (obj instanceof Integer) {
                    trackEvent.data.putInt(key, (Integer) obj);
                } else if (obj instanceof Long) {
                    trackEvent.data.putLong(key, (Long) obj);
                } else if (obj instanceof Double) {
                    trackEvent.data.putDouble(key, (Double) obj);
                } else if (obj instanceof String) {
                    trackEvent.putValue(key, (String) obj);
                }
            }
        }

        // Types 1 and 7 go to Firebase. Type 7 also goes to PrinoRa and DataTower below, so it
        // reaches three sinks.
        if (playTrackType == 1
                || playTrackType == 7) {
            if (ServiceLocator.getAnalytics() != null) {
                ((AnalyticsSender) ServiceLocator.getAnalytics()).logEvent(trackEvent.copyData(), name);
            }
            // A buy-products event also counts one purchase when its JSON holds success set to
            // true. optBoolean returns false when the key is absent.
            if (name.equals(AnalyticsKeys.BUY_PRODUCTS) && trackJson != null && trackJson.optBoolean(
                    "success")) {
                ServiceLocator.getAnalyticsDispatcher().processEvents(AnalyticsKeys.PURCHASES, 1L, 0L, 0.0D);
            }
        }

        // The normal-event hook on the game analytics channel is called only when that channel
        // exposes the method, and it receives both the bundle and the JSON.
        EventHub router = ServiceLocator.getEventRouter();
        if (router.hasMethod(AnalyticsChannel.GameAnalytics, "EventNormal")) {
            router.sendTimer(AnalyticsChannel.GameAnalytics, "EventNormal", name, trackEvent, trackJson);
        }

        // Any event whose name contains level_ is also sent to the OppoTrackMgr channel, whatever
        // its track type. For example, level_start with type 2 reaches OppoTrackMgr, PrinoRa and
        // DataTower.
        if (name.contains("level_")) {
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.OppoTrackMgr, "TrackJson", name, trackJson);
        }

        // Types 2 and 3 go only to PrinoRa and DataTower, type 6 to BytePlus, and type 5 to
        // TalkingData as a bundle and to BytePlus as JSON. Type 4 and any unlisted number reach
        // none of these sinks.
        if (playTrackType == 2
                || playTrackType == 3) {
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.PrinoRaEvent, "TrackJson", name, trackJson);
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.DataTower, "TrackJson", name, trackJson);
        }else if (playTrackType == 6) {
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.BytePlusEvent, "LogEvent_JSON", name, trackJson);
        } else if (playTrackType == 5) {
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.TalkingData, "LogEvent_NFBundle", name, trackEvent);
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.BytePlusEvent, "LogEvent_JSON", name, trackJson);
        } else if (playTrackType == 7) {
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.PrinoRaEvent, "TrackJson", name, trackJson);
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.DataTower, "TrackJson", name, trackJson);
        }

        // The delegate sees every tracked event, whatever its type, before the bundle is returned
        // to the pool.
        if (ZalnoRenJniBase.getDelegate() != null) {
            ZalnoRenJniBase.getDelegate().onEventCount(name, trackEvent);
        }
        // recycle is the final step, so the bundle must not be touched after this call.
        trackEvent.recycle();

    }

    /**
     * Forwards a timer event to DataTower and PrinoRa, each only when that channel exposes
     * TrackTimerJson.
     */
    public static void onTrackTimer(String timerEvent, String params) throws JSONException {
        JSONObject trackJson = null;
        String name = "";
        if (!params.isEmpty()) {
            JSONObject json = new JSONObject(params);
            // The type value is discarded, but the call still throws JSONException when the key is
            // absent, so non-empty params must carry it.
            json.getInt(AnalyticsKeys.PLAYTRACKTYPE);
            json.remove(AnalyticsKeys.PLAYTRACKTYPE);

            // The timer name must be present in non-empty params. With empty params, both sinks
            // get an empty name and null JSON.
            name = json.getString(AnalyticsKeys.TIMER_NAME);
            json.remove(AnalyticsKeys.TIMER_NAME);
            trackJson = json;
        }

        EventHub router = ServiceLocator.getEventRouter();
        if (router.hasMethod(AnalyticsChannel.DataTower, "TrackTimerJson")) {
            router.sendTimer(AnalyticsChannel.DataTower, "TrackTimerJson", name, timerEvent, trackJson);
        }
        EventHub prinoRaRouter = ServiceLocator.getEventRouter();
        if (prinoRaRouter.hasMethod(AnalyticsChannel.PrinoRaEvent, "TrackTimerJson")) {
            prinoRaRouter.sendTimer(AnalyticsChannel.PrinoRaEvent, "TrackTimerJson", name, timerEvent, trackJson);
        }
    }



    /**
     * Older counting path. Every value is read as a string, and the PrinoRa switch travels inside
     * params instead of as a track type.
     */
    @Deprecated
    public static void onEventCount(String name, String params) throws JSONException {
        ZalnoRenBundle trackEvent = ZalnoRenBundle.obtain();
        boolean trackPrinoRa = false;
        JSONObject json = null;
        if (!params.isEmpty()) {
            json = new JSONObject(params);
            Iterator<String> values = json.keys();
            while (values.hasNext()) {
                String key = values.next();
                String value = json.getString(key);
                // The switch key is matched case-insensitively and is kept out of the bundle. Its
                // value only has to contain true, so a value such as not_true also enables
                // PrinoRa.
                if (key.equalsIgnoreCase(AnalyticsKeys.TRACK_PRINORA) && value.contains("true")) {
                    trackPrinoRa = true;
                } else {
                    trackEvent.putValue(key, value);
                }
            }
        }
        if (ServiceLocator.getAnalytics() != null) {
            ((AnalyticsSender)ServiceLocator.getAnalytics()).logEvent(trackEvent.copyData(), name);
        }

        // PrinoRa receives the full parsed JSON, including the switch key, because the key was
        // never removed from it.
        if (trackPrinoRa) {
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.PrinoRaEvent, "TrackJson", name, json);
        }

        boolean success = false;
        if (json != null) {
            // success_bool wins over success. optString gives an empty string for a missing key,
            // so for example {"success":"TRUE"} falls through to success and counts as true
            // because the comparison ignores case.
            String s = json.optString("success_bool");
            if (s.isEmpty()) {
                s = json.optString("success");
            }
            if(!s.isEmpty()){
                success = s.equalsIgnoreCase("true");
            }
        }

        if (name.equals(AnalyticsKeys.BUY_PRODUCTS) && json != null && success) {
            ServiceLocator.getAnalyticsDispatcher().processEvents(AnalyticsKeys.PURCHASES, 1L, 0L, 0.0D);
        }

        if (name.contains("level_")) {
            ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.OppoTrackMgr, "TrackJson", name, json);
        }

        if (ZalnoRenJniBase.getDelegate() != null) {
            ZalnoRenJniBase.getDelegate().onEventCount(name, trackEvent);
        }
        trackEvent.recycle();
    }

    /**
     * Sets the property on Firebase when the analytics sender and its Firebase instance exist, and
     * always sends the same key and value to BytePlus.
     */
    public static void onEventUserProperty(String key, String value) {
        if (ServiceLocator.getAnalytics() != null) {
            FirebaseAnalytics firebaseAnalytics = ((AnalyticsSender)ServiceLocator.getAnalytics()).firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty(key, value);
            }
        }
        ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.BytePlusEvent, "LogEvent_NFBundle", key, value);
    }

    /**
     * Does nothing unless tracking is enabled in EventCounterStore. An empty value forwards null
     * JSON, while non-empty text that is not valid JSON throws JSONException to the caller.
     */
    public static void onUserProperty(String key, String value) throws JSONException {
        if(ServiceLocator.getEventCounterStore().trackingEnabled) {
            JSONObject json = null;
            if (!value.isEmpty()) {
                json = new JSONObject(value);
            }

            // The key picks the user-property operation case-insensitively, and each operation
            // goes to both PrinoRa and DataTower. A key matching none of the four is ignored.
            if (key.equalsIgnoreCase("userSet")) {
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.PrinoRaEvent, "UserPropertiesJson", json);
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.DataTower, "UserPropertiesJson", json);
            } else if (key.equalsIgnoreCase("userSetOnce")) {
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.PrinoRaEvent, "UserPropertiesOnceJson", json);
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.DataTower, "UserPropertiesOnceJson", json);
            } else if (key.equalsIgnoreCase("userAdd")) {
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.PrinoRaEvent, "UserPropertiesAddJson", json);
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.DataTower, "UserPropertiesAddJson", json);
            } else if (key.equalsIgnoreCase("userPublic")) {
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.PrinoRaEvent, "LogActionPublicEventJson", json);
                ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.DataTower, "LogActionPublicEventJson", json);
            }
        }
    }

    /**
     * These ad calls pass the JSON configuration to the ad manager unchanged.
     */
    public static void OnLoadConfigAd(String json) {
        ServiceLocator.getAdManager().onLoadConfigAd(json);
    }
    public static boolean CheckConfigAd(String json) {
        return ServiceLocator.getAdManager().checkConfigAd(json);
    }

    public static void ShowConfigAd(String json) {
        ServiceLocator.getAdManager().showConfigAd(json);
    }
    public static void CloseConfigAd(String json) {
        ServiceLocator.getAdManager().closeConfigAd(json);
    }

    public static void onLoadAd(int type, String placeId) {
        ServiceLocator.getAdManager().onLoadAd(type, placeId);
    }

    public static boolean checkAd(int type, String placeId) {
        return ServiceLocator.getAdManager().checkAd(type, placeId);
    }


    /**
     * A delegate that sets IsShowAdCustomize displays ads itself; otherwise, or with no delegate,
     * the ad manager shows them.
     */
    public static void showAd(int type, String placeId) {
        if (ZalnoRenJniBase.getDelegate() != null && ZalnoRenJniBase.getDelegate().IsShowAdCustomize) {
            ZalnoRenJniBase.getDelegate().showAD(type, placeId);
        } else {
            ServiceLocator.getAdManager().showAd(type, placeId);
        }

    }

    /**
     * Same routing as the two-argument showAd, with the requested size passed on.
     */
    public static void showAd(int type, String placeId, int width, int height) {
        if (ZalnoRenJniBase.getDelegate() != null && ZalnoRenJniBase.getDelegate().IsShowAdCustomize) {
            ZalnoRenJniBase.getDelegate().showAD(type, placeId, width, height);
        } else {
            ServiceLocator.getAdManager().showAd(type, placeId, width, height);
        }
    }

    public static void closeAd(int type) {
        ServiceLocator.getAdManager().closeAd(type);
    }

    /**
     * The record carries only the pay id and a zero platform; sku is used only by the delegate.
     */
    public static void toPay(int payid, int sku) {
        PayRecord record = new PayRecord(0);
        record.payId = payid;
        record.payPlatform = 0;
        // The purchase is started even when no delegate is set.
        PayConfigHolder.addRecord(record);
        if (ZalnoRenJniBase.getDelegate() != null) {
            ZalnoRenJniBase.getDelegate().toPay(payid, sku);
        }
    }

    /**
     * This overload only starts the purchase; no delegate is told.
     */
    public static void toPay(String param) {
        PayRecord record = (PayRecord) com.alibaba.fastjson2.a_2.b(PayRecord.class, param);
        PayConfigHolder.addRecord(record);
    }

    /**
     * Applies the gm_debug and gm_filter_track flags from remote config to EventCounterStore.
     * getBooleanValue yields false for a missing key, so a config without a flag switches it off.
     */
    public static void onPushRemoteConfigData(String json) {
        EventCounterStore store = ServiceLocator.getEventCounterStore();
        try {
            com.alibaba.fastjson2.JSONObject jsonobj = com.alibaba.fastjson2.JSON.parseObject(json);
            if (jsonobj != null) {
                boolean debug = jsonobj.getBooleanValue("gm_debug");
                // A flag is written only when it changes. The store field is updated first, then a
                // database task is queued on the holder's executor to persist it, so repeated
                // identical pushes cause no writes.
                if (debug != store.debug) {
                    store.debug = debug;
                    DatabaseHolder holder = ServiceLocator.getDatabaseHolder();
                    DbTaskRunnable runnable = new DbTaskRunnable(holder, "gm_debug", store.debug, 0);
                    ((ExecutorService) holder.executor).execute(runnable);
                }
                boolean filterTrack = jsonobj.getBooleanValue("gm_filter_track");
                if (filterTrack != store.filterTrack) {
                    store.filterTrack = filterTrack;
                    DatabaseHolder holder = ServiceLocator.getDatabaseHolder();
                    DbTaskRunnable runnable = new DbTaskRunnable(holder, "gm_filter_track", store.filterTrack, 0);
                    ((ExecutorService) holder.executor).execute(runnable);
                }
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Runs a named query and returns its answer as a string. Handled cases that break out return
     * an empty string, and any exception is logged and turns into "0".
     */
    public static String customMethodByString(String eventType, String param) {
        try {
            ZalnoRenDebug.LogD("love_common", "customMethodByString eventType:", eventType, ",param:", param);
            switch (eventType) {
                case "ExitGame": {
                    EventHub router = ServiceLocator.getEventRouter();
                    // The event type doubles as the channel name and param names the method, which
                    // is invoked only when the channel has it.
                    AnalyticsChannel channel = AnalyticsChannel.valueOf(eventType);
                    if (router.hasMethod(channel, param)) {
                        router.invoke(channel, param);
                    }
                    break;
                }
                case "CheckPermission":
                    // param must be JSON with a permission field; a parse failure ends in the
                    // catch and yields "0".
                    if (CheckPermission(new JSONObject(param).getString("permission"))) {
                        return "true";
                    }
                    return "false";
                case "GetShareFilePath":
                    return "null";
                case "GetAppVersion":
                    return getVersion();
                case "CheckRomHadAutoStart": {
                    EventHub router = ServiceLocator.getEventRouter();
                    if (router.hasMethod(AnalyticsChannel.LocalNotification, "GotoAutoPermission")) {
                        router.invoke(AnalyticsChannel.LocalNotification, "GotoAutoPermission");
                    }
                    // The NullPointerException thrown here is caught below, so after the optional
                    // permission screen this case answers "0".
                    throw new NullPointerException();
                }
                case "PrivacyPolicy":
                    if (ServiceLocator.getAppConfig() != null) {
                        // A param matching neither key, or a missing app config, breaks out and
                        // returns an empty string.
                        if (param.equalsIgnoreCase(AnalyticsKeys.SUBSCRIBE)) {
                            return ServiceLocator.getAppConfig().getOtherString("lib_subscribe_url");
                        }
                        if (param.equalsIgnoreCase(AnalyticsKeys.PRIVACY_POLICY)) {
                            return ServiceLocator.getAppConfig().getOtherString("lib_privacy_policy");
                        }
                    }
                    break;
                case "GetDeviceLevel": {
                    // The level is returned as its number in text; only the values 0, 1 and 2 are
                    // logged, and any other value is returned without a log.
                    int level = CommonUtils.getDeviceLevel(ServiceLocator.getActivityDelegate().getActivity());
                    if (level == 0) {
                        ZalnoRenDebug.LogD("love_common",
                                "ZalnoRenDeviceThemis ZalnoRenDeviceThemis.DEVICE_LEVEL_LOW");
                    } else if (level == 1) {
                        ZalnoRenDebug.LogD("love_common",
                                "ZalnoRenDeviceThemis ZalnoRenDeviceThemis.DEVICE_LEVEL_MID");
                    } else if (level == 2) {
                        ZalnoRenDebug.LogD("love_common",
                                "ZalnoRenDeviceThemis ZalnoRenDeviceThemis.DEVICE_LEVEL_HIGH");
                    }
                    return String.valueOf(level);
                }
                case "CMPPolicy": {
                    ConsentManager consentManager = (ConsentManager) ServiceLocator.getRegistry().getAdapter("love_google_cmp");
                    // "Obtained" needs a registered consent manager, the exact query consentStatus
                    // in any case, and ads already allowed; every other combination answers "0".
                    if (consentManager != null && param.equalsIgnoreCase("consentStatus")
                            && consentManager.canRequestAds) {
                        return "Obtained";
                    }
                    return "0";
                }
                case "FeedbackEmail":
                    // getAppConfig is not checked here, so a missing config ends in the catch and
                    // yields "0".
                    return ServiceLocator.getAppConfig().getOtherString("feedback_email");
                case "FeedbackEmailPassword":
                    return ServiceLocator.getAppConfig().getOtherString("feedback_email_app_password");
                default:
                    // Unknown queries go to the delegate; with no delegate the resulting exception
                    // is caught and "0" is returned.
                    return ZalnoRenJniBase.getDelegate().customMethodByString(eventType, param);
            }
            return "";
        } catch (Exception exception) {
            ZalnoRenDebug.LogE("love_common", exception);
            return "0";
        }
    }

    /**
     * Runs a named command. After the switch, the delegate, if set, also receives every event
     * type, handled or not. A JSONException from any case is logged and skips that delegate call.
     */
    public static void customMethod(String eventType, String param) {
        try {
            ZalnoRenDebug.LogD("love_common", "customMethod eventType:", eventType, ",param:", param);
            switch (eventType) {
                case "SubmitScore": {
                    JSONObject json = new JSONObject(param);
                    String leaderBoardId;
                    String callBackName;
                    if (ZalnoRenJniBase.getDelegate() != null) {
                        // The leaderboard id comes from the delegate, so type_int is required only
                        // when a delegate exists. Without one, the score is submitted with an
                        // empty id and callback name.
                        leaderBoardId = ZalnoRenJniBase.getDelegate().getLeaderBoardId(json.getInt("type_int"));
                        callBackName = json.has("callBackName") ? json.getString("callBackName") : "";
                    } else {
                        leaderBoardId = "";
                        callBackName = "";
                    }
                    EventHub router = ServiceLocator.getEventRouter();
                    // score_long is always required; a missing key throws JSONException and ends
                    // the command.
                    Long score = json.getLong("score_long");
                    if (router.hasMethod(AnalyticsChannel.GPGames, "SubmitScore")) {
                        router.sendTimer(AnalyticsChannel.GPGames, "SubmitScore", leaderBoardId, score, callBackName);
                    }
                    break;
                }
                case "LeaderboardScores": {
                    String leaderBoardId = null;
                    // An empty param, a missing type_int, no delegate or an empty id from the
                    // delegate all fall back to showing every leaderboard.
                    if (!StringUtils.isNullOrEmpty(param)) {
                        JSONObject json = new JSONObject(param);
                        if (json.has("type_int") && ZalnoRenJniBase.getDelegate() != null) {
                            leaderBoardId = ZalnoRenJniBase.getDelegate().getLeaderBoardId(json.getInt("type_int"));
                        }
                    }
                    if (StringUtils.isNullOrEmpty(leaderBoardId)) {
                        ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.GPGames, "LeaderboardScores", "showAllLeaderboards");
                        break;
                    }
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "LeaderboardScores", "showLeaderboard", leaderBoardId);
                    break;
                }
                case "LoadTopScores": {
                    // These cases send parsed JSON when param is non-empty and null otherwise;
                    // malformed text throws JSONException.
                    Object json = !StringUtils.isNullOrEmpty(param) ? new JSONObject(param) : null;
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "LeaderboardScores", "loadTopScores", json);
                    break;
                }
                case "GetLeaderboardPlayIcon": {
                    Object json = !StringUtils.isNullOrEmpty(param) ? new JSONObject(param) : null;
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "LeaderboardScores", "getLeaderboardPlayIcon", json);
                    break;
                }
                case "LoadCurrentPlayerScore": {
                    Object json = !StringUtils.isNullOrEmpty(param) ? new JSONObject(param) : null;
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "LeaderboardScores", "loadCurrentPlayerScore", json);
                    break;
                }
                case "LoadPlayerCenteredScores": {
                    Object json = !StringUtils.isNullOrEmpty(param) ? new JSONObject(param) : null;
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "LeaderboardScores", "loadPlayerCenteredScores", json);
                    break;
                }
                case "ShowSavedGamesUI":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.GPGames, "GPSavedGames", "ShowSavedGamesUI");
                    break;
                case "WriteSnapshot": {
                    Object json = !StringUtils.isNullOrEmpty(param) ? new JSONObject(param) : null;
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "GPSavedGames", "WriteSnapshot", json);
                    break;
                }
                case "ResolvedSnapshot": {
                    Object json = !StringUtils.isNullOrEmpty(param) ? new JSONObject(param) : null;
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "GPSavedGames", "ResolvedSnapshot", json);
                    break;
                }
                case "LoadSnapshot": {
                    Object json = !StringUtils.isNullOrEmpty(param) ? new JSONObject(param) : null;
                    ServiceLocator.getEventRouter().dispatchTimer(AnalyticsChannel.GPGames, "GPSavedGames", "LoadSnapshot", json);
                    break;
                }
                case "GotoReview":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.GooglePlayCore, "GotoReview", param);
                    break;
                case "LogException":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogException", new Exception(param));
                    break;
                case "LogExceptionStr":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogExceptionStr", param);
                    break;
                case "LogPerfStart":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogPerfStart", param);
                    break;
                case "LogPerfStop":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogPerfStop", param);
                    break;
                case "LogNormal":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogNormal", param);
                    break;
                case "LocalNotification":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.LocalNotification, "ShareText", param);
                    break;
                case "ShowSplashStatus":
                    // parseBoolean accepts only true in any case; any other text, including an
                    // empty string, sets paused to false.
                    ServiceLocator.getActivityDelegate().paused = Boolean.parseBoolean(param);
                    break;
                case "checkSubs": {
                    // Queries subscription purchases only when a pay adapter is registered; that
                    // adapter is cast to GooglePayManager.
                    PayBase pay = ServiceLocator.getRegistry().getPayAdapter();
                    if (pay != null) {
                        ((GooglePayManager) pay).queryPurchases("subs");
                    }
                    break;
                }
                case "AdBlocking":
                    // An empty param leaves the stored preference untouched. apply writes the
                    // change to SharedPreferences in the background.
                    if (!param.isEmpty()) {
                        boolean adBlocking = Boolean.parseBoolean(param);
                        SharedPreferences preferences = CommonUtils.getPreferences();
                        if (preferences != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("AdBlocking", adBlocking);
                            editor.apply();
                        }
                    }
                    break;
                case "ShowAutoDialog":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.LocalNotification, "ShowAutoDialog", new JSONObject(param));
                    break;
                case "GotoAutoPermission":
                    ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.LocalNotification, "GotoAutoPermission", new JSONObject(param));
                    break;
                case "PrivacyPolicy":
                    if (ServiceLocator.getAppConfig() != null) {
                        // url stays null for any param other than the two keys, and
                        // TextUtils.isEmpty then skips opening a page.
                        String url = null;
                        if (param.equalsIgnoreCase(AnalyticsKeys.SUBSCRIBE)) {
                            url = ServiceLocator.getAppConfig().getOtherString("lib_subscribe_url");
                        } else if (param.equalsIgnoreCase(AnalyticsKeys.PRIVACY_POLICY)) {
                            url = ServiceLocator.getAppConfig().getOtherString("lib_privacy_policy");
                        }
                        if (!TextUtils.isEmpty(url)) {
                            ActivityDelegate activityDelegate = ServiceLocator.getActivityDelegate();
                            try {
                                ServiceLocator.getTaskRunner().runOnUiThread(new hh(activityDelegate, url, param, 19));
                            } catch (ActivityNotFoundException exception) {
                                ZalnoRenDebug.LogE("love_common", exception);
                                // Fall back to opening the page another way.
                                try {
                                    // pendingResume is set before the fallback is queued and is
                                    // cleared only when the fallback also throws.
                                    activityDelegate.pendingResume = true;
                                    ServiceLocator.getTaskRunner().runOnUiThread(new com.unity3d.services.ads.a_2(18, activityDelegate, url));
                                } catch (ActivityNotFoundException fallbackException) {
                                    activityDelegate.pendingResume = false;
                                    ZalnoRenDebug.LogE("love_common", fallbackException);
                                }
                            }
                        }
                    }
                    break;
                case "CMPPolicy": {
                    ConsentManager consentManager = (ConsentManager) ServiceLocator.getRegistry().getAdapter("love_google_cmp");
                    if (consentManager != null) {
                        // request is tested before reset with contains, so a param holding both
                        // words only requests consent.
                        if (param.contains("request")) {
                            consentManager.requestConsent(ServiceLocator.getActivityDelegate().getActivity(), 1, null);
                            break;
                        }
                        if (param.contains("reset")) {
                            ZalnoRenDebug.LogD("love_google_cmp", "CMP reset");
                            // Reset clears the local consent flags and the stored consent
                            // information, then schedules a new request with the argument 60000.
                            consentManager.loading = false;
                            consentManager.canRequestAds = false;
                            consentManager.infoUpdated = false;
                            consentManager.showing = false;
                            ConsentInformation consentInformation = consentManager.consentInformation;
                            if (consentInformation != null) {
                                consentInformation.reset();
                            }
                            consentManager.consentChecked = false;
                            consentManager.scheduleRequest(60000L);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            if (ZalnoRenJniBase.getDelegate() != null) {
                ZalnoRenJniBase.getDelegate().customMethod(eventType, param);
            }
        } catch (JSONException exception) {
            ZalnoRenDebug.LogE("love_common", "customMethod error:" + exception.getMessage());
        }
    }

    /**
     * App info is loaded on first use, and the cached channel is returned after that.
     */
    public static String getChannel() {
        if(CommonUtils.appInfo == null) {
            CommonUtils.loadAppInfo();
        }
        return CommonUtils.channel;
    }

    public static boolean isIphoneX() {
        return CommonUtils.hasNotch(ServiceLocator.getActivityDelegate().getActivity());
    }

    /**
     * A version code of 0 is treated as not loaded yet, so the package info is read again on each
     * call until it holds a non-zero value.
     */
    public static int getVersionCode() {
        if(CommonUtils.versionCode==0){
            CommonUtils.loadPackageInfo();
        }
        return CommonUtils.versionCode;
    }

    public static String getVersion() {
        return CommonUtils.getVersionName();
    }

    public static String uniqueIdentifier() {
        return CommonUtils.getAdvertisingId();
    }

    /**
     * Uses the same lazy app-info load as getChannel before returning the cached package name.
     */
    public static String packageName() {
        if(CommonUtils.appInfo == null) {
            CommonUtils.loadAppInfo();
        }
        return CommonUtils.packageName;
    }
    /**
     * Always returns null.
     */
    public static String dataTowerId() {
        return null;
    }

    /**
     * Sends the throwable itself to the crash channel, while the LogException custom command wraps
     * its text in a new Exception.
     */
    public static void logException(Throwable exception) {
        ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogException", exception);
    }

    public static void customMethod(final String value1, final String value2, final String value3) {
        if (ZalnoRenJniBase.getDelegate() != null) {
            ZalnoRenJniBase.getDelegate().customMethod(value1, value2, value3);
        } else {
            // Without a delegate, value1 names the channel, value2 the method and value3 its
            // argument. valueOf throws IllegalArgumentException for a name that is not a channel.
            ServiceLocator.getEventRouter().dispatch(AnalyticsChannel.valueOf(value1), value2, value3);
        }
    }

    /**
     * With a delegate, the delegate's answer is returned. Otherwise value1 names the channel and
     * value2 the method, which is invoked only if it exists; value3 is ignored and the result is
     * an empty string. An unknown channel name makes valueOf throw IllegalArgumentException to the
     * caller.
     */
    public static String customMethodByString(final String value1, final String value2, final String value3) {
        if (ZalnoRenJniBase.getDelegate() != null) {
            return ZalnoRenJniBase.getDelegate().customMethodByString(value1, value2, value3);
        } else {
            EventHub router = ServiceLocator.getEventRouter();
            AnalyticsChannel channel = AnalyticsChannel.valueOf(value1);
            if (router.hasMethod(channel, value2)) {
                router.invoke(channel, value2);
            }
        }
        return "";
    }

    /**
     * Passes the message to the delegate; with no delegate the message is dropped.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        if (ZalnoRenJniBase.getDelegate() != null) {
            ZalnoRenJniBase.getDelegate().UnitySendMessage(obj, method, msg);
        }
    }
}
