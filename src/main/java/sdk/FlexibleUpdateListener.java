/*
 * Passes a new InAppUpdateHelper, the update manager and the activity to UpdateInfoListener. All
 * behaviour is inherited, and each listener gets its own helper.
 */
package sdk;

import android.app.Activity;

import app.update.AppUpdateManager;

import listeners.UpdateInfoListener;

import update.InAppUpdateHelper;

/**
 * Starts a flexible update flow when the store reports an update (the FLEXIBLE_UPDATE action): a new helper's
 * update type is 0, AppUpdateType.FLEXIBLE.
 */
public class FlexibleUpdateListener extends UpdateInfoListener {
    public FlexibleUpdateListener(AppUpdateManager updateManager, Activity activity) {
        super(new InAppUpdateHelper(), updateManager, activity);
    }
}
