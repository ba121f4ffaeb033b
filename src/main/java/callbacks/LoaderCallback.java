/*
 * Gathers finished image tasks into their load session, with selector choosing the behaviour.
 */
package callbacks;

import images.ImageLoadSession;
import images.ImageTask;

/** R8-merged image-loader callbacks; the selector picks which. 2: a delivered task reports to its session. */
public final class LoaderCallback {
    public final Object target;
    public final int selector;

    public LoaderCallback(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    public void accept(ImageTask task) {
        switch (selector) {
            case 2: {
                // The session completes with the last task, unless it was cancelled.
                ImageLoadSession session = (ImageLoadSession) target;
                // The bitmap is stored before the task leaves the pending set. The map handed to
                // onComplete therefore already holds every task's result.
                session.results.put(task.request, task.bitmap);
                session.pendingTasks.remove(task);
                // A cancelled session never fires onComplete, even when its last task finishes.
                // Other selectors ignore the task.
                if (session.pendingTasks.isEmpty() && !session.cancelled.get()) {
                    session.onComplete.invoke(session.results);
                }
                break;
            }
            default:
                break;
        }
    }
}
