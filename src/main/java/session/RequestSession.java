package session;

import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.Store;

/** The ad SDK's session: its store and the worker thread its requests run on. */
public class RequestSession {
    public final Object store = new Store();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** When start() ran (elapsed realtime), 0 before. */
    public long startedAtMs;

    public void post(Runnable task) {
        worker.execute(task);
    }

    public void start() {
        startedAtMs = SystemClock.elapsedRealtime();
    }
}
