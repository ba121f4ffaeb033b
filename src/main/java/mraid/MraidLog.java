/*
 * Static logging that renders a LogMessage to text and writes it to the Android debug or error log
 * under the given tag.
 */
package mraid;

import android.util.Log;

/** The MRAID module's log. */
public final class MraidLog {
    public static void debug(String tag, LogMessage message) {
        // Formatting happens only here, when the message is written.
        Log.d(tag, message.toString());
    }

    public static void error(String tag, LogMessage message) {
        Log.e(tag, message.toString());
    }
}
