/*
 * An immutable triple that SpliceInsertCommand writes as tag, PTS, position. PTS counts 90 kHz
 * ticks, so 90000 is one second.
 */
package app.scte35;

/**
 * One component of a splice_insert: its tag, its splice time (90 kHz) and that time as a playback position.
 */
public final class SpliceInsertComponent {
    public final int componentTag;
    public final long componentSplicePts;
    public final long componentSplicePlaybackPositionUs;

    public SpliceInsertComponent(int componentTag, long componentSplicePts, long componentSplicePlaybackPositionUs) {
        this.componentTag = componentTag;
        this.componentSplicePts = componentSplicePts;
        this.componentSplicePlaybackPositionUs = componentSplicePlaybackPositionUs;
    }
}
