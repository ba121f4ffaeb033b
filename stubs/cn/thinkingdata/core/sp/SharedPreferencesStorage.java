// Stand-in for ThinkingData core: one value kept under one SharedPreferences key (String by default), loaded lazily.
package cn.thinkingdata.core.sp;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class SharedPreferencesStorage {
    private final Future<SharedPreferences> prefs;
    public final String storageKey;
    public Object data;
    private boolean loaded;

    public SharedPreferencesStorage(Future<SharedPreferences> prefs, String storageKey) {
        this.prefs = prefs;
        this.storageKey = storageKey;
    }

    // Default value when the key is absent.
    public Object create() {
        return null;
    }

    public void save(SharedPreferences.Editor editor, Object value) {
        editor.putString(storageKey, value == null ? null : value.toString());
        editor.apply();
    }

    public void load(SharedPreferences sp) {
        String s = sp.getString(storageKey, null);
        if (s == null) {
            put(create());
        } else {
            data = s;
        }
    }

    public synchronized Object get() {
        if (!loaded) {
            loaded = true;
            SharedPreferences sp = prefs();
            if (sp != null) load(sp);
        }
        return data;
    }

    public synchronized void put(Object value) {
        data = value;
        loaded = true;
        SharedPreferences sp = prefs();
        if (sp != null) save(sp.edit(), value);
    }

    private SharedPreferences prefs() {
        try {
            return prefs.get();
        } catch (Exception e) {
            return null;
        }
    }
}
