/*
 * An immutable snapshot of playback: the timeline, the period being played and positions in
 * microseconds. The player swaps in a new instance instead of editing one.
 */
package player;

import media.Timeline;
import source.EventChannel;

/** The player's playback info at one moment (media3 PlaybackInfo). */
public class PlaybackState {
    public final Timeline timeline;
    public final EventChannel periodId;
    /** Where the last discontinuity started in the period. */
    public final long discontinuityStartPositionUs;
    /**
     * The current position within the period, in microseconds.
     */
    public final long positionUs;

    public PlaybackState(Timeline timeline, EventChannel periodId, long discontinuityStartPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.positionUs = positionUs;
    }
}
