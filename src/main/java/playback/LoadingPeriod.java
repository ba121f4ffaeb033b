/*
 * Tracks one load through flags. loading starts true, and onLoadFailed, finishLoading and
 * onCanceled each clear it; a failure also keeps its exception. EventDispatcher fans load results
 * out to the registered listeners, passing only the load info, data type, error and cancel flag.
 */
package playback;

import androidx.media3.common.Format;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import loader.LoadEventInfo;

import media.MediaLoadInfo;

/**
 * A period that loads the server's UTC time before it prepares (media3 DashMediaSource's UTC-timing load): it
 * reports the load to its listeners and keeps the offset between server and device time.
 */
public class LoadingPeriod {
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    // The loaded server time minus the load's elapsed time (ms).
    public long lastLoadResult;
    public IOException loadError;
    /**
     * True until the load fails, finishes or is cancelled. Only those three methods change it.
     */
    public boolean loading = true;
    public boolean refreshScheduled;

    public void onLoadFailed(IOException error) {
        loadError = error;
        loading = false;
    }

    /**
     * refreshScheduled records the caller's choice. loadError is left untouched, so an earlier
     * failure stays visible.
     */
    public void finishLoading(boolean scheduleRefresh) {
        loading = false;
        refreshScheduled = scheduleRefresh;
    }

    public void onCanceled(LoadEventInfo loadable) {
        loading = false;
    }

    public interface Listener {
        void onLoadError(MediaLoadInfo info, int dataType, IOException error, boolean wasCanceled);

        void onLoadCompleted(MediaLoadInfo info, int dataType);
    }

    /** Hands load events to the listeners (media3 MediaSourceEventListener.EventDispatcher). */
    public static final class EventDispatcher {
        /**
         * A copy-on-write list, so listeners can be added or removed during a delivery without a
         * ConcurrentModificationException. Each loop sees the list as it was when iteration began.
         */
        public final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public void loadError(MediaLoadInfo info, int dataType, int trackType, Format trackFormat, int selectionReason,
                              Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs, IOException error,
                              boolean wasCanceled) {
            // Listeners are called in registration order. A listener that throws stops delivery to
            // the ones after it.
            for (Listener listener : listeners) {
                listener.onLoadError(info, dataType, error, wasCanceled);
            }
        }

        public void loadCompleted(MediaLoadInfo info, int dataType, int trackType, Format trackFormat,
                                  int selectionReason, Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
            for (Listener listener : listeners) {
                listener.onLoadCompleted(info, dataType);
            }
        }
    }
}
