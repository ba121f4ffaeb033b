/*
 * onEvent dispatches on the event's action text; the first string argument serves as message, log
 * line or trace name, and traces live in the map between their start and stop.
 */
package crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.event.ZalnoRenEvent;

import event.EventSubscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Firebase Crashlytics adapter ("love_firebase_crashlytics"): the ZalnoRenFBCrashlytics channel's exceptions
 * and log lines go to Crashlytics, its perf start/stop pairs to Firebase Performance traces.
 */
public final class CrashlyticsSender extends AdapterBase implements EventSubscriber {
    public static CrashlyticsSender instance;
    /** Set by AppActivity once the channel subscription is made. */
    public boolean initialized;
    /** Started traces by name, until their stop. */
    private final Map<String, Trace> traces = new ConcurrentHashMap<>();

    // Must not log through ZalnoRenDebug.LogE, which reports back to this channel.
    @Override
    public void onEvent(ZalnoRenEvent event) {
        String name = event.getString(0);
        switch (event.mEventAction) {
            case "LogException":
                // Here the first object argument must be a Throwable; the string argument goes
                // unused.
                FirebaseCrashlytics.getInstance().recordException((Throwable) event.getObject(0));
                break;
            case "LogExceptionStr":
                // The new Exception carries the text, so its stack trace is this method's, not the
                // caller's.
                FirebaseCrashlytics.getInstance().recordException(new Exception(name));
                break;
            case "LogNormal":
                FirebaseCrashlytics.getInstance().log(name);
                break;
            case "LogPerfStart": {
                Trace trace = FirebasePerformance.getInstance().newTrace(name);
                trace.start();
                // Traces are keyed by name, so the stop must repeat the exact start name.
                traces.put(name, trace);
                break;
            }
            case "LogPerfStop": {
                // remove makes a repeated or unmatched stop a no-op.
                Trace trace = traces.remove(name);
                if (trace != null) {
                    trace.stop();
                }
                break;
            }
            // Unknown actions are ignored.
            default:
                break;
        }
    }
}
