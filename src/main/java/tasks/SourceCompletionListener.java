/*
 * Registered on a request's task. On success, failure or cancellation alike, it removes the source
 * while holding the connector's lock, so the removal cannot interleave with other code holding
 * that lock.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import ipc.ServiceConnector;

/**
 * Drops a request's completion source from its connection once the request's task completes.
 */
public final class SourceCompletionListener implements OnCompleteListener {
    public final ServiceConnector connector;
    public final TaskCompletionSource source;

    public SourceCompletionListener(ServiceConnector connector, TaskCompletionSource source) {
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
