// Stand-in for Moloco SDK: its logger, writing to android.util.Log.
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
