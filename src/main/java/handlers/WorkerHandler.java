/*
 * A Handler on a given looper whose work depends on the selector. Only selector 3 acts: it treats
 * each message's obj as a key in the owner timer's pending collection and submits a refetch task
 * for that key. Removing the key decides whether the task runs, so each key fires at most once for
 * each time it was added.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dispatch2.TaskRunnable;

import cn.thinkingdata.remoteconfig.task.TimerWorkerManager;
import cn.thinkingdata.remoteconfig.task.a_2;

/**
 * R8-merged handlers; the selector picks the role. 3: the remote-config timer thread's messages: a template key
 * whose cached config expires now (TemplateConfig.applyResponse) is refetched, unless a failed fetch took it out
 * of the pending list meanwhile.
 */
public final class WorkerHandler extends Handler {
    public final int selector;
    public final Object owner;

    public WorkerHandler(Object owner, Looper looper, int selector) {
        super(looper);
        this.owner = owner;
        this.selector = selector;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (selector) {
            case 3: {
                TimerWorkerManager timer = (TimerWorkerManager) owner;
                boolean due;
                synchronized (timer) {
                    // The remove runs under the timer's monitor, so no other code that
                    // synchronizes on the timer can interleave with it; it returns true only if
                    // the key was still there, so a duplicate message does nothing.
                    due = timer.pending.remove(msg.obj);
                }
                if (due) {
                    // Submitted after the lock is released, so the timer is not held while the
                    // task is handed off.
                    a_2.getInstance().execute(new TaskRunnable(msg.obj, 19));
                }
                break;
            }
            default:
                break;
        }
    }
}
