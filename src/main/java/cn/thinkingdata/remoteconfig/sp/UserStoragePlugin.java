/*
 * Keeps five user-identity entries under fixed keys in the app's SharedPreferences and exposes
 * them by ids 1003, 1004, 1007, 1009 and 1010. Any other id gives null.
 */
package cn.thinkingdata.remoteconfig.sp;

import android.content.Context;

import cn.thinkingdata.core.sp.AbstractStoragePlugin;
import cn.thinkingdata.core.sp.SharedPreferencesStorage;

public final class UserStoragePlugin extends AbstractStoragePlugin {

    public TypedPrefStorage lastAccountId;
    public TypedPrefStorage userIdExpiredTime;
    public TypedPrefStorage lastClientUserId;
    public TypedPrefStorage lastModifyFile;

    public TypedPrefStorage localUserId;

    public UserStoragePlugin(Context context, String appId) {
        super(context, appId);
    }

    @Override
    public void createStorage(Context context) {
        // Kind 6 loads a string defaulting to "", and kind 7 loads a long defaulting to -1. Kinds
        // 1, 2 and 5 only get an empty-string create() default, leaving save and load to the base
        // class.
        this.localUserId = new TypedPrefStorage(this.storedSharedPrefs, "local_user_id", 6, false);
        this.userIdExpiredTime = new TypedPrefStorage(this.storedSharedPrefs, "user_id_expired_time", 7, false);
        this.lastClientUserId = new TypedPrefStorage(this.storedSharedPrefs, "last_client_user_id", 2, false);
        this.lastAccountId = new TypedPrefStorage(this.storedSharedPrefs, "last_account_id", 1, false);
        this.lastModifyFile = new TypedPrefStorage(this.storedSharedPrefs, "last_modify_file", 5, false);
    }

    @Override
    public SharedPreferencesStorage getSharePreferenceStorage(int id) {
        if (id == 1007) {
            return this.userIdExpiredTime;
        }
        if (id == 1010) {
            return this.localUserId;
        }
        if (id == 1003) {
            return this.lastClientUserId;
        }
        if (id == 1004) {
            return this.lastAccountId;
        }
        if (id == 1009) {
            return this.lastModifyFile;
        }
        return null;
    }

}
