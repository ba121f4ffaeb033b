/*
 * Entry point for in-app updates: requestUpdateInfo asks the update service for the current update
 * state through its connector and returns a Task, and startUpdateFlow launches the pending intent
 * chosen from that result.
 */
package app.update;

import common.AdRenderState;

import ipc.ServiceConnector;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    public final Context context;
    public final AppUpdateService updateService;

    public AppUpdateManager(AppUpdateService updateService, Context context) {
        new android.os.Handler(android.os.Looper.getMainLooper());
        this.updateService = updateService;
        this.context = context;
    }

    public static void startUpdateFlow(AppUpdateIntents appUpdateIntents, Activity activity,
            AppUpdateOptions appUpdateOptions) throws IntentSender.SendIntentException {
        // A null input, no intent for the chosen type, or a flow already started makes the call
        // return without doing anything.
        if (activity == null || appUpdateIntents == null || appUpdateIntents.getPendingIntent(appUpdateOptions) == null
                || appUpdateIntents.flowStarted) {
            return;
        }
        // The flag is set before launching, so a second call returns early even if this launch
        // throws.
        appUpdateIntents.flowStarted = true;
        activity.startIntentSenderForResult(appUpdateIntents.getPendingIntent(appUpdateOptions).getIntentSender(), 99007, null, 0, 0, 0, null);
    }

    public final Task requestUpdateInfo() {
        String packageName = this.context.getPackageName();
        AdRenderState adRenderState = AppUpdateService.logger;
        AppUpdateService service = this.updateService;
        ServiceConnector connector = service.connector;
        if (connector != null) {
            adRenderState.info("requestUpdateInfo(%s)", packageName);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            UpdateRequestTask requestTask = new UpdateRequestTask(service, taskCompletionSource, packageName, taskCompletionSource);
            // The posted task registers the source with the connector and enqueues requestTask,
            // which makes the remote call; the returned Task completes from the callback stub or
            // from a RemoteException.
            connector.getHandler().post(new UpdateRequestTask(connector, taskCompletionSource, taskCompletionSource, requestTask));
            return taskCompletionSource.getTask();
        }
        // Without a connector, the request fails at once with InstallException code -9, logged at
        // error level (6) when PlayCore logging allows it.
        Object[] args = {-9};
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", AdRenderState.format(adRenderState.tag, "onError(%d)", args));
        }
        return Tasks.forException(new com.google.android.play.core.install.InstallException(-9));
    }
}
