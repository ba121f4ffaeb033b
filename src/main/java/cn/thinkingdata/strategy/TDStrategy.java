/*
 * Starts the strategy of an app by setting up a remote config for the "td_strategy" template. It
 * then rebuilds the app's StrategyTaskManager for the current client uid whenever that template is
 * fetched, and at start from a cached earlier pull. All task loading runs on the single
 * TaskExecutor thread, so loadedUids needs no lock and a user switch shows up as a change from the
 * uid loaded last. init must run before any worker task, since clientUid reads mContext.
 */
package cn.thinkingdata.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.thinkingdata.core.router.provider.IAnalyticsProvider;
import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;
import cn.thinkingdata.remoteconfig.core.ConfigInstance;
import cn.thinkingdata.remoteconfig.core.TemplateConfig;
import cn.thinkingdata.remoteconfig.user.ClientUserManager;
import cn.thinkingdata.strategy.core.result.a_2;
import cn.thinkingdata.strategy.core.result.TDStrategyResultListener;
import cn.thinkingdata.strategy.core.task.StrategyTaskManager;
import cn.thinkingdata.strategy.task.TaskExecutor;
import cn.thinkingdata.strategy.utils.ClockUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The strategy module's static entry. The tasks arrive as the remote-config template "td_strategy"
 * of an app id; each pull rebuilds the app's StrategyTaskManager for the current client uid.
 */
public class TDStrategy {
    // The app context the strategy database is opened with; set when the strategy module starts.
    public static Context mContext;
    // Client uid whose tasks are loaded, per app id; used on the TaskExecutor thread only.
    private static final HashMap<String, String> loadedUids = new HashMap<>();

    /** Adds a receiver of strategy results; they are delivered on the main looper. */
    public static void setTriggerListener(TDStrategyResultListener listener) {
        // Listeners go into a list guarded by the holder's own monitor; adding the same listener
        // twice keeps it twice.
        a_2 holder = a_2.a();
        synchronized (holder) {
            ((ArrayList) holder.b).add(listener);
        }
    }

    /** Starts the strategy of appId (StrategyPlugin calls it with what TDApp.init is given). */
    public static void init(Context context, String appId, String serverUrl) {
        // Without a context or app id nothing starts, and no listener or worker task is queued.
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        mContext = context.getApplicationContext();
        // CLIENT_START periods count from the first start in this process.
        if (StrategyTaskManager.lastCheckTime == 0) {
            StrategyTaskManager.lastCheckTime = SystemClock.elapsedRealtime();
        }
        TDRemoteConfigSettings settings = new TDRemoteConfigSettings();
        settings.appId = appId;
        settings.serverUrl = serverUrl;
        settings.templateCode = "td_strategy";
        TDRemoteConfig.init(context, settings);
        // The config instance and its template may not exist; then no fetch listener is added and
        // only the start-up load below can apply tasks.
        ConfigInstance instance = ConfigInstance.getInstance(appId);
        TemplateConfig config = instance == null ? null : instance.configStore.getConfig("td_strategy");
        if (config != null) {
            synchronized (config.listeners) {
                // The uid is worked out on the worker thread when each fetch ends, so a login
                // between two fetches is picked up at the next load.
                config.listeners.add((TDRemoteConfig.OnConfigFetchListener) result ->
                        TaskExecutor.getInstance().execute(() -> loadTasks(appId, clientUid(appId))));
            }
        }
        TaskExecutor.getInstance().execute(() -> {
            // Tasks pulled in an earlier run apply at once from the cached config. Without that
            // flag the cache is empty, and applying it would drop the stored tasks.
            SharedPreferences prefs =
                    (SharedPreferences) cn.thinkingdata.remoteconfig.task.a_2.getDefaultInstance().target;
            if (prefs != null) {
                String uid = clientUid(appId);
                if (prefs.getBoolean(androidx.activity.b_2.clientKey(appId, uid), false)) {
                    loadTasks(appId, uid);
                }
            }
        });
    }

    /**
     * Records uid as the app's loaded user and replaces its tasks. A first load with no earlier
     * uid, or the same uid again, only updates. A change, say from u1 to u2, resets u1's tasks and
     * then loads u2's.
     */
    private static void loadTasks(String appId, String uid) {
        StrategyTaskManager manager = StrategyTaskManager.getInstance(appId);
        String previous = loadedUids.put(appId, uid);
        // Another user's tasks are dropped before this user's are loaded.
        if (previous != null && !previous.equals(uid)) {
            manager.resetStrategy("td_strategy", previous);
        }
        manager.updateTasks("td_strategy", uid);
    }

    /**
     * Asks ClientUserManager for the app's client uid from the analytics login and distinct ids,
     * passing empty ids when no provider is registered; mContext must already be set by init.
     */
    private static String clientUid(String appId) {
        IAnalyticsProvider provider = ClockUtil.getAnalyticsProvider();
        String loginId = provider == null ? "" : provider.getLoginId(appId);
        String distinctId = provider == null ? "" : provider.getDistinctId(appId);
        return ClientUserManager.getInstance(mContext).getClientUserIdSync(appId, loginId, distinctId);
    }
}
