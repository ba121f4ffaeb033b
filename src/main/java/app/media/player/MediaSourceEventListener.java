/*
 * Listener for a media source's loads and downstream format changes. Every callback carries the
 * window index and media period id it concerns, so one listener can serve several periods.
 */
package app.media.player;

/**
 * Receives the load events of a media source for a window and period.
 */
public interface MediaSourceEventListener {
    void onLoadStarted(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    /** The downstream format changed (app.dispatch.DispatchRunnable case 11). */
    void onResult(int windowIndex, Object mediaPeriodId, MediaLoadData mediaLoadData);
}
