/*
 * Writes verbose trace lines under one fixed log tag through a shared instance.
 */
package plugins;

import android.util.Log;

/** The HTTP request lifecycle's logger. */
public final class EngineLog {
    public static final EngineLog LOG = new EngineLog();

    public void trace(String message) {
        Log.v("HttpRequestLifecycle", message);
    }
}
