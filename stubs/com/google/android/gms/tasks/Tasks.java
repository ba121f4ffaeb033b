// Stand-in for Play services tasks: makes an already-failed Task.
package com.google.android.gms.tasks;

public class Tasks {
    public static <TResult> Task<TResult> forException(Exception e) {
        Task<TResult> task = new Task<>();
        task.finish(null, e);
        return task;
    }
}
