/*
 * Lazily created singleton. Its preferences are opened during a getInstance call once
 * TDApp.context is set; until then putString silently drops writes.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.thinkingdata.core.TDApp;

/**
 * The remote-config and strategy prefs "td_strategy_sp" (client params "td_client_value", cached system configs
 * "td_system_config_<appId>"), opened from the TD context once TDApp.init has given one.
 */
public final class BillingListener {
    private static BillingListener instance;
    public SharedPreferences preferences;

    public static synchronized BillingListener getInstance() {
        if (instance == null) {
            instance = new BillingListener();
        }
        // Retried on every call, so an instance first fetched before TDApp.init still gets its
        // preferences on a later call.
        if (instance.preferences == null && TDApp.context != null) {
            instance.preferences = TDApp.context.getSharedPreferences("td_strategy_sp", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            // apply writes to disk asynchronously and reports no error.
            preferences.edit().putString(key, value).apply();
        }
    }
}
