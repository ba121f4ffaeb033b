/*
 * Keeps per-app, per-client stop switches parsed from JSON and answers whether the RCC or strategy
 * client should stop. loadLocalConfig parses the copy cached in BillingListener, then requests the
 * server copy, which ConfigFetchCallback caches and feeds back through applySystemConfig. Every
 * read and append of the entry list holds configLock, and entries are only ever appended.
 */
package cn.thinkingdata.remoteconfig.sysconfig;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.thinkingdata.core.network.Request;
import cn.thinkingdata.core.network.TEHttpClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import storage.BillingListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemConfigManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SystemConfigManager instance;

    private final Object configLock = new Object();
    private final List<SystemConfigEntry> systemConfigs = new ArrayList<>();

    private SystemConfigManager() {}

    /**
     * Static entry for ConfigFetchCallback, since the parser is private.
     */
    public static void applySystemConfig(SystemConfigManager manager, String appId, String config) {
        manager.parseSystemConfig(appId, config);
    }

    public static SystemConfigManager getInstance() {
        if (instance == null) {
            synchronized (SystemConfigManager.class) {
                if (instance == null) {
                    instance = new SystemConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stops when the matching entry is disabled or lists version. With no matching entry it
     * returns false.
     */
    private boolean isStop(String appId, String clientName, String version) {
        synchronized (this.configLock) {
            for (Iterator<SystemConfigEntry> it = this.systemConfigs.iterator(); it.hasNext(); ) {
                SystemConfigEntry entry = it.next();
                // only the first entry for this app and client decides
                if (TextUtils.equals(appId, entry.appId) && TextUtils.equals(clientName, entry.clientName)) {
                    if (entry.disabled) {
                        return true;
                    }
                    List list = entry.disabledVersions;
                    // For example, an entry with disabled false and the list ["1.2.4"] makes
                    // isRCCStop true. With no list, the answer is false.
                    return list != null && list.contains(version);
                }
            }
            return false;
        }
    }

    /**
     * Expects an object of client objects, e.g. {"rcc_client":{"disabled":true}}. Non-object
     * values are skipped, a missing "disabled" reads as false, and text that is not a JSON object
     * adds nothing. Each call appends, so a second parse for the same app adds entries after the
     * earlier ones, and isStop uses the first match.
     */
    private void parseSystemConfig(String appId, String config) {
        try {
            JSONObject clients = new JSONObject(config);
            Iterator<String> keys = clients.keys();
            while (keys.hasNext()) {
                String clientName = keys.next();
                JSONObject client = clients.optJSONObject(clientName);
                if (client != null) {
                    SystemConfigEntry entry = new SystemConfigEntry();
                    entry.appId = appId;
                    entry.clientName = clientName;
                    entry.disabled = client.optBoolean("disabled");
                    JSONArray versions = client.optJSONArray("disabled_version_list");
                    if (versions != null) {
                        entry.disabledVersions = new ArrayList<>();
                        for (int i = 0; i < versions.length(); i++) {
                            entry.disabledVersions.add(versions.optString(i));
                        }
                    }
                    synchronized (this.configLock) {
                        this.systemConfigs.add(entry);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty "{}" config adds no entries, so this stays false.
     */
    public boolean isFindAppIdConfig(String appId) {
        synchronized (this.configLock) {
            for (Iterator<SystemConfigEntry> it = this.systemConfigs.iterator(); it.hasNext(); ) {
                SystemConfigEntry entry = it.next();
                if (entry != null && TextUtils.equals(entry.appId, appId)) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean isRCCStop(String appid) {
        return isStop(appid, "rcc_client", "1.2.4");
    }

    /**
     * Strategy is stopped whenever RCC is stopped, whatever version is.
     */
    public boolean isStrategyStop(String appId, String version) {
        if (!isRCCStop(appId)) {
            return isStop(appId, "strategy_client", version);
        }
        return true;
    }

    /**
     * Runs only while the app has no entries. It parses the cached config, or "{}" when no
     * preferences exist, then requests the server copy, whose answer arrives later through the
     * callback.
     */
    public void loadLocalConfig(String appid, String serverUrl) {
        if (isFindAppIdConfig(appid)) {
            return;
        }
        BillingListener store = BillingListener.getInstance();
        String key = "td_system_config_" + appid;
        SharedPreferences preferences = (SharedPreferences) store.preferences;
        parseSystemConfig(appid, preferences != null ? preferences.getString(key, "{}") : "{}");
        loadRemoteSystemConfig(appid, serverUrl);
    }

    public void loadRemoteSystemConfig(String appId, String serverUrl) {
        // A null URL sends nothing, and a malformed one throws and is dropped silently.
        if (serverUrl != null) {
            try {
                URL url = new URL(serverUrl);
                String baseUrl = new StringBuilder().append(url.getProtocol()).append("://").append(url.getHost())
                        .append(url.getPort() > 0 ? ":" + url.getPort() : "").toString();
                new TEHttpClient.Builder().build().newCall(new Request.Builder().url(baseUrl + "/v1/remote-config/config?appid=" + appId).get().build()).enqueue(new ConfigFetchCallback(this, appId));
            } catch (Exception e) {
            }
        }
    }
}
