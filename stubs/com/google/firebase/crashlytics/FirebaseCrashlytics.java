// Stand-in for Firebase Crashlytics: keeps the recorded exceptions and log lines in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    public static FirebaseCrashlytics instance;

    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        // A null throwable is stored here; Crashlytics ignores it with a warning.
        exceptions.add(throwable);
    }

    public void log(String message) {
        logs.add(message);
    }
}
