/*
 * A runnable whose type picks the work. Only type 16 does anything, logging one debug line; every
 * other type returns without effect.
 */
package tasks;

import com.zalnoren.util.debug.ZalnoRenDebug;

/**
 * Work run on the delegate's background handler; the selector picks it.
 */
public final class BackgroundTask implements Runnable {
    public final int type;

    public BackgroundTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 16:
                // Posted 1.5 s after ActivityDelegate.init: the background thread is up.
                ZalnoRenDebug.LogD("love_common", "BackgroundThread ready");
                return;
            default:
                return;
        }
    }
}
