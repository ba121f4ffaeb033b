/*
 * Holds a single platform PlaybackSession, fixed at construction, for code that reports playback
 * metrics.
 */
package metrics;

import android.media.metrics.PlaybackSession;

/** Holds the platform's playback-metrics session (API 31) that network events and metrics go to. */
public class MetricsCollector {
    public final PlaybackSession playbackSession;

    public MetricsCollector(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
