/*
 * Reads the device API level once, at class load, for shared use.
 */
package util;

import android.os.Build;

public final class SessionConstants {
    /** The device's API level. */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private SessionConstants() {
    }
}
