/*
 * Gives an executor its threads and names the thread by selector, so the config worker stands out
 * in thread dumps.
 */
package threads;

import java.util.concurrent.ThreadFactory;

/** R8-merged thread factories; 1: the remote-config executor's single worker. */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int selector;

    public WorkerThreadFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (selector) {
            case 1:
                return new Thread(r, "td.remote.configWorker");
            // Every selector but 1 gets a plain thread with Java's default Thread-N name.
            default:
                return new Thread(r);
        }
    }
}
