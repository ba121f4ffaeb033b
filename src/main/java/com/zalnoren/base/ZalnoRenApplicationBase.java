/*
 * Application subclass that prepares shared analytics state at process start. onCreate first gives
 * itself to the activity delegate. When the config holder has a config, it groups each entry under
 * RemoteConfigs into the event counter store by event name and reads two flags from the database.
 * It then stores the first launch time once and stamps the dispatcher's last update time.
 * attachBaseContext calls PlatformHelper.init only on Android 9 (API 28) and above.
 */
package com.zalnoren.base;

import app.love.query.DbQueryCallable;
import app.love.query.DatabaseHolder;

import app.device.CommonUtils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson2.JSONObject;
import com.zalnoren.model.ZalnoRenAnalyticsConfig;
import com.zalnoren.util.debug.ZalnoRenDebug;

import platform.PlatformHelper;

import app.analytics2.AnalyticsEventDispatcher;

import settings.SettingEntity;

import counter.EventCounterStore;

import constants.AnalyticsKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import service.ServiceLocator;

public class ZalnoRenApplicationBase extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            PlatformHelper.init();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The activity delegate gets the application before any other setup.
        ServiceLocator.getActivityDelegate().application = this;

        EventCounterStore counterStore = ServiceLocator.getEventCounterStore();
        // Without a config, the counter store keeps whatever maps and flags it already had, and
        // only an error is logged.
        if (ServiceLocator.getConfigHolder().getConfig() != null) {
            JSONObject remoteConfigs = ServiceLocator.getConfigHolder().getConfig().getJSONObject("RemoteConfigs");
            if (remoteConfigs != null) {
                // Group the remote analytics configs by event name
                for (String key : (Set<String>) remoteConfigs.keySet()) {
                    // Each value is a JSON string parsed into ZalnoRenAnalyticsConfig. A parse
                    // exception is not caught in this method.
                    String json = remoteConfigs.getString(key);
                    ZalnoRenAnalyticsConfig config = (ZalnoRenAnalyticsConfig) com.alibaba.fastjson2.a_2.b(ZalnoRenAnalyticsConfig.class,
                            json);
                    config.SetKeyValue();
                    HashMap configMap = counterStore.configMap;
                    // Example: two entries that both name event "x" end up as one list of two
                    // configs under "x". The first creates the list and the second appends to it.
                    if (configMap.containsKey(config.ZalnoRenEventName)) {
                        ((List) configMap.get(config.ZalnoRenEventName)).add(config);
                    } else {
                        ArrayList list = new ArrayList<>();
                        list.add(config);
                        configMap.put(config.ZalnoRenEventName, list);
                    }
                    // Configs with TimeType 101 also go into timedConfigs, in addition to their
                    // place in configMap.
                    if (config.TimeType == 101) {
                        counterStore.timedConfigs.add(config);
                    }
                }
            }

            DatabaseHolder holder = ServiceLocator.getDatabaseHolder();
            SettingEntity debugRecord = (SettingEntity) holder.query(new DbQueryCallable(holder, "gm_debug", 0));
            // A missing "gm_debug" row leaves debug off, and the same default applies to
            // "gm_filter_track" below.
            counterStore.debug = debugRecord == null ? false : debugRecord.valueBool.booleanValue();
            SettingEntity filterRecord = (SettingEntity) holder.query(new DbQueryCallable(holder, "gm_filter_track", 0));
            counterStore.filterTrack = filterRecord != null ? filterRecord.valueBool.booleanValue() : false;
        } else {
            ZalnoRenDebug.LogE("love_common", "mAdSceneObject is null");
        }

        AnalyticsEventDispatcher dispatcher = ServiceLocator.getAnalyticsDispatcher();
        String firstLaunchKey = AnalyticsKeys.FIRST_LAUNCH_TIME;
        // A stored 0 means no time has been saved yet, so the time is written once and later
        // launches keep it.
        if (CommonUtils.getLongPref(firstLaunchKey).longValue() == 0L) {
            CommonUtils.putLongPref(firstLaunchKey, System.currentTimeMillis());
        }
        // Unlike the first launch time, this value is overwritten on every process start.
        dispatcher.lastUpdateTime = System.currentTimeMillis();
    }
}
