/*
 * Exercises ExtractorInputWrapper through several constructors, each of which gives it a different
 * job. One forwards tracks and a seek map to an OutputSink, with seek positions moved by a start
 * offset. Another peeks and reads from a media or stream input into a buffer. A third answers
 * chunk or segment index queries in period time, and the no-argument one acts as a growable bit
 * set. The tests share no state, and each one builds its own wrapper.
 */
package media.extractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mediacore.extractor.ChunkTable;
import mediacore.extractor.DefaultStreamInput;
import mediacore.source.UriRange;
import playercore.extractor.OutputSink;
import playercore.extractor.PlayerEvent;
import playercore.extractor.SegmentTable;
import playercore.extractor.TrackSink;
import seekmap.SeekPoint;
import seekmap.SeekPoints;
import videocore.extractor.DefaultMediaInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The index search uses media3's Util, which needs Android.
@RunWith(RobolectricTestRunner.class)
public class ExtractorInputWrapperTest {
    @Test
    public void theOutputForwardsTracksAndShiftsTheSeekMapByTheStartOffset() {
        List<Object> received = new ArrayList<>();
        TrackSink track = new TrackSink() {};
        OutputSink sink = new OutputSink() {
            @Override
            public TrackSink openTrack(int id, int type) {
                received.add(id + "/" + type);
                return track;
            }

            @Override
            public void endTracks() {
                received.add("end");
            }

            @Override
            public void seekMap(PlayerEvent seekMap) {
                received.add(seekMap);
            }
        };
        ExtractorInputWrapper output = new ExtractorInputWrapper(sink, 1000L, 2);

        assertSame(track, output.openTrack(3, 1));
        output.endTracks();
        output.seekMap((PlayerEvent) timeUs -> new SeekPoints(new SeekPoint(timeUs, 10), new SeekPoint(timeUs + 5, 20)));

        assertEquals("3/1", received.get(0));
        assertEquals("end", received.get(1));
        // Asking for time 7 runs the inner lambda, which gives points at 7 and 12 with positions
        // 10 and 20; the wrapper keeps the times and adds its 1000 to the positions.
        SeekPoints points = ((PlayerEvent) received.get(2)).getSeekPoints(7);
        assertEquals(7, points.first.time);
        assertEquals(1010, points.first.position);
        assertEquals(1020, points.second.position);
    }

    @Test
    public void peeksAndReadsThatMayEndTheInputFillTheBufferAtTheGivenOffset() throws IOException {
        ExtractorInputWrapper[] inputs = {
            new ExtractorInputWrapper(new DefaultMediaInput(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5})::read, 0, 5), 0),
            new ExtractorInputWrapper(new DefaultStreamInput(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5})::read, 0, 5), 0)
        };
        // Both input kinds go through the same steps, so they must agree on buffer offsets and on
        // a peek consuming nothing.
        for (ExtractorInputWrapper input : inputs) {
            byte[] buffer = new byte[5];
            // Peeking 3 bytes to offset 2 fills indexes 2..4 with 1, 2, 3 and leaves the read
            // position at 0.
            assertTrue(input.peekFully(buffer, 2, 3, true));
            assertArrayEquals(new byte[] {0, 0, 1, 2, 3}, buffer);
            buffer = new byte[6];
            // The read starts again at the first byte because the peek consumed nothing: 4 bytes
            // land in indexes 1..4, and the position becomes 4, counting read bytes only.
            assertTrue(input.readFully(buffer, 1, 4, true));
            assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 0}, buffer);
            assertEquals(4, input.getPosition());
        }
    }

    @Test
    public void theSegmentIndexAnswersInPeriodTimeFromEitherTable() {
        long[] sizes = {100, 200, 300};
        long[] offsets = {0, 100, 300};
        long[] durations = {2_000_000, 2_000_000, 1_000_000};
        long[] times = {1_000_000, 3_000_000, 5_000_000};
        // The chunk times count from 1 s into the stream; the period starts there.
        ExtractorInputWrapper chunks = new ExtractorInputWrapper(1_000_000L, new ChunkTable(sizes, offsets, durations, times), 0);
        ExtractorInputWrapper segments = new ExtractorInputWrapper(1_000_000L, new SegmentTable(sizes, offsets, durations, times), 1);

        // Period time 2.5 s is stream time 3.5 s, inside chunk 1 (3..5 s); 9 s lies past the last
        // chunk, and the segment table answers with the last index, 2.
        assertEquals(1, chunks.indexAt(2_500_000, 0));
        assertEquals(0, segments.indexAt(0, 0));
        assertEquals(2, segments.indexAt(9_000_000, 0));
        assertEquals(3, chunks.count(0));
        // Times come back in period time: chunk 1 starts 3 s into the stream, which is 2 s into
        // the period.
        assertEquals(2_000_000, segments.getTimeUs(1));
        assertEquals(1_000_000, chunks.durationUs(2, 0));
        UriRange range = chunks.uriRangeAt(1);
        assertEquals(100, range.start);
        assertEquals(200, range.length);
        assertEquals(300, segments.rangeAt(2).start);
        assertTrue(segments.isFixed());
    }

    @Test
    public void theBitSetChainsWordsAndShiftsBitsAcrossThem() {
        ExtractorInputWrapper bits = new ExtractorInputWrapper();
        // Bits 0 and 63 fall in the first word and 130 in the third, so 2 set bits lie before 130
        // and 3 before 131.
        bits.setBit(0);
        bits.setBit(63);
        bits.setBit(130);
        assertTrue(bits.isBitSet(130));
        assertFalse(bits.isBitSet(129));
        assertEquals(2, bits.countSetBitsBefore(130));
        assertEquals(3, bits.countSetBitsBefore(131));

        // Inserting at 0 moves every bit up one; bit 63 carries into the second word.
        bits.insertBit(0, false);
        assertFalse(bits.isBitSet(0));
        assertTrue(bits.isBitSet(1));
        assertFalse(bits.isBitSet(63));
        assertTrue(bits.isBitSet(64));
        assertTrue(bits.isBitSet(131));

        // Removing bit 1 moves them back down, across the words.
        assertTrue(bits.removeBit(1));
        assertEquals("100xx0xx1" + "0".repeat(63), bits.toString());
        bits.clearBit(130);
        // Clearing 130 leaves only bit 63, so one set bit lies below 200.
        assertEquals(1, bits.countSetBitsBefore(200));
    }
}
