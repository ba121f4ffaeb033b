/*
 * Plugin that starts the strategy once the core SDK initialises and then forwards each tracked
 * event to the strategy worker thread. onInit stores the app id and registers as an analytics
 * observer; onDataTrack stamps each event's arrival and queues it for the app's
 * StrategyTaskManager.
 */
package cn.thinkingdata.strategy.plugin;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.thinkingdata.core.TDSettings;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.receiver.TDAnalyticsObserver;
import cn.thinkingdata.core.router.plugin.TDPlugin;
import cn.thinkingdata.strategy.TDStrategy;
import cn.thinkingdata.strategy.core.task.StrategyTaskManager;
import cn.thinkingdata.strategy.task.TaskExecutor;

import org.json.JSONObject;

/**
 * Routed plugin (StrategyModuleRouter): starts the strategy for the app id and server given to
 * TDApp.init and hands every tracked event to that app's StrategyTaskManager.
 */
public class StrategyPlugin implements TDPlugin, TDAnalyticsObserver {
    private String appId;

    @Override
    public void onInit(Context context, TDSettings settings) {
        // A missing settings object or app id leaves the plugin unstarted and unregistered.
        if (settings == null || TextUtils.isEmpty(settings.appId)) {
            return;
        }
        appId = settings.appId;
        TDStrategy.init(context, settings.appId, settings.serverUrl);
        TDAnalyticsObservable.getInstance().registerObserver(this);
    }

    @Override
    public void onDataTrack(String eventAppId, JSONObject event) {
        // An event without its own app id is counted for the app this plugin started.
        String id = TextUtils.isEmpty(eventAppId) ? appId : eventAppId;
        // The arrival time is what a task's eventTimeout is measured against.
        long receivedAt = SystemClock.elapsedRealtime();
        // The stamp is taken before queuing, so time spent waiting for the worker does not count
        // against the task.
        TaskExecutor.getInstance().execute(() -> {
            // Only apps whose strategy was started have a manager; no other is created here.
            if (StrategyTaskManager.instances.containsKey(id)) {
                StrategyTaskManager.getInstance(id).handleEvent(event, receivedAt);
            }
        });
    }
}
