/*
 * invoke forwards the event the selector names, together with its time, to the given listener;
 * selector 21 means a seek started.
 */
package events;

import app.dispatch.PlayerImpl;

/**
 * Player events sent to each analytics listener with the time they happened; the selector picks the event.
 */
public final class EventInvoker {
    public final int selector;

    public EventInvoker(int selector) {
        this.selector = selector;
    }

    public void invoke(PlayerImpl.AnalyticsListener listener, long eventRealtimeMs) {
        switch (selector) {
            case 21:
                listener.onSeekStarted(eventRealtimeMs);
                return;
            default:
                // Any other selector throws, and the message names that selector.
                throw new IllegalStateException("selector " + selector);
        }
    }
}
