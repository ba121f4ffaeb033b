/*
 * Static wrappers over android.util.Log with a fixed tag, plus one overload that takes the
 * caller's tag.
 */
package logging;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * The ad SDK's debug log; the message lambdas are built only when called.
 */
public final class DebugLog {
    private static final String TAG = "BidMachine";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logThrowable(Throwable throwable) {
        // Only the throwable is logged, at warning level.
        Log.w(TAG, throwable);
    }

    public static void warning(Function0<String> message) {
        // The supplier is invoked on every call, whatever the device's log level.
        Log.w(TAG, message.invoke());
    }

    public static void error(Function0<String> message) {
        Log.e(TAG, message.invoke());
    }
}
