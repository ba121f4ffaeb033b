/*
 * Writes an error-level log line, with the exception's stack trace, under the given tag.
 */
package ads;

import android.util.Log;

/** Logs a background runnable that failed (TaskRunnable case 0). */
public final class AdCloseHandler {
    public static void logFailure(String tag, String message, Exception error) {
        Log.e(tag, message, error);
    }
}
