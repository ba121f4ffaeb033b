/*
 * Each instance puts the process uid and pid in front of its tag once, at construction. info
 * formats with the US locale only when there are arguments, and logs under PlayCore only when that
 * tag allows INFO.
 */
package common;

import android.util.Log;

import java.util.Locale;

/**
 * A tagged logger of the Play Core client.
 */
public final class AdRenderState {
    public final String tag;

    public AdRenderState(String tag) {
        this.tag = "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " + tag;
    }

    public static String format(String tag, String fmt, Object[] args) {
        return tag + " : " + (args.length > 0 ? String.format(Locale.US, fmt, args) : fmt);
    }

    public void info(String fmt, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, fmt, args));
        }
    }
}
