// Stand-in for ThinkingData analytics SDK: records config, events and user-property calls in memory; notifies core observers.
package cn.thinkingdata.analytics;

import android.util.Pair;

import cn.thinkingdata.core.TDApp;
import cn.thinkingdata.core.preset.TDPresetModel;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class TDAnalytics {
    // Set with setDynamicSuperProperties; asked on every track.
    public interface TDDynamicSuperPropertiesHandler {
        JSONObject getDynamicSuperProperties();
    }

    // A tracked event (name = event name) or a user-property call (name = "userSet", "userSetOnce", "userAdd").
    public static class Record {
        public final String name;
        public final JSONObject properties;
        public final long time;

        Record(String name, JSONObject properties, long time) {
            this.name = name;
            this.properties = properties;
            this.time = time;
        }
    }

    public static volatile TDConfig config;
    public static final List<Record> events = Collections.synchronizedList(new ArrayList<>());
    public static final List<Record> userCalls = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> timeEvents = Collections.synchronizedList(new ArrayList<>());
    public static volatile int autoTrackTypes;
    public static volatile boolean fragmentViewTracking;
    public static volatile boolean logEnabled;
    public static volatile TDDynamicSuperPropertiesHandler dynamicSuperProperties;
    // Per app id; tests may fill them.
    public static final Map<String, String> loginIds = new ConcurrentHashMap<>();
    public static final Map<String, String> distinctIds = new ConcurrentHashMap<>();

    public static void init(TDConfig tdConfig) {
        config = tdConfig;
        TDApp.analyticsProvider = new Provider();
    }

    public static void enableAutoTrack(int types) {
        autoTrackTypes |= types;
    }

    public static void trackFragmentAppViewScreen() {
        fragmentViewTracking = true;
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static String getDeviceId() {
        return TDPresetModel.DEVICE_ID;
    }

    public static String getLocalRegion() {
        return Locale.getDefault().getCountry();
    }

    public static void setDynamicSuperProperties(TDDynamicSuperPropertiesHandler handler) {
        dynamicSuperProperties = handler;
    }

    /**
     * This stub only records the name; in the ThinkingData SDK, a later track of the same event
     * carries its elapsed time as #duration.
     */
    public static void timeEvent(String eventName) {
        timeEvents.add(eventName);
    }

    public static void track(String eventName) {
        track(eventName, null);
    }

    /**
     * In this stub, events stay in memory and go only to local observers; the SDK queues them and
     * uploads them to the configured server.
     */
    public static void track(String eventName, JSONObject properties) {
        long time = System.currentTimeMillis();
        JSONObject merged = new JSONObject();
        TDDynamicSuperPropertiesHandler h = dynamicSuperProperties;
        if (h != null) merge(merged, h.getDynamicSuperProperties());
        merge(merged, properties);
        events.add(new Record(eventName, merged, time));
        String appId = config != null ? config.appId : null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            JSONObject wire = new JSONObject();
            wire.put("#type", "track");
            wire.put("#event_name", eventName);
            wire.put("#time", f.format(new Date(time)));
            wire.put("#zone_offset", zoneOffset(time));
            wire.put("#distinct_id", distinctId(appId));
            String loginId = appId != null ? loginIds.get(appId) : null;
            if (loginId != null) wire.put("#account_id", loginId);
            wire.put("properties", new JSONObject(merged.toString()));
            TDAnalyticsObservable.getInstance().notifyDataTrack(appId, wire);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This stub only keeps the call in userCalls; the SDK sends user properties to its server.
     */
    public static void userSet(JSONObject properties) {
        userCalls.add(new Record("userSet", properties, System.currentTimeMillis()));
    }

    public static void userSetOnce(JSONObject properties) {
        userCalls.add(new Record("userSetOnce", properties, System.currentTimeMillis()));
    }

    public static void userAdd(JSONObject properties) {
        userCalls.add(new Record("userAdd", properties, System.currentTimeMillis()));
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        try {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String k = it.next();
                into.put(k, from.opt(k));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double zoneOffset(long time) {
        return TimeZone.getDefault().getOffset(time) / 3600000.0;
    }

    private static String distinctId(String appId) {
        String id = appId != null ? distinctIds.get(appId) : null;
        return id != null ? id : getDeviceId();
    }

    static class Provider implements IAnalyticsProvider {
        @Override
        public Pair<Long, Boolean> getCurrentTimeStamp() {
            return new Pair<>(System.currentTimeMillis(), Boolean.TRUE);
        }

        @Override
        public Map<String, Object> getAnalyticsProperties(String appId) {
            Map<String, Object> m = new HashMap<>();
            m.put("#zone_offset", zoneOffset(System.currentTimeMillis()));
            return m;
        }

        @Override
        public String getLoginId(String appId) {
            String id = appId != null ? loginIds.get(appId) : null;
            return id != null ? id : "";
        }

        @Override
        public String getDistinctId(String appId) {
            return distinctId(appId);
        }
    }
}
