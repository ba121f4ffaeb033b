/*
 * Builds an in-app update manager from a new update service bound to the activity, and also passes
 * the activity itself.
 */
package playcore;

import android.app.Activity;

import app.update.AppUpdateManager;
import app.update.AppUpdateService;

/**
 * Creates the in-app update client for the activity's package.
 */
public final class UpdateManagerFactory {
    public static AppUpdateManager create(Activity activity) {
        return new AppUpdateManager(new AppUpdateService(activity), activity);
    }
}
