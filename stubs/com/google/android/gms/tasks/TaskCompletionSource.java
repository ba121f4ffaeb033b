// Stand-in for Play services tasks: completes its Task once; later calls return false.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() { return task; }
    public boolean trySetResult(TResult result) { return task.finish(result, null); }
    public boolean trySetException(Exception e) { return task.finish(null, e); }
}
