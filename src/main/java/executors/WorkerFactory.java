/*
 * Every selector, 4 or any other, yields a new, unstarted thread named EventBridge that runs the
 * given runnable; nothing else about the thread is set.
 */
package executors;

import java.util.concurrent.ThreadFactory;

/** R8-merged thread factories; the selector picks which. 4: the worker thread of the event bridge's executor. */
public final class WorkerFactory implements ThreadFactory {
    public final int selector;

    public WorkerFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (selector) {
            case 4:
            default:
                return new Thread(runnable, "EventBridge");
        }
    }
}
