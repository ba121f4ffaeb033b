/*
 * One task class with two modes, chosen by the constructor. In mode 0 the target is an
 * AppUpdateService and the payload is a package name, and execute makes the remote
 * requestUpdateInfo call. In mode 1 the target is a ServiceConnector and the payload is another
 * UpdateRequestTask; execute registers the completion source with the connector and then enqueues
 * that task. AppUpdateManager posts a mode 1 task that wraps a mode 0 task, so the connector
 * bookkeeping happens before the remote call is queued.
 */
package app.update;

import common.AdRenderState;

import ipc.ServiceConnector;
import ipc.ServiceTask;

import tasks.SourceCompletionListener;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class UpdateRequestTask extends ServiceTask {
    public final TaskCompletionSource completionSource;
    public final Object payload;
    public final int mode;
    public final Object target;

    public UpdateRequestTask(AppUpdateService updateService, TaskCompletionSource taskCompletionSource,
            String packageName, TaskCompletionSource callbackSource) {
        super(taskCompletionSource);
        this.mode = 0;
        this.target = updateService;
        this.payload = packageName;
        // This is the source that the callback stub completes; it may differ from the one given to
        // the superclass.
        this.completionSource = callbackSource;
    }

    public UpdateRequestTask(ServiceConnector connector, TaskCompletionSource taskCompletionSource,
            TaskCompletionSource taskSource, UpdateRequestTask nextTask) {
        super(taskCompletionSource);
        this.mode = 1;
        this.target = connector;
        this.completionSource = taskSource;
        this.payload = nextTask;
    }

    @Override
    public final void execute() {
        if (mode == 0) {
            AppUpdateService service = (AppUpdateService) target;
            String packageName = (String) payload;
            try {
                // The result arrives later through the stub; a RemoteException instead fails the
                // source, wrapped in a RuntimeException.
                service.connector.remoteService.requestUpdateInfo(service.packageName,
                        AppUpdateService.createRequestBundle(service, packageName),
                        new AppUpdateCallbackStub(service, completionSource, packageName));
                return;
            } catch (RemoteException e) {
                AdRenderState adRenderState = AppUpdateService.logger;
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", AdRenderState.format(adRenderState.tag, "requestUpdateInfo(%s)", new Object[]{packageName}), e);
                }
                completionSource.trySetException(new RuntimeException(e));
                return;
            }
        }
        if (mode != 1) {
            return;
        }
        // Registration, the listener and the counter update all happen under the connector's lock;
        // a bind count above zero before incrementing only adds a log line.
        synchronized (((ServiceConnector) target).lock) {
            ServiceConnector connector = (ServiceConnector) target;
            connector.pendingSources.add(completionSource);
            completionSource.getTask().addOnCompleteListener(new SourceCompletionListener(connector, completionSource));
            if (connector.bindCount.getAndIncrement() > 0) {
                connector.logger.info("Already connected to the service.");
            }
            ServiceConnector.enqueue(connector, (UpdateRequestTask) payload);
        }
    }
}
