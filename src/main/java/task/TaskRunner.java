/*
 * Wraps one main-looper handler. post and the delayed sends always queue, while runOnUiThread runs
 * inline when the caller is already on the main thread. sendMessageDelayed makes the same call as
 * sendDelayed.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import app.ad.core.AdMessageHandler;

/**
 * The app's main-thread sender: tasks and numbered messages go to the type-0 AdMessageHandler on the main looper.
 */
public final class TaskRunner {
    public final Handler handler = new AdMessageHandler(Looper.getMainLooper(), 0);

    public static TaskRunner getInstance() {
        return locator.ServiceLocator.getTaskRunner();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs at once on the main thread (so the caller sees its exceptions), else posts it there. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void sendDelayed(int what, long delayMs) {
        // Sends an empty message with only what set; for example, (3, 500) reaches the handler
        // about half a second later.
        handler.sendEmptyMessageDelayed(what, delayMs);
    }

    public void sendMessageDelayed(int what, long delayMs) {
        sendDelayed(what, delayMs);
    }
}
