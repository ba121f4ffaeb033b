/*
 * One Runnable class with three untyped slots (target, argument and extra) whose meaning depends
 * on the type code; run() casts them to the classes its case expects and does one task. The cases
 * report a VAST load error, run a callable and post its result through a Handler, reschedule a
 * viewability check, report errors on or end a measurement session, load default config JSON from
 * a file or asset, pass on a future's result, and switch androidx.work constraint-proxy
 * components. Types 11 to 13 and the default only wrap this object in another task and queue it.
 */
package vast.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.Logger;

import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import io.bidmachine.w0_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.bridge.EventBridge;
import callbacks.CallbackTask;
import common.WorkKey;
import components.ComponentSwitch;
import concurrent.ResultFuture;
import dao.LoveTotalDao;
import dispatch.DispatchRunnable;
import errors.IabError;
import executors.SerialTaskRunner;
import handlers.HandlerTask;
import ignite.IgniteConnection;
import measurement.VastOmidTracker;
import measurement.ViewabilityTask;
import measurement.ViewabilityTracker;
import omid.OmidAdTracker;
import queues.TaskQueue;
import reply.ReplyCallable;
import reply.ReplyConsumer;
import tracking.VastTracker;
import util.DebugLog;
import util.MainThreadDispatcher;
import vastmodel.LoadMode;
import work.WorkDispatcher;
import work.WorkExecutionListener;
import work.WorkToken;

public final class MultiTaskRunnable implements Runnable
{
    /**
     * Codes 0 through 13 have their own branches; every other value goes to the default, which
     * queues a w0_2 wrapper.
     */
    public final int type;
    public Object target;
    public Object argument;
    public Object extra;
    
    /**
     * Leaves target, argument and extra null, so each case that reads them needs them assigned
     * before run().
     */
    public MultiTaskRunnable(final int type) {
        this.type = type;
    }
    
