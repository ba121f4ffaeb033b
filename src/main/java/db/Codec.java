/*
 * Static helpers only; the private constructor blocks instances.
 */
package db;

import android.content.SharedPreferences;

/** Long values kept in preferences. */
public final class Codec {
    private Codec() {
    }

    public static long readLong(SharedPreferences preferences, String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void writeLong(SharedPreferences preferences, String key, long value) {
        // apply updates memory at once and writes to disk in the background, reporting no failure.
        preferences.edit().putLong(key, value).apply();
    }
}
