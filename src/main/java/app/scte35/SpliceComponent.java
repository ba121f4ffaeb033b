/*
 * An immutable pair of tag and UTC splice time; SpliceScheduleCommand writes each as an int, then
 * a long.
 */
package app.scte35;

/**
 * One component of a scheduled splice event: its tag and its UTC splice time.
 */
public final class SpliceComponent {
    public final int componentTag;
    public final long utcSpliceTime;

    public SpliceComponent(int componentTag, long utcSpliceTime) {
        this.componentTag = componentTag;
        this.utcSpliceTime = utcSpliceTime;
    }
}
