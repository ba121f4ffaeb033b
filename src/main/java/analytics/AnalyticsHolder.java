/*
 * Holds a player's analytics dispatcher. The dispatcher stamps each event with elapsed real time
 * and a period, then hands it to every registered listener. A ListenerAction decides which
 * listener callback each event reaches.
 */
package analytics;

import android.os.SystemClock;

import eventbus.MediaPeriodKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import task.dispatch.ListenerAction;

/** The player's analytics side (DefaultAnalyticsCollector): events go with their time and period to the listeners. */
public final class AnalyticsHolder {
    public final Player player = new Player();

    public static final class Player {
        public final Dispatcher analyticsDispatcher = new Dispatcher();
    }

    public static final class QueueTracker {
        public Object playingPeriod;
    }

    /** When an event happened and for which period. */
    public static final class EventTime {
        public final long realtimeMs;
        public final MediaPeriodKey period;

        EventTime(long realtimeMs, MediaPeriodKey period) {
            this.realtimeMs = realtimeMs;
            this.period = period;
        }
    }

    public interface Listener {
        /** AnalyticsListener event 1013. */
        void onAudioDisabled(EventTime eventTime);
    }

    public static final class Dispatcher {
        public final QueueTracker queueTracker = new QueueTracker();
        /**
         * Copy-on-write, so listeners may be added or removed while sendEvent is looping. Each
         * send walks a snapshot of the list.
         */
        public final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public EventTime createEventInfo(MediaPeriodKey period) {
            // elapsedRealtime counts from boot, including deep sleep, so event times stay ordered
            // across wall-clock changes.
            return new EventTime(SystemClock.elapsedRealtime(), period);
        }

        public void sendEvent(EventTime eventTime, int eventId, ListenerAction action) {
            for (Listener listener : listeners) {
                // Every listener receives the same EventTime object.
                action.invoke(listener, eventTime);
            }
        }
    }
}
