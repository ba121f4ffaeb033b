/*
 * Handles a successful update-info query. When an update is available, it stores the helper's
 * update type on the Play Core manager singleton and then launches the matching update flow on the
 * activity. Any other availability code ends the call with no effect.
 */
package listeners;

import android.app.Activity;
import android.content.IntentSender;

import app.update.AppUpdateIntents;
import app.update.AppUpdateManager;
import app.update.AppUpdateOptions;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalnoren.google.ZalnoRenGooglePlayCoreMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;

import update.InAppUpdateHelper;
import update.UpdateInfo;

/**
 * Starts the update flow of the helper's type (0 flexible, 1 immediate) when the store reports an update.
 */
public class UpdateInfoListener implements OnSuccessListener<AppUpdateIntents> {
    public final InAppUpdateHelper helper;
    public final Activity activity;

    // The manager is not kept: AppUpdateManager.startUpdateFlow is static.
    public UpdateInfoListener(InAppUpdateHelper helper, AppUpdateManager updateManager, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateIntents info) {
        // 2 = Play Core's UpdateAvailability.UPDATE_AVAILABLE
        if (info.updateTypeCode != 2) {
            return;
        }
        // The Play Core module keeps the flow's type, to handle its result (request code 99007).
        ZalnoRenGooglePlayCoreMgr.instance.updateInfo = new UpdateInfo(helper.updateType);
        try {
            // The flow options use the same type that was just stored.
            AppUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.builder(helper.updateType).build());
        } catch (IntentSender.SendIntentException e) {
            // A failed launch is only logged; nothing retries it, and the method still returns
            // normally.
            ZalnoRenDebug.LogE("love_google_play_core", e);
        }
    }
}
