/*
 * Holds the platform metrics session it was given; the session stays fixed for the reporter's
 * lifetime.
 */
package task.dispatch;

import android.media.metrics.PlaybackSession;

/** Reports playback metrics to the platform (media3 MediaMetricsListener): the session the events go to. */
public final class PlayerEventReporter {
    public final PlaybackSession playbackSession;

    public PlayerEventReporter(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
