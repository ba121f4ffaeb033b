package app.update;

import common.AdRenderState;

import ipc.BinderStub;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Binder callback stub handed to the update service along with an update info request.
 */
public final class AppUpdateCallbackStub extends BinderStub {
    public final AppUpdateService outerManager;
    public final AdRenderState logger;
    public final AppUpdateService manager;
    public final TaskCompletionSource completionSource;

    /**
     * The package name is not stored, and outerManager and manager refer to the same service. The
     * descriptor must match the callback interface the update service expects.
     */
    public AppUpdateCallbackStub(AppUpdateService service, TaskCompletionSource taskCompletionSource, String packageName) {
        super(0);
        AdRenderState adRenderState = new AdRenderState("OnRequestInstallCallback");
        this.outerManager = service;
        this.manager = service;
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        this.logger = adRenderState;
        this.completionSource = taskCompletionSource;
    }

    /**
     * The store's answer (IAppUpdateServiceCallback.onUpdateResult). The intents go in Play Core's order, the
     * immediate ("blocking") one first, so getPendingIntent(0), the flexible type, gives the flexible one; the
     * sizes and destructive intents are not kept.
     */
    public void onUpdateResult(Bundle bundle) {
        completionSource.trySetResult(new AppUpdateIntents(bundle.getInt("update.availability"), 0, 0,
                (PendingIntent) bundle.getParcelable("blocking.intent"), (PendingIntent) bundle.getParcelable("nonblocking.intent"),
                null, null));
    }
}
