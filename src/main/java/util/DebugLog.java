/*
 * Writes log lines under one fixed tag at error, warning, debug and info levels.
 */
package util;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/** The ad SDK's logger. */
public final class DebugLog {
    private static final String TAG = "BidMachine";

    private DebugLog() {
    }

    public static void logError(Throwable t) {
        // String.valueOf turns a null exception message into "null", so Log.e always gets a
        // message string.
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    /** The message is built only here, when it is logged. */
    public static void debug(Function0<?> message) {
        // A null result from the lambda is logged as "null".
        Log.d(TAG, String.valueOf(message.invoke()));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
