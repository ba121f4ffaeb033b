/*
 * Wraps a load callback so that the loading executor is shut down after the result is delivered,
 * whatever the result.
 */
package androidx.emoji2.text;

import android.graphics.Typeface;

import app.ads.AdCloseHandler;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the load result on and then shuts the loading executor down, whichever way the load ended. */
public final class i {
    public final AdCloseHandler callback;
    public final ThreadPoolExecutor executor;

    public i(AdCloseHandler callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Typeface font) {
        try {
            callback.onLoaded(font);
        } finally {
            // Runs in finally, so the executor stops even when the callback throws; that exception
            // still reaches the caller. shutdown lets queued work finish but accepts no new work.
            executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
