/*
 * Keeps one lazily created shared instance that owns a started background HandlerThread and a
 * worker handler bound to its looper; getInstance is synchronized, so concurrent first calls
 * create one instance.
 */
package cn.thinkingdata.remoteconfig.task;

import android.os.HandlerThread;

import common.ViewRef;

import java.util.ArrayList;

public final class TimerWorkerManager {
    public static TimerWorkerManager instance;
    public boolean enabled = false;
    public final ViewRef timerTask = new ViewRef(this, 25);
    public final ArrayList listeners = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public final handlers.WorkerHandler timerHandler;

    public TimerWorkerManager() {
        HandlerThread thread = new HandlerThread("remote.sdk.timerWorker", 1);
        // The thread must be started before getLooper is called, or no looper exists yet to hand
        // to the handler.
        thread.start();
        timerHandler = new handlers.WorkerHandler(this, thread.getLooper(), 3);
    }

    public static synchronized TimerWorkerManager getInstance() {
        if (instance == null) {
            instance = new TimerWorkerManager();
        }
        return instance;
    }
}
