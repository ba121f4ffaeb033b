/*
 * Passes the size, offset, duration and time arrays to ChunkTable unchanged.
 */
package playercore.extractor;

import mediacore.extractor.ChunkTable;

/**
 * The playercore copy's chunk index.
 */
public class SegmentTable extends ChunkTable {
    public SegmentTable(long[] sizes, long[] offsets, long[] durations, long[] timesUs) {
        super(sizes, offsets, durations, timesUs);
    }
}
