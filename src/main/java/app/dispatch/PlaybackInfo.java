/*
 * Holds one immutable snapshot of the player's playback state; every field is final, so any change
 * means building a new instance.
 */
package app.dispatch;

import app.media.player.MediaPeriodId;
import media.Timeline;

/**
 * The player's playback state at one moment (media3 PlaybackInfo): the timeline, the playing period and the position
 * in it (µs), the state (1 idle, 2 buffering, 3 ready, 4 ended), playWhenReady and why playback is suppressed (0 for
 * not).
 */
public final class PlaybackInfo {
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    public final long positionUs;
    public final int state;
    public final boolean playWhenReady;
    public final int suppressionReason;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, long positionUs, int state, boolean playWhenReady, int suppressionReason) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.state = state;
        this.playWhenReady = playWhenReady;
        this.suppressionReason = suppressionReason;
    }

    /**
     * Copies every other field as the same reference and changes only state. Example: moving from
     * buffering to ready leaves the position untouched.
     */
    public PlaybackInfo withState(int state) {
        return new PlaybackInfo(timeline, periodId, positionUs, state, playWhenReady, suppressionReason);
    }
}
