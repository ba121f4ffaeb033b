/*
 * Extends SharedPreferencesStorage with a kind code. The kind decides the prefs key in the
 * three-argument constructor, the default from create(), and the SharedPreferences type used by
 * save() and load(). Each method checks its own set of kinds and hands every other kind to the
 * base class. create() covers 0, 1, 2, 3, 5, 10, 14 and 16, while save() and load() cover 4, 6, 7,
 * 8, 10, 12, 13, 15 and 16. Only 10 and 16 are handled by all three.
 */
package cn.thinkingdata.remoteconfig.sp;

import android.content.SharedPreferences;

import cn.thinkingdata.core.sp.SharedPreferencesStorage;

import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedPrefStorage extends SharedPreferencesStorage {

    public final int kind;
    
    /**
     * For example, type 4 with token "t1" gives "last_fetch_time_t1". Every type except 3 and 4,
     * including 0, gets the "default_config_temp_" prefix.
     */
    private static String storageKey(int type, String token) {
        switch (type) {
            case 3:
                return "last_fetch_config_" + token;
            case 4:
                return "last_fetch_time_" + token;
            default:
                return "default_config_temp_" + token;
        }
    }

    public TypedPrefStorage(Future future) {
        super(future, "loginID");
        kind = 11;
    }

    public TypedPrefStorage(Future future, String token, int kind) {
        super(future, storageKey(kind, token));
        this.kind = kind;
    }

    /**
     * The key is used as given. The boolean only tells this overload apart from the derived-key
     * one.
     */
    public TypedPrefStorage(Future future, String key, int kind, boolean unused) {
        super(future, key);
        this.kind = kind;
    }

    @Override
    public Object create() {
        int i = this.kind;
        if (i == 0) {
            return "{}";
        }
        if (i == 16) {
            return new JSONObject();
        }
        if (i == 14) {
            // Returns a different UUID on every call.
            return UUID.randomUUID().toString();
        }
        if (i == 1) {
            return "";
        }
        if (i == 2) {
            return "";
        }
        if (i == 5) {
            return "";
        }
        if (i == 3) {
            return "{}";
        }
        if (i == 10) {
            return 0L;
        }
        return super.create();
    }

    /**
     * Casts obj to the kind's Java type. A wrong type throws ClassCastException, and null throws
     * NullPointerException on unboxing for the long, boolean and int kinds. Kinds 4, 7 and 10 are
     * written the same way, and apply() writes asynchronously.
     */
    @Override
    public void save(SharedPreferences.Editor edit, Object obj) {
        int i = this.kind;
        if (i == 4) {
            Long value = (Long) obj;
            edit.putLong(this.storageKey, value.longValue());
            edit.apply();
        } else if (i == 6) {
            String value = (String) obj;
            edit.putString(this.storageKey, value);
            edit.apply();
        } else if (i == 7) {
            Long value = (Long) obj;
            edit.putLong(this.storageKey, value.longValue());
            edit.apply();
        } else if (i == 8) {
            Boolean value = (Boolean) obj;
            edit.putBoolean(this.storageKey, value.booleanValue());
            edit.apply();
        } else if (i == 10) {
            Long value = (Long) obj;
            edit.putLong(this.storageKey, value.longValue());
            edit.apply();
        } else if (i == 12) {
            Boolean value = (Boolean) obj;
            edit.putBoolean(this.storageKey, value.booleanValue());
            edit.apply();
        } else if (i == 13) {
            Boolean value = (Boolean) obj;
            edit.putBoolean(this.storageKey, value.booleanValue());
            edit.apply();
        } else if (i == 15) {
            Integer value = (Integer) obj;
            edit.putInt(this.storageKey, value.intValue());
            edit.apply();
        } else if (i == 16) {
            JSONObject json = (JSONObject) obj;
            String jsonString;
            if (json != null) {
                jsonString = json.toString();
            } else {
                // SharedPreferences.Editor treats a null string as removing the key, so the next
                // kind 16 load() finds no value.
                jsonString = null;
            }
            edit.putString(this.storageKey, jsonString);
            edit.apply();
        } else {
            super.save(edit, obj);
        }
    }

    /**
     * Sets data to the stored value or a per-kind default. Kind 7 defaults to -1, kind 8 to true,
     * kinds 12 and 13 to false, 4, 10 and 15 to 0, and 6 to "".
     */
    @Override
    public void load(SharedPreferences sharedPreferences) {
        int i = this.kind;
        if (i == 4) {
            this.data = Long.valueOf(sharedPreferences.getLong(this.storageKey, 0L));
        } else if (i == 6) {
            this.data = sharedPreferences.getString(this.storageKey, "");
        } else if (i == 7) {
            this.data = Long.valueOf(sharedPreferences.getLong(this.storageKey, -1L));
        } else if (i == 8) {
            this.data = Boolean.valueOf(sharedPreferences.getBoolean(this.storageKey, true));
        } else if (i == 10) {
            this.data = Long.valueOf(sharedPreferences.getLong(this.storageKey, 0L));
        } else if (i == 12) {
            this.data = Boolean.valueOf(sharedPreferences.getBoolean(this.storageKey, false));
        } else if (i == 13) {
            this.data = Boolean.valueOf(sharedPreferences.getBoolean(this.storageKey, false));
        } else if (i == 15) {
            this.data = Integer.valueOf(sharedPreferences.getInt(this.storageKey, 0));
        } else if (i == 16) {
            String string = sharedPreferences.getString(this.storageKey, null);
            if (string == null) {
                // A missing key is filled with an empty object through put instead of a direct
                // assignment to data.
                put(new JSONObject());
            } else {
                try {
                    this.data = new JSONObject(string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.load(sharedPreferences);
        }
    }
}
