/*
 * Each call writes one logcat line in the form [source] message.
 */
package common;

import android.util.Log;

/** Logs under one tag; level 1 is a warning, 4 info, anything else debug. */
public class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void write(String source, String format, int level, Object... args) {
        int priority = level == 1 ? Log.WARN : level == 4 ? Log.INFO : Log.DEBUG;
        // Without arguments the format is logged as it stands, so a % needs no escaping; with
        // arguments, String.format uses the default locale.
        String message = args.length == 0 ? format : String.format(format, args);
        Log.println(priority, tag, "[" + source + "] " + message);
    }
}
