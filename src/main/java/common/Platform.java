/*
 * Reads the API level once into a constant when the class loads.
 */
package common;

import android.os.Build;

/** The device's API level (media Util.SDK_INT). */
public final class Platform {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;
}
