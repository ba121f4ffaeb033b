/*
 * Reads the device API level once, when the class loads.
 */
package platform;

import android.os.Build;

/** The device's API level (media3 Util.SDK_INT). */
public final class Sdk {
    public static final int version = Build.VERSION.SDK_INT;
}
