package app.media.player;

import events.EventDispatcher;

/**
 * Wraps one load event for a MediaSourceEventListener, so it can be posted and delivered later as
 * a Runnable.
 */
public final class DispatchRunnable implements Runnable {
    public final int opType;
    public final Object target;
    public final EventDispatcher eventInfo;
    public final MediaLoadData extraData;
    public final LoadEventInfo loadEventInfo;

    /**
     * target is kept as Object and cast back in run, so only a MediaSourceEventListener may be
     * passed.
     */
    public DispatchRunnable(EventDispatcher eventInfo, MediaSourceEventListener target, LoadEventInfo loadEventInfo, MediaLoadData extraData, int opType) {
        this.opType = opType;
        this.eventInfo = eventInfo;
        this.target = target;
        this.loadEventInfo = loadEventInfo;
        this.extraData = extraData;
    }

    @Override
    public final void run() {
        // opType 0 reports a started load and 1 a completed load. Every other value reports a
        // canceled load.
        switch (opType) {
            case 0:
                EventDispatcher eventInfo = this.eventInfo;
                int index = eventInfo.windowIndex;
                Object target = this.target;
                LoadEventInfo loadEventInfo = this.loadEventInfo;
                MediaLoadData extraData = this.extraData;
                ((MediaSourceEventListener) target).onLoadStarted(index, eventInfo.periodId, loadEventInfo, extraData);
                return;

            case 1:
                eventInfo = this.eventInfo;
                index = eventInfo.windowIndex;
                target = this.target;
                loadEventInfo = this.loadEventInfo;
                extraData = this.extraData;
                ((MediaSourceEventListener) target).onLoadCompleted(index, eventInfo.periodId, loadEventInfo, extraData);
                return;

            default:
                eventInfo = this.eventInfo;
                index = eventInfo.windowIndex;
                target = this.target;
                loadEventInfo = this.loadEventInfo;
                extraData = this.extraData;
                ((MediaSourceEventListener) target).onLoadCanceled(index, eventInfo.periodId, loadEventInfo, extraData);
        }
    }
}
