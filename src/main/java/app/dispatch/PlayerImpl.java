/*
 * Keeps the application-thread view of a player: the playlist and shuffle order, the current
 * PlaybackInfo, and the number of operations the playback thread has not yet acknowledged. Getters
 * check the thread and read playbackInfo; while its timeline is empty they fall back to the masked
 * window index and position recorded by resolvePeriodPosition. A change resolves a window position
 * to a period position, moves the info onto the timeline with maskTimeline and publishes it.
 * Updates from the playback thread go through handlePlaybackInfo, which publishes only once every
 * pending operation is acknowledged.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.PlayerWrapper;
import app.media.player.MediaPeriodId;
import events.EventInvoker;
import media.Period;
import media.Timeline;
import media.TimelineWindow;
import player.MediaSourceHolder;

/**
 * The application-thread side of the player (media3 ExoPlayerImpl): the playlist, the published playback info, the
 * operations the playback thread has not acknowledged yet, and the masked position used while the timeline is empty.
 * Positions named Ms are in milliseconds, Us in microseconds. Built as wrapper kind 13, whose delegate is the window
 * reused for lookups.
 */
public abstract class PlayerImpl extends PlayerWrapper {
    // The period of an empty timeline.
    private static final MediaPeriodId EMPTY_PERIOD = new MediaPeriodId(new Object());

    /**
     * checkThread compares the calling thread's looper against this one, so every getter must run
     * on this looper.
     */
    public final Looper applicationLooper;
    public final Handler appHandler;
    public final PlayerInternals internals;
    public final Analytics analytics = new Analytics();
    public final UpdateListener updateListener = new UpdateListener(this);
    public final List<MediaSourceHolder> playlistItems = new ArrayList<>();
    /**
     * A scratch period that each getPeriod call refills; its fields are only valid until the next
     * lookup, which is another reason to stay on one thread.
     */
    public final Period period = new Period();
    public ShuffleOrder shuffleOrder;
    public PlaybackInfo playbackInfo;
    public int pendingOperationCount;
    /**
     * -1 means no masked index; the value is read only while the timeline is empty.
     */
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;

    protected PlayerImpl(Looper applicationLooper, PlayerInternals internals, PlaybackInfo playbackInfo, ShuffleOrder shuffleOrder) {
        super(13);
        this.applicationLooper = applicationLooper;
        this.appHandler = new Handler(applicationLooper);
        this.internals = internals;
        this.playbackInfo = playbackInfo;
        this.shuffleOrder = shuffleOrder;
    }

