/*
 * Calls one listener method, chosen by a selector fixed at construction, with the given event
 * time; any other selector does nothing and raises no error.
 */
package task.dispatch;

import analytics.AnalyticsHolder;

/** An analytics listener call, chosen by selector: 22 is event 1013, audio disabled. */
public final class ListenerAction {
    public final int selector;

    public ListenerAction(int selector) {
        this.selector = selector;
    }

    public void invoke(AnalyticsHolder.Listener listener, AnalyticsHolder.EventTime eventTime) {
        switch (selector) {
            case 22:
                listener.onAudioDisabled(eventTime);
                return;
            default:
        }
    }
}
