// Stand-in for Firebase Crashlytics internals: worker continuations run inline.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * d runs its runnable inline; e only returns null.
 */
public class CrashlyticsWorker {
    public static Object d(Runnable runnable, Task<?> task) {
        runnable.run();
        return null;
    }

    public static Object e(SuccessContinuation<?, ?> continuation, Task<?> task) {
        return null;
    }
}
