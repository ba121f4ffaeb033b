/*
 * Immutable value for a seek destination: the timeline it was resolved against, a window index in
 * that timeline, and the position in that window in microseconds.
 */
package app.dispatch;

import media.Timeline;

/**
 * Where a seek goes: a window of a timeline and a position in it (µs).
 */
public final class SeekTarget {
    public final Timeline timeline;
    public final int windowIndex;
    public final long windowPositionUs;

    public SeekTarget(Timeline timeline, int windowIndex, long windowPositionUs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.windowPositionUs = windowPositionUs;
    }
}
