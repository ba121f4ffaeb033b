/*
 * Static logging front end gated by one flag; every method does nothing until enabled is set to
 * true.
 */
package logging;

import android.util.Log;

/** Log of the ThinkingData remote-config and strategy modules; silent unless enabled. */
public class Logger {
    private static final String TAG = "ThinkingData";
    /**
     * The field is volatile, so setting it on one thread is seen by logging calls on other
     * threads.
     */
    public static volatile boolean enabled;

    public static void log(String message) {
        // Same as debug: the message goes out at debug level.
        debug(message);
    }

    public static void debug(String message) {
        if (enabled) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    // The message object is only turned into text when the log is on.
    public static void debug(String tag, Object message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void warning(String tag, Object message) {
        if (enabled) {
            Log.w(tag, String.valueOf(message));
        }
    }
}
