/*
 * Holds a Context for update listeners, preferring the application context and falling back to the
 * given context when getApplicationContext returns null.
 */
package app.update;

import android.content.Context;
import android.content.IntentFilter;

import util.StringConcat;

import java.util.HashSet;

public final class AppUpdateListenerRegistry {
    public final Context context;

    public AppUpdateListenerRegistry(Context context) {
        StringConcat.join("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ")
                .concat("AppUpdateListenerRegistry");

        new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        new HashSet<>();

        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }
}
