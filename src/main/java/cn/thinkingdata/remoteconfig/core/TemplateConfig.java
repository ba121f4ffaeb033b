/*
 * Holds one template's remote-config state and keeps it in step with its prefs storage. loadLocal
 * reads the cached fetch result and the defaults once. applyResponse stores a new fetch and may
 * schedule a refetch for when it expires. handleErrorCode drops the cached values. The shared
 * fields are read and written under lock, and each public method calls loadLocal first, so the
 * storage exists and the cache has been read before anything changes. After a change, a
 * TaskRunnable with selector 16 is submitted for the config manager.
 */
package cn.thinkingdata.remoteconfig.core;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch2.TaskRunnable;
import app.player.ConfigManager;

import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;
import cn.thinkingdata.remoteconfig.model.FetchResponse;
import cn.thinkingdata.remoteconfig.sp.ConfigStoragePlugin;
import cn.thinkingdata.remoteconfig.sp.UserStoragePlugin;
import cn.thinkingdata.remoteconfig.task.TaskKey;
import cn.thinkingdata.remoteconfig.task.TimerWorkerManager;
import cn.thinkingdata.remoteconfig.task.a_2;

import jobs.DispatchTask;

import logging.Logger;

import services.ServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One remote-config template of an app: its fetch URL, its fetch listeners, and its last fetch result and defaults,
 * cached in the prefs "td.remote.config.<appId>". A fetch result is {"config": values, "templateInfo":
 * {"expireTime": seconds, "effectMode": ..., "userIdPeriod": ...}, "localUserId": ...}.
 */
public class TemplateConfig {
    public final ArrayList listeners = new ArrayList();
    /**
     * Guards storage, the cached values and the fetch fields. In this class the timer is locked
     * only after this lock has been released.
     */
    public final Object lock = new Object();
    public final Context context;
    public final SettingsBase settings;
    public final ConfigManager configManager;
    public final String url;
    /**
     * Null until prepare() first runs; every method that touches it reaches prepare through
     * loadLocal.
     */
    public ConfigStoragePlugin storage;
    /**
     * In this class it is only ever replaced, never edited in place.
     */
    public JSONObject remoteValues = new JSONObject();
    public JSONObject defaults = new JSONObject();
    // "next": a fetched result takes effect at the next launch, and cached values apply whatever their expiry.
    public String effectMode = "";
    // Seconds; 0 (no fetch result) hides the remote values.
    public long expireTime;
    // Time of the last successful fetch (ms); the timer tick refetches once it is 6 h old.
    public long lastFetchTime;
    public int fetchCount;
    /**
     * Stays true once set, so the prefs are parsed at most once per instance.
     */
    private boolean loaded;

    public TemplateConfig(Context context, TDRemoteConfigSettings settings, ConfigManager configManager) {
        this.context = context;
        this.settings = settings;
        this.configManager = configManager;
        // Derived once from the server URL and never recomputed.
        this.url = fetchUrl(settings.serverUrl);
    }

    // The fetch endpoint on the server's scheme, host and port, like the system config's.
    private static String fetchUrl(String serverUrl) {
        try {
            URL server = new URL(serverUrl);
            // Only scheme, host and port are kept. getPort() is -1 when the URL names no port, so
            // the colon part is left out. Path and query are always dropped.
            return server.getProtocol() + "://" + server.getHost() + (server.getPort() > 0 ? ":" + server.getPort() : "")
                    + "/v1/remote-config/get";
        } catch (MalformedURLException e) {
            // An unparsable server URL leaves url empty instead of throwing from the constructor.
            return "";
        }
    }

    /** Opens the template's prefs on first use (the constructor runs under the configs lock). */
    public void prepare() {
        // The null check runs under lock, so concurrent first callers create only one storage
        // plugin.
        synchronized (lock) {
            if (storage == null) {
                storage = new ConfigStoragePlugin(context, settings.appId, settings.templateCode);
            }
        }
    }

    /** Reads the cached fetch result and the defaults, once. */
    public void loadLocal() {
        prepare();
        synchronized (lock) {
            if (loaded) {
                return;
            }
            // The flag is set before parsing, so an unreadable cache is logged once and not
            // retried. Fields parsed before the failure keep their new values.
            loaded = true;
            // The cast unboxes into a long, so the value stored for key 1001 must be a non-null
            // Long.
            lastFetchTime = (Long) storage.get(1001);
            try {
                JSONObject cached = new JSONObject((String) storage.get(1002));
                // Cached values are taken whatever the effectMode. This is how a body saved in
                // "next" mode by applyResponse reaches remoteValues when a fresh instance loads.
                applyInfo(cached);
                remoteValues = values(cached);
                // Defaults are parsed last, so a corrupt cached body also leaves defaults empty.
                defaults = new JSONObject((String) storage.get(1008));
            } catch (JSONException e) {
                Logger.error("cached remote config is unreadable: " + e.getMessage());
            }
        }
    }

