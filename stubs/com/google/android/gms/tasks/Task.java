// Stand-in for Play services tasks: completes once with a result or an exception and calls its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Completes once; each listener, added before or after that, is posted to the main looper, and
 * success listeners skip failed tasks.
 */
public class Task<TResult> {
    public boolean complete;
    public TResult result;
    public Exception exception;
    private final List<OnCompleteListener<TResult>> waiting = new ArrayList<>();

    public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) post(listener); else waiting.add(listener);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(t -> {
            if (t.exception == null) listener.onSuccess(t.result);
        });
    }

    synchronized boolean finish(TResult result, Exception exception) {
        if (complete) return false;
        complete = true;
        this.result = result;
        this.exception = exception;
        for (OnCompleteListener<TResult> l : waiting) post(l);
        waiting.clear();
        return true;
    }

    private void post(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
