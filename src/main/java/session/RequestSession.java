/*
 * Every task given to post runs on one dedicated worker thread in submission order, so posted
 * tasks never overlap one another; the executor is never shut down here.
 */
package session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.Store;

/** The ad SDK's session: its store and the worker thread its requests run on. */
public class RequestSession {
    public final Store store = new Store();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void post(Runnable task) {
        worker.execute(task);
    }

    public void start() {
    }
}
