/*
 * A Runnable that posts itself again. For selector 25 it hands a TaskRunnable for the timer to the
 * execute method of a_2.getInstance(), then schedules itself on the timer's handler, so the tick
 * repeats every TICK_MS until its callbacks are removed from that handler. Other selectors do
 * nothing and are not posted again.
 */
package common;

import app.dispatch2.TaskRunnable;

import cn.thinkingdata.remoteconfig.task.TimerWorkerManager;
import cn.thinkingdata.remoteconfig.task.a_2;

/**
 * R8-merged runnables; the selector picks the role. 25: the remote-config timer tick (TimerWorkerManager): queues
 * the check for templates whose last fetch is 6 h old, then comes back after TICK_MS.
 */
public final class ViewRef implements Runnable {
    public static final long TICK_MS = 10 * 60 * 1000L;
    public final Object target;
    public final int selector;

    public ViewRef(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 25: {
                TimerWorkerManager timer = (TimerWorkerManager) target;
                a_2.getInstance().execute(new TaskRunnable(timer, 18));
                timer.timerHandler.postDelayed(this, TICK_MS);
                break;
            }
            default:
                break;
        }
    }
}
