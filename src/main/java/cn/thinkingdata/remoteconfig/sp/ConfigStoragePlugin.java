/*
 * Keeps three SharedPreferencesStorage slots in one of two layouts chosen by mode, and maps
 * integer ids to them in getSharePreferenceStorage. Mode 1 fills the slots in createStorage with a
 * random UUID under "randomID", a "loginID" entry and a long keyed by the process name. Mode 0
 * fills them in the three-argument constructor with keys built from the template code.
 */
package cn.thinkingdata.remoteconfig.sp;

import android.content.Context;

import cn.thinkingdata.core.sp.AbstractStoragePlugin;
import cn.thinkingdata.core.sp.SharedPreferencesStorage;
import cn.thinkingdata.core.utils.ProcessUtil;

public final class ConfigStoragePlugin extends AbstractStoragePlugin {

    public SharedPreferencesStorage defaultConfigTemp;
    public SharedPreferencesStorage lastFetchConfig;
    public SharedPreferencesStorage lastFetchTime;

    /**
     * Set once per instance. 1 selects the createStorage layout and ids 4, 5 and 9. 0 selects the
     * constructor-built layout and ids 1001, 1002 and 1008.
     */
    public final int mode;

    public ConfigStoragePlugin(Context context, String appId) {
        super(context, appId);
        mode = 1;
        // The base constructor ran createStorage while mode was still 0, so the mode 1 storages are built now.
        createStorage(context);
    }

    /**
     * This constructor never calls createStorage, because with mode 0 its switch does nothing, so
     * the fields are assigned here.
     */
    public ConfigStoragePlugin(Context context, String appId, String templateCode) {
        // The prefs file name comes from the app id, e.g. app id "abc" gives "td.remote.config.abc".
        super(context, "td.remote.config." + appId);
        mode = 0;
        // TypedPrefStorage.storageKey prefixes templateCode with "last_fetch_config_" for kind 3,
        // "last_fetch_time_" for kind 4 and "default_config_temp_" for kind 0.
        this.lastFetchConfig = new TypedPrefStorage(this.storedSharedPrefs, templateCode, 3);
        this.defaultConfigTemp = new TypedPrefStorage(this.storedSharedPrefs, templateCode, 0);
        this.lastFetchTime = new TypedPrefStorage(this.storedSharedPrefs, templateCode, 4);
    }

    @Override
    public void createStorage(Context context) {
        switch (this.mode) {
            case 0:
                break;
            default:
                this.defaultConfigTemp = new TypedPrefStorage(this.storedSharedPrefs, "randomID", 14, false);
                // The single-argument constructor uses the fixed key "loginID" and kind 11, which
                // no branch of TypedPrefStorage handles, so defaults, reads and writes all come
                // from the base class.
                this.lastFetchConfig = new TypedPrefStorage(this.storedSharedPrefs);
                String packageName;
                try {
                    packageName = ProcessUtil.getCurrentProcessName(context);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // With no process name, the key becomes just "_lastInstallTime".
                    packageName = "";
                }
                this.lastFetchTime = new TypedPrefStorage(this.storedSharedPrefs, packageName + "_lastInstallTime", 10, false);
                break;
        }
    }

    @Override
    public SharedPreferencesStorage getSharePreferenceStorage(int id) {
        switch (this.mode) {
            case 1:
                if (id == 4) {
                    return this.lastFetchTime;
                }
                if (id == 5) {
                    return this.lastFetchConfig;
                }
                if (id == 9) {
                    return this.defaultConfigTemp;
                }
                return null;
            default:
                if (id == 1008) {
                    return this.defaultConfigTemp;
                }
                if (id == 1001) {
                    return this.lastFetchTime;
                }
                if (id == 1002) {
                    return this.lastFetchConfig;
                }
                return null;
        }
    }
}
