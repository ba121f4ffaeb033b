/*
 * Delivers one media load event to a MediaSourceEventListener when run, so the call can be posted
 * to a Handler. opType 0 reports a started load, 1 a completed load, and any other value a
 * canceled load.
 */
package app.media.player;

import events.EventDispatcher;

public final class DispatchRunnable implements Runnable {
    public final int opType;
    public final Object target;
    public final EventDispatcher eventDispatcher;
    public final MediaLoadData mediaLoadData;
    public final LoadEventInfo loadEventInfo;

    public DispatchRunnable(EventDispatcher eventDispatcher, MediaSourceEventListener target, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int opType) {
        this.opType = opType;
        this.eventDispatcher = eventDispatcher;
        this.target = target;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        // Window index and period id are read from the dispatcher when the runnable runs, not when
        // it was built, so changes made in between are seen.
        switch (opType) {
            case 0:
                ((MediaSourceEventListener) target).onLoadStarted(eventDispatcher.windowIndex, eventDispatcher.periodId, loadEventInfo, mediaLoadData);
                return;

            case 1:
                ((MediaSourceEventListener) target).onLoadCompleted(eventDispatcher.windowIndex, eventDispatcher.periodId, loadEventInfo, mediaLoadData);
                return;

            default:
                ((MediaSourceEventListener) target).onLoadCanceled(eventDispatcher.windowIndex, eventDispatcher.periodId, loadEventInfo, mediaLoadData);
        }
    }
}
