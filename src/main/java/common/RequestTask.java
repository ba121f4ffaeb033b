/*
 * Keeps a request's state, result, error and callback in public fields. currentState is volatile,
 * so a cancel set on one thread is seen by isCanceled on another; finish only sets the finished
 * flag.
 */
package common;

/** An ad-SDK request: its state, its result or error, and the callback that hears the outcome (TaskRunnable case 2). */
public class RequestTask<T> {
    public Callback<T> callback;
    public volatile RequestState currentState = RequestState.Idle;
    public T requestResult;
    public Object errorResult;
    public boolean finished;

    /** Marks the task done; the outcome is delivered by the caller afterwards. */
    public static void finish(RequestTask task) {
        task.finished = true;
    }

    public boolean isCanceled() {
        return currentState == RequestState.Canceled;
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Object error);
    }
}
