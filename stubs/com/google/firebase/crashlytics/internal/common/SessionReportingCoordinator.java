// Stand-in for Firebase Crashlytics internals: report-send completion hook, keeps nothing.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static Object b(SessionReportingCoordinator coordinator, Task<?> task) {
        return null;
    }
}
