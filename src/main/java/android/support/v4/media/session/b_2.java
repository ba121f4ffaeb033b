/*
 * Sets a boolean preference flag to true.
 */
package android.support.v4.media.session;

import android.content.SharedPreferences;

import app.device.CommonUtils;

/**
 * R8 outline: stores true under the key in the app's preferences (skipped while they are unavailable).
 */
public final class b_2 {
    public static void setFlag(String key) {
        SharedPreferences preferences = CommonUtils.getPreferences();
        if (preferences != null) {
            // apply updates memory at once and writes to disk in the background. Setting a flag
            // that is already true changes nothing.
            preferences.edit().putBoolean(key, true).apply();
        }
    }
}
