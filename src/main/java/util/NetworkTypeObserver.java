/*
 * Holds the current media3 network type and tells listeners when it changes. The constructor
 * schedules the first detection on the executor. updateNetworkType stores a new value under the
 * lock, then queues one call per listener on that same executor.
 */
package util;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/** Tracks the device's network type (media3 codes) and tells its listeners, on the executor, when it changes. */
public class NetworkTypeObserver {
    /**
     * Typed Object, but cast to Executor wherever it is used.
     */
    public final Object executor;
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    /** 0 until the type is first read. */
    public int networkType;

    /** Registers for connectivity changes on the executor (a_2 case 13). */
    public NetworkTypeObserver(Context context, Executor executor) {
        this.executor = executor;
        // Passes the application context, so the observer holds no activity.
        executor.execute(new com.unity3d.services.ads.a_2(13, this, context.getApplicationContext()));
    }

    public void updateNetworkType(int type) {
        synchronized (this) {
            // An unchanged type notifies nobody, so repeated 4G reports are silent.
            if (networkType == type) {
                return;
            }
            networkType = type;
        }
        // Listeners are called outside the lock, and the copy-on-write list lets listeners be
        // added during this loop.
        for (IntConsumer listener : listeners) {
            ((Executor) executor).execute(() -> listener.accept(type));
        }
    }
}
