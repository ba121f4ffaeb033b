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

/**
 * Process-wide list of per-app, per-client disable entries, guarded by configLock. Entries are
 * only appended, never replaced or removed.
 */
public class SystemConfigManager {

    private static volatile SystemConfigManager instance;

    private final Object configLock = new Object();
    private final List<SystemConfigEntry> systemConfigs = new ArrayList<>();

    private SystemConfigManager() {}

    public static void applySystemConfig(SystemConfigManager manager, String appId, String config) {
        manager.parseSystemConfig(appId, config);
    }

    /**
     * Double-checked locking. instance must stay volatile so other threads never see a half-built
     * manager.
     */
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
     * Stops when the matching entry is disabled or lists version str3. With no matching entry it
     * returns false.
     */
    private boolean isStop(String str, String str2, String str3) {
        synchronized (this.configLock) {
            for (Iterator<SystemConfigEntry> it = this.systemConfigs.iterator(); it.hasNext(); ) {
                SystemConfigEntry systemConfigEntry = it.next();
                // only the first entry for this app and client decides
                if (TextUtils.equals(str, systemConfigEntry.appId) && TextUtils.equals(str2, systemConfigEntry.clientName)) {
                    if (systemConfigEntry.disabled) {
                        return true;
                    }
                    List list = systemConfigEntry.disabledVersions;
                    return list != null && list.contains(str3);
                }
            }
            return false;
        }
    }

    /**
     * Each top-level key is a client name, and a value that is not an object is skipped. A missing
     * "disabled" reads as false. Invalid JSON fails in the JSONObject constructor, so nothing is
     * added.
     */
    private void parseSystemConfig(String str, String str2) {
        try {
            JSONObject jSONObject = new JSONObject(str2);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                JSONObject optJSONObject = jSONObject.optJSONObject(next);
                if (optJSONObject != null) {
                    SystemConfigEntry systemConfigEntry = new SystemConfigEntry();
                    systemConfigEntry.appId = str;
                    systemConfigEntry.clientName = next;
                    systemConfigEntry.disabled = optJSONObject.optBoolean("disabled");
                    JSONArray optJSONArray = optJSONObject.optJSONArray("disabled_version_list");
                    if (optJSONArray != null) {
                        systemConfigEntry.disabledVersions = new ArrayList<>();
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            systemConfigEntry.disabledVersions.add(optJSONArray.optString(i));
                        }
                    }
                    synchronized (this.configLock) {
                        this.systemConfigs.add(systemConfigEntry);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isFindAppIdConfig(String str) {
        synchronized (this.configLock) {
            for (Iterator<SystemConfigEntry> it = this.systemConfigs.iterator(); it.hasNext(); ) {
                SystemConfigEntry systemConfigEntry = it.next();
                if (systemConfigEntry != null && TextUtils.equals(systemConfigEntry.appId, str)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The RCC client is always checked against the fixed version "1.2.4".
     */
    public boolean isRCCStop(String appid) {
        return isStop(appid, "rcc_client", "1.2.4");
    }

    /**
     * Strategy is stopped whenever RCC is stopped, whatever str2 is.
     */
    public boolean isStrategyStop(String str, String str2) {
        if (!isRCCStop(str)) {
            return isStop(str, "strategy_client", str2);
        }
        return true;
    }

    /**
     * Skipped once any entry exists for appid. A cached "{}" adds no entry, so a later call
     * repeats both loads. Cached entries go in before remote ones, so they come first in isStop.
     */
    public void loadLocalConfig(String appid, String str) {
        if (isFindAppIdConfig(appid)) {
            return;
        }
        BillingListener store = BillingListener.getInstance();
        String key = "td_system_config_" + appid;
        SharedPreferences preferences = (SharedPreferences) store.preferences;
        // Without preferences this parses "{}" and adds nothing.
        parseSystemConfig(appid, preferences != null ? preferences.getString(key, "{}") : "{}");
        loadRemoteSystemConfig(appid, str);
    }

    /**
     * A null URL does nothing. A malformed URL or any failure while building the call is dropped
     * silently.
     */
    public void loadRemoteSystemConfig(String appId, String serverUrl) {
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
