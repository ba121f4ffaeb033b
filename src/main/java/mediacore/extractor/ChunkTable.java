/*
 * Holds four parallel per-chunk arrays, with one entry for each chunk index.
 */
package mediacore.extractor;

/**
 * Index of a stream's chunks (media3 ChunkIndex): per chunk its size, byte offset, duration and start time.
 */
public class ChunkTable {
    public final int count;
    public final long[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] timesUs;

    public ChunkTable(long[] sizes, long[] offsets, long[] durations, long[] timesUs) {
        // count comes from sizes alone; the arrays are stored as given, not copied, so later
        // changes to them show through.
        this.count = sizes.length;
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.timesUs = timesUs;
    }
}