    public void checkThread() {
        // A thread with no looper has a null myLooper, so it also fails this check.
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public int playbackState() {
        checkThread();
        return playbackInfo.state;
    }

    public boolean playWhenReady() {
        checkThread();
        return playbackInfo.playWhenReady;
    }

    public int currentItemIndex() {
        checkThread();
        int index = currentWindowIndexOf(playbackInfo);
        // An empty timeline with no masked index gives -1, which is reported as item 0.
        return index == -1 ? 0 : index;
    }

    public boolean isPlayingAd() {
        checkThread();
        // An ad group index of -1 marks content rather than an ad.
        return playbackInfo.periodId.adGroupIndex != -1;
    }

    public int currentWindowIndexOf(PlaybackInfo info) {
        return info.timeline.isEmpty() ? maskingWindowIndex : info.timeline.getPeriod(info.periodId.periodUid, period).windowIndex;
    }

    /**
     * The position in the window; an ad's position stays in its period.
     */
    public long positionUsOf(PlaybackInfo info) {
        if (info.timeline.isEmpty()) {
            return Util.msToUs(maskingWindowPositionMs);
        }
        if (info.periodId.adGroupIndex != -1) {
            return info.positionUs;
        }
        // Example: a period that starts 2,000,000 µs into its window, at position 500,000 µs,
        // gives 2,500,000 µs in the window. With an empty timeline, a masked position of 1500 ms
        // gives 1,500,000 µs.
        return info.positionUs + info.timeline.getPeriod(info.periodId.periodUid, period).positionInWindowUs;
    }

    public long contentPositionOf(PlaybackInfo info) {
        // Util.usToMs divides by 1000, so 2,500,000 µs becomes 2500 ms.
        return Util.usToMs(positionUsOf(info));
    }

    /**
     * Removes the first count playlist items, from the shuffle order too.
     */
    public void removeItems(int count) {
        // count must not exceed the playlist size, or subList throws. The shuffle order drops the
        // same first count indices, so the playlist and the shuffle order keep the same length.
        playlistItems.subList(0, count).clear();
        shuffleOrder = shuffleOrder.cloneAndRemove(0, count);
    }

    /**
     * The period uid and position of a window position. An index outside the timeline means its first window at the
     * default position. An empty timeline only records the position as the masked one, and gives a null uid.
     */
    public Pair<Object, Long> resolvePeriodPosition(Timeline timeline, int windowIndex, long windowPositionMs) {
        if (timeline.isEmpty()) {
            maskingWindowIndex = windowIndex;
            // A position of -9223372036854775807 is stored as 0, so the masked position is always
            // a plain millisecond value.
            maskingWindowPositionMs = windowPositionMs == -9223372036854775807L ? 0L : windowPositionMs;
            return Pair.create(null, null);
        }
        // The wrapped delegate serves as a reusable window object for the lookups below.
        TimelineWindow window = (TimelineWindow) getDelegate();
        // Example: index 5 on a timeline of 3 windows resolves to window 0 at that window's
        // default position, which is converted from µs to ms and back.
        if (windowIndex == -1 || windowIndex >= timeline.windowCount()) {
            windowIndex = 0;
            windowPositionMs = Util.usToMs(timeline.getWindow(windowIndex, window, 0L).defaultPositionUs);
        }
        return timeline.periodPosition(window, period, windowIndex, Util.msToUs(windowPositionMs));
    }

    /**
     * The info moved onto a new timeline at a resolved period position; the period id is kept when the uid is.
     */
    public PlaybackInfo maskTimeline(PlaybackInfo info, Timeline timeline, Pair<?, ?> periodPosition) {
        Object uid = periodPosition.first;
        if (uid == null) {
            // The null uid from an empty timeline maps to a placeholder period at the masked
            // position, converted to µs.
            return new PlaybackInfo(timeline, EMPTY_PERIOD, Util.msToUs(maskingWindowPositionMs), info.state, info.playWhenReady, info.suppressionReason);
        }
        // Keeping the old id when the uid matches keeps its ad group; a different uid gets a fresh
        // id for that period.
        MediaPeriodId periodId = uid.equals(info.periodId.periodUid) ? info.periodId : new MediaPeriodId(uid);
        return new PlaybackInfo(timeline, periodId, (Long) periodPosition.second, info.state, info.playWhenReady, info.suppressionReason);
    }

    /**
     * Publishes new playback info. The other arguments say why it changed (timeline change reason, position
     * discontinuity and its reason, where the discontinuity started, the masked window index before).
     */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex) {
        playbackInfo = info;
    }

    /**
     * Takes an update from the playback thread; it is published only once every pending operation is acknowledged.
     */
    public void handlePlaybackInfo(PlaybackUpdate update) {
        // Example: with 2 operations pending, an update that acknowledges 1 leaves 1 and is not
        // published. The next update that acknowledges 1 brings the count to 0 and is published.
        pendingOperationCount -= update.operationAcks;
        if (pendingOperationCount == 0) {
            updatePlaybackInfo(update.playbackInfo, 1, false, 0, -9223372036854775807L, -1);
        }
    }

    /**
     * Where playback-thread updates go: to owner, on its application handler.
     */
    public static final class UpdateListener {
        public final PlayerImpl owner;

        UpdateListener(PlayerImpl owner) {
            this.owner = owner;
        }
    }

    public interface AnalyticsListener {
        void onSeekStarted(long eventRealtimeMs);
    }

    /**
     * Sends player events to the analytics listeners; seekNotified is set while a seek start has been reported.
     */
    public static final class Analytics {
        /**
         * Iteration over a copy-on-write list sees a snapshot, so a listener can add or remove
         * listeners during dispatch.
         */
        public final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
        public boolean seekNotified;

        public long currentStamp() {
            // Gives milliseconds since boot, counting deep sleep, so stamps stay comparable even
            // if the wall clock changes.
            return SystemClock.elapsedRealtime();
        }

        public void dispatch(long stamp, int eventFlag, EventInvoker event) {
            for (AnalyticsListener listener : listeners) {
                // Every listener receives the same stamp, in the order the listeners were
                // registered.
                event.invoke(listener, stamp);
            }
        }
    }
}
