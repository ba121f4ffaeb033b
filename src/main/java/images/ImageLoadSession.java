/*
 * Tracks one batch of image requests: each request's task stores its bitmap in results,
 * pendingTasks lists the tasks still running, and Dispatcher posts tasks to the session's Handler.
 * The concurrent collections let those tasks and callers on other threads use results and the
 * pending list at the same time, and cancelled can be set from any thread.
 */
package images;

import android.os.Handler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import requests.ImageRequest;

/**
 * One batch of ad images: each request gets the loaded bitmap through its own task; when no task is left,
 * onComplete gets the results (bitmap by request), unless the session was cancelled.
 */
public final class ImageLoadSession {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Function1<Object, Unit> onComplete;
    /**
     * ConcurrentHashMap rejects null keys and values, so a request that has no bitmap cannot be
     * stored here with a null value.
     */
    public final Map<ImageRequest, Object> results = new ConcurrentHashMap<>();
    // Above 1 the bitmap is scaled down by this factor.
    public final double scale;
    public final List<ImageRequest> requests;
    /**
     * Copy-on-write: an iteration works on a snapshot, so a task that removes itself during a loop
     * raises no ConcurrentModificationException, but each change copies the whole list.
     */
    public final List<ImageTask> pendingTasks = new CopyOnWriteArrayList<>();
    public final Dispatcher dispatcher;

    public ImageLoadSession(List<ImageRequest> requests, double scale, Handler handler, Function1<Object, Unit> onComplete) {
        this.requests = requests;
        this.scale = scale;
        this.dispatcher = new Dispatcher(handler);
        this.onComplete = onComplete;
    }

    /** Runs the tasks on the handler's thread. */
    public static final class Dispatcher {
        private final Handler handler;

        Dispatcher(Handler handler) {
            this.handler = handler;
        }

        // False when the handler's looper no longer takes work.
        public boolean submit(ImageTask task) {
            return handler.post(task);
        }
    }
}
