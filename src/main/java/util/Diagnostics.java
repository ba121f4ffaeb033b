/*
 * Thin wrappers for an argument check and a warning log. checkArgument throws
 * IllegalArgumentException when the expression is false.
 */
package util;

import android.util.Log;

import androidx.media3.common.util.Assertions;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
