/*
 * Both fields are final, so a given dispatcher always reports for the same window index and
 * period.
 */
package events;

/**
 * The window and period that media-source load events are reported for (media3 MediaSourceEventListener.EventDispatcher).
 */
public final class EventDispatcher {
    public final int windowIndex;
    public final Object periodId;

    public EventDispatcher(int windowIndex, Object periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
