/*
 * An immutable pair of a time in microseconds and a byte position, both set at construction.
 */
package seekmap;

/**
 * A time in microseconds and the byte position to read from for it.
 */
public final class SeekPoint {
    public final long time;
    public final long position;

    public SeekPoint(long time, long position) {
        this.time = time;
        this.position = position;
    }
}