    public void setDefaults(JSONObject params) {
        // Running loadLocal first means a later cache read cannot overwrite the defaults set here.
        loadLocal();
        synchronized (lock) {
            defaults = params;
            // Saved as text under key 1008, the key loadLocal parses defaults from.
            storage.save(1008, params.toString());
            Logger.info("set default params success");
        }
        // Submitted after the lock has been released.
        a_2.getInstance().execute(new TaskRunnable(configManager, 16));
    }

    /** Whether the last fetch result has not expired yet. */
    public boolean isCacheValid() {
        loadLocal();
        synchronized (lock) {
            // expireTime is in seconds, so the millisecond clock is divided down with integer
            // division. With expireTime 1000, a clock of 1000999 ms gives 1000 and the cache is
            // still valid; at 1001000 ms it is not.
            return expireTime != 0L && System.currentTimeMillis() / 1000L <= expireTime;
        }
    }

    /** Caches a successful fetch, schedules the refetch at its expiry and notifies the listeners. */
    public void applyResponse(FetchResponse response) {
        JSONObject body = response.body;
        long now = ServiceLocator.now();
        loadLocal();
        synchronized (lock) {
            // Fetch time and raw body are persisted under keys 1001 and 1002, the keys loadLocal
            // reads back.
            lastFetchTime = now;
            storage.save(1001, now);
            storage.save(1002, body.toString());
            applyInfo(body);
            // In "next" mode the body is saved, but this instance keeps serving its old
            // remoteValues.
            if (!TextUtils.equals(effectMode, "next")) {
                remoteValues = values(body);
            }
        }
        // Only an expiry still in the future schedules a refetch. An expireTime of 0, or one
        // already past, schedules nothing.
        if (expireTime * 1000L > now) {
            TimerWorkerManager timer = TimerWorkerManager.getInstance();
            TaskKey key = new TaskKey(settings.appId, settings.templateCode);
            // The timer state is locked on the timer object, outside this template's lock.
            synchronized (timer) {
                // TaskKey compares by value, so a refetch already pending for the same app and
                // template is not scheduled twice. For example, expireTime 1000 s and now 995000
                // ms give a delay of 1001 * 1000 - 995000 = 6000 ms.
                if (!timer.pending.contains(key)) {
                    timer.pending.add(key);
                    // The second after expireTime: within it the cache still counts as valid and the refetch is skipped.
                    timer.timerHandler.sendMessageDelayed(timer.timerHandler.obtainMessage(0, key), (expireTime + 1) * 1000L - now);
                }
            }
        }
        a_2 executor = a_2.getInstance();
        // Listeners receive this body's values even in "next" mode, when remoteValues has not
        // changed.
        executor.execute(new FetchListenerNotifier(this, values(body)));
        executor.execute(new TaskRunnable(configManager, 16));
    }

    /** -1..-99: the server no longer serves this template to the app, so its cached values are dropped. */
    public void handleErrorCode(int status) {
        loadLocal();
        // Values are cleared both in memory and in storage. expireTime 0 makes isCacheValid false,
        // and the saved "{}" reloads later as no values with expireTime 0. Defaults are kept.
        synchronized (lock) {
            remoteValues = new JSONObject();
            expireTime = 0L;
            storage.save(1002, "{}");
        }
        Logger.info("template " + settings.templateCode + " is unavailable (" + status + "), cached values cleared");
        a_2.getInstance().execute(new TaskRunnable(configManager, 16));
    }

    /** -202/-203: the server rejected the saved local user id; it is dropped and the fetch made once more without it. */
    public void resetOnAuthError() {
        UserStoragePlugin users = (UserStoragePlugin) configManager.sources;
        // With no saved id there is nothing to reset. This also ends the retries, since the
        // retried fetch runs after the id has been cleared.
        if (users == null || TextUtils.isEmpty((String) users.get(1010))) {
            return;
        }
        // Both keys are written before the DispatchTask is submitted.
        users.save(1010, "");
        users.save(1007, -1L);
        a_2.getInstance().execute(new DispatchTask(21, settings.appId, settings.templateCode));
    }

    private void applyInfo(JSONObject body) {
        // A body without templateInfo resets effectMode to "" and expireTime to 0. A missing field
        // inside it does the same, since optString gives "" and optLong gives 0.
        JSONObject info = body.optJSONObject("templateInfo");
        effectMode = info != null ? info.optString("effectMode") : "";
        expireTime = info != null ? info.optLong("expireTime") : 0L;
    }

    private static JSONObject values(JSONObject body) {
        JSONObject values = body.optJSONObject("config");
        // Never null: a body without an object under "config" yields an empty object.
        return values != null ? values : new JSONObject();
    }
}
