/*
 * Supplies threads to an executor and picks the thread name by selector, so its workers can be
 * told apart in thread dumps.
 */
package threading;

import java.util.concurrent.ThreadFactory;

/** R8-merged thread factories; 2: the worker of the client user id lookups. */
public final class ThreadPoolPolicy implements ThreadFactory {
    public final int selector;

    public ThreadPoolPolicy(int selector) {
        this.selector = selector;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (selector) {
            case 2:
                return new Thread(r, "td.remote.clientUserWorker");
            // Any selector other than 2 gets an unnamed thread, which Java names Thread-N.
            default:
                return new Thread(r);
        }
    }
}
