/*
 * A queued unit of work that carries a TaskCompletionSource for its result. run is final and only
 * calls execute, so subclasses put their work in execute.
 */
package ipc;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Work queued on a service connection; running it runs execute().
 */
public abstract class ServiceTask implements Runnable {
    public final TaskCompletionSource source;

    public ServiceTask(TaskCompletionSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
