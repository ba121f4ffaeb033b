/*
 * The Handler is bound to the given Looper rather than the creating thread's, so posted save tasks
 * run on that looper's thread.
 */
package worker;

import android.os.Handler;
import android.os.Looper;

import cn.thinkingdata.remoteconfig.task.VariantHolder;

/** The handler of a save-message worker's thread; it runs the save tasks its holder posts. */
public final class SaveMessageHandler extends Handler {
    public SaveMessageHandler(VariantHolder holder, Looper looper) {
        super(looper);
    }
}