    public MultiTaskRunnable(final Object target, final Object argument, final Object extra, final int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
    
    /**
     * Takes the slots in a different order from the constructor above: argument first and target
     * last.
     */
    public MultiTaskRunnable(final Object argument, final boolean flag, final Object extra, final Object target, final int type) {
        this.type = type;
        this.argument = argument;
        this.extra = extra;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final Object extra = this.extra;
        final Object argument = this.argument;
        final Object target = this.target;
        switch (this.type) {
            case 0: {
                // Type 0: target is the request, argument the error and extra the listener. The
                // tracker receives the error before the listener does, and each is skipped when
                // null.
                final VastAdRequest request = (VastAdRequest)target;
                final VastTracker tracker = request.tracker;
                final IabError error = (IabError)argument;
                if (tracker != null) {
                    ((VastOmidTracker)tracker).onError(error);
                }
                final EventBridge listener = (EventBridge)extra;
                if (listener != null) {
                    // A partial load that was displayed but never completed is reported as a new
                    // error with code 6, whose text is the load mode, then " load failed after
                    // display - ", then the original error. Every other case passes the original
                    // error through.
                    if (request.loadMode == LoadMode.PartialLoad && request.displayed.get() && !request.loadCompleted.get()) {
                        listener.onVastLoadFailed(request, new IabError(6, request.loadMode + " load failed after display - " + error));
                    }
                    else {
                        listener.onVastLoadFailed(request, error);
                    }
                }
                return;
            }
            case 1: {
                // Type 1: if call() throws, result stays null and the consumer in extra still
                // receives null on the Handler in target.
                Object result = null;
                try {
                    result = ((ReplyCallable)argument).call();
                }
                catch (Exception ex) {}
                final ReplyConsumer consumer = (ReplyConsumer)extra;
                ((Handler)target).post(new DispatchRunnable(12, consumer, result));
                return;
            }
            case 2: {
                final ViewabilityTracker tracker = (ViewabilityTracker)target;
                // Type 2: queues one viewability check for the tracker on the main thread, then
                // posts the argument runnable on the extra Handler to run 1000 ms later.
                MainThreadDispatcher.post(new ViewabilityTask(tracker, 1));
                ((Handler)extra).postDelayed((Runnable)argument, 1000L);
                return;
            }
            case 3: {
                // Type 3: argument is the ErrorType and extra the message. With no session,
                // nothing is reported or logged, and any Throwable is logged rather than rethrown.
                final VastOmidTracker tracker = (VastOmidTracker)target;
                try {
                    final AdSession session = tracker.adSession;
                    if (session != null) {
                        session.error((ErrorType)argument, (String)extra);
                        VastOmidTracker.logEvent("error");
                    }
                }
                catch (Throwable t) {
                    DebugLog.logError(t);
                }
                return;
            }
            case 4: {
                final String path = (String)argument;
                // A path that contains a slash is read as a file. Any other path is opened as an
                // asset through the target ConfigInstance's context, so target is read only in
                // that branch.
                final boolean isFilePath = path.contains("/");
                final cn.thinkingdata.remoteconfig.core.TemplateConfig config = (cn.thinkingdata.remoteconfig.core.TemplateConfig)extra;
                try {
                    if (isFilePath) {
                        final StringBuilder sb = new StringBuilder();
                        try (final FileReader in = new FileReader(path);
                             final BufferedReader bufferedReader = new BufferedReader(in)) {
                            String str;
                            while ((str = bufferedReader.readLine()) != null) {
                                // Lines are appended with no separator, so line breaks are dropped
                                // before the text is parsed.
                                sb.append(str);
                            }
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        // After an IOException the collected text may be partial or empty. new
                        // JSONObject then throws JSONException, and config.setDefaults is skipped.
                        config.setDefaults(new JSONObject(sb.toString()));
                        return;
                    }
                    final Context context = ((cn.thinkingdata.remoteconfig.core.ConfigInstance)target).context;
                    final StringBuilder sb = new StringBuilder();
                    try (final InputStream open = context.getAssets().open(path);
                         final InputStreamReader in = new InputStreamReader(open);
                         final BufferedReader bufferedReader = new BufferedReader(in)) {
                        String str;
                        while ((str = bufferedReader.readLine()) != null) {
                            sb.append(str);
                        }
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // An asset that cannot be opened leaves the text empty; parsing then fails,
                    // and the JSONException is only printed below.
                    config.setDefaults(new JSONObject(sb.toString()));
                    return;
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 5: {
                // Type 5: waits on the target future. If the wait is interrupted or the future
                // failed, the listener receives true, the value set here.
                boolean booleanValue = true;
                try {
                    booleanValue = (Boolean)((ResultFuture)target).get();
                }
                catch (InterruptedException | ExecutionException ex) {}
                ((WorkExecutionListener)argument).onFinished((WorkKey)extra, booleanValue);
                return;
            }
            case 6: {
                final IgniteConnection connection = (IgniteConnection)target;
                connection.handleConnected((ComponentName)argument, (IBinder)extra);
                return;
            }
            case 7: {
                // Type 7: target is a broadcast's pending result. finish() in the finally block
                // ends the broadcast even if reading the extras or switching a component throws.
                final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)target;
                final Context context = (Context)extra;
                final Intent intent = (Intent)argument;
                try {
                    // A missing extra reads as false, and that false is passed on for its proxy
                    // component.
                    final boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    final boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    final boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    final boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    final String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                            + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                            + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                    Logger.get().debug("WM-ConstrntProxyUpdtRecvr", message);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy", batteryNotLow);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy", batteryCharging);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy", storageNotLow);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", networkState);
                }
                finally {
                    pendingResult.finish();
                }
                return;
            }
            case 8: {
                ((WorkDispatcher)argument).delegate.handle((WorkToken)extra, (LoveTotalDao)target);
                return;
            }
            case 9: {
                // Type 9: clears both view references before finishing the session, so they are
                // dropped even if finish() throws. A non-null runnable in argument is then posted
                // on the extra Handler after the tracker's destroy delay.
                final OmidAdTracker tracker = (OmidAdTracker)target;
                try {
                    tracker.adView = null;
                    tracker.adViewRef = null;
                    final AdSession session = tracker.adSession;
                    if (session != null) {
                        session.finish();
                    }
                    tracker.logEvent("destroy");
                    final Runnable runnable = (Runnable)argument;
                    if (runnable != null) {
                        ((Handler)extra).postDelayed(runnable, tracker.getDestroyDelay());
                    }
                }
                catch (Throwable t) {
                    DebugLog.logError(t);
                }
                return;
            }
            case 10: {
                // Type 10 does the same as type 3, but for an OmidAdTracker, which logs through
                // its own instance method.
                final OmidAdTracker tracker = (OmidAdTracker)target;
                try {
                    final AdSession session = tracker.adSession;
                    if (session != null) {
                        session.error((ErrorType)argument, (String)extra);
                        tracker.logEvent("error");
                    }
                }
                catch (Throwable t) {
                    DebugLog.logError(t);
                }
                return;
            }
            case 11: {
                ((SerialTaskRunner)argument).submit(new CallbackTask(this, 11));
                return;
            }
            case 12: {
                ((SerialTaskRunner)argument).submit(new HandlerTask(this, 12));
                return;
            }
            case 13: {
                ((TaskQueue)argument).enqueue(new HandlerTask(this, 14));
                return;
            }
            default: {
                ((TaskQueue)argument).enqueue(new w0_2(this, 11));
                return;
            }
        }
    }
}
