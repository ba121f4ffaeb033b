package sdk;

import android.app.Activity;
import android.content.IntentSender;

import app.update.AppUpdateIntents;
import app.update.AppUpdateManager;
import app.update.AppUpdateOptions;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalnoren.google.ZalnoRenGooglePlayCoreMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;

import update.UpdateInfo;

/**
 * Starts a flexible update flow when the store reports an update (the FLEXIBLE_UPDATE action).
 */
public class FlexibleUpdateListener implements OnSuccessListener<AppUpdateIntents> {
    public final Activity activity;

    // The manager is not kept: AppUpdateManager.startUpdateFlow is static.
    public FlexibleUpdateListener(AppUpdateManager updateManager, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateIntents info) {
        // 2 = UPDATE_AVAILABLE; type 0 = AppUpdateType.FLEXIBLE
        if (info.updateTypeCode != 2) {
            return;
        }
        ZalnoRenGooglePlayCoreMgr.instance.updateInfo = new UpdateInfo(0);
        try {
            AppUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.builder(0).build());
        } catch (IntentSender.SendIntentException e) {
            ZalnoRenDebug.LogE("love_google_play_core", e);
        }
    }
}
