// Stand-in for ThinkingData core: a SharedPreferences file whose keyed storages the subclass creates.
package cn.thinkingdata.core.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public abstract class AbstractStoragePlugin {
    protected Future<SharedPreferences> storedSharedPrefs;

    public AbstractStoragePlugin(Context context, String prefsName) {
        storedSharedPrefs = CompletableFuture.completedFuture(context.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
        createStorage(context);
    }

    public abstract void createStorage(Context context);

    public abstract SharedPreferencesStorage getSharePreferenceStorage(int key);

    public Object get(int key) {
        SharedPreferencesStorage s = getSharePreferenceStorage(key);
        return s == null ? null : s.get();
    }

    public void save(int key, Object value) {
        SharedPreferencesStorage s = getSharePreferenceStorage(key);
        if (s != null) s.put(value);
    }
}
