/*
 * enqueue runs a request at once when a service is set. Otherwise it queues the request and, if no
 * bind is in progress, binds to the service intent. The connection's callbacks are posted to a
 * lazily made handler thread. There, connected stores the service and runs the queue in order; on
 * failure it drops the queue and fails every pending TaskCompletionSource with
 * InstallException(-9). A failed bindService call takes the same failure path at once on the
 * caller's thread.
 */
package ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import app.update.AppUpdateCallbackStub;
import app.update.UpdateRequestTask;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import common.AdRenderState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Play Core client's connection to the store's update service: requests wait until the service is bound, then
 * run on the connection's own thread. When the service can't be bound, the waiting requests fail.
 */
public final class ServiceConnector {
    /** The store's update service as the client calls it. */
    public interface RemoteService {
        void requestUpdateInfo(String packageName, Bundle extras, AppUpdateCallbackStub callback) throws RemoteException;
    }

    public final Object lock = new Object();
    public final List<TaskCompletionSource> pendingSources = new ArrayList<>();
    public final AtomicInteger bindCount = new AtomicInteger();
    public final AdRenderState logger;
    public final Context context;
    public final Intent serviceIntent;
    public final String name;
    public RemoteService remoteService;
    private final List<Runnable> waiting = new ArrayList<>();
    private Handler handler;
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // Only a binder that already is a RemoteService is kept; any other binder goes to
            // connected as null and is handled like a failed bind.
            getHandler().post(() -> connected(binder instanceof RemoteService ? (RemoteService) binder : null));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the service on the handler thread makes the next enqueue queue its task and
            // bind again, since binding is already false.
            getHandler().post(() -> remoteService = null);
        }
    };

    public ServiceConnector(Context context, AdRenderState logger, String name, Intent serviceIntent) {
        this.context = context;
        this.logger = logger;
        this.name = name;
        this.serviceIntent = serviceIntent;
    }

    /**
     * synchronized so that two first callers can't each start a handler thread; the thread takes
     * name and the priority value given.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name, 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /**
     * A queued task runs only when connected receives a service; if the bind fails, the task is
     * dropped without running.
     */
    public static void enqueue(ServiceConnector connector, UpdateRequestTask task) {
        if (connector.remoteService != null) {
            task.run();
            return;
        }
        connector.waiting.add(task);
        // binding keeps later requests from starting a second bind while one is in progress; they
        // only join the waiting list.
        if (!connector.binding) {
            connector.binding = true;
            connector.logger.info("Initiate binding to the service.");
            boolean bound;
            try {
                // BIND_AUTO_CREATE starts the service if it is not running, and a
                // SecurityException here is counted as a failed bind.
                bound = connector.context.bindService(connector.serviceIntent, connector.connection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                bound = false;
            }
            if (!bound) {
                // A false result fails the waiting tasks here at once rather than leaving them
                // queued.
                connector.connected(null);
            }
        }
    }

    private void connected(RemoteService service) {
        // Clearing binding first lets the next enqueue start a fresh bind after either outcome.
        binding = false;
        remoteService = service;
        if (service == null) {
            logger.info("Failed to bind to the service.");
            waiting.clear();
            synchronized (lock) {
                // The list is copied under lock before walking it; trySetException leaves an
                // already completed source unchanged.
                for (TaskCompletionSource source : new ArrayList<>(pendingSources)) {
                    source.trySetException(new InstallException(-9));
                }
            }
            return;
        }
        // Copying, then clearing, before running means a task that calls enqueue again finds a
        // service and runs at once, rather than landing in the list being walked.
        List<Runnable> tasks = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
