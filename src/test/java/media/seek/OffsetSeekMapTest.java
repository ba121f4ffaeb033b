/*
 * Checks two uses of a start offset. OffsetSeekMap adds the wrapper's offset to the byte positions
 * of an inner seek map's points and leaves their times unchanged. A wrapper over a
 * DefaultStreamInput that begins at byte 100 reports its position and length relative to that
 * start.
 */
package media.seek;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;

import media.extractor.ExtractorInputWrapper;
import mediacore.extractor.DefaultStreamInput;
import seekmap.PlayerEvent;
import seekmap.SeekPoint;
import seekmap.SeekPoints;

import org.junit.Test;

public class OffsetSeekMapTest {
    @Test
    public void positionsMoveByTheOffsetAndTimesStay() {
        ExtractorInputWrapper wrapper = new ExtractorInputWrapper(1000L, null, 0);
        PlayerEvent inner = timeUs -> new SeekPoints(new SeekPoint(timeUs, 500), new SeekPoint(timeUs + 10, 900));

        // With the wrapper's offset of 1000, positions 500 and 900 become 1500 and 1900, while
        // times 42 and 52 pass through.
        SeekPoints points = new OffsetSeekMap(wrapper, inner, inner).getSeekPoints(42);

        assertEquals(42, points.first.time);
        assertEquals(1500, points.first.position);
        assertEquals(52, points.second.time);
        assertEquals(1900, points.second.position);
    }

    @Test
    public void theWrapperReadsToTheBufferOffsetAndReportsPositionsPastItsOffset() throws IOException {
        byte[] source = {10, 11, 12, 13, 14, 15};
        // The one-element array lets the reading lambda advance its cursor between calls; it
        // returns -1 once all six bytes have been given out.
        int[] next = {0};
        DefaultStreamInput input = new DefaultStreamInput((buffer, offset, length) -> {
            int count = Math.min(length, source.length - next[0]);
            if (count == 0) {
                return -1;
            }
            System.arraycopy(source, next[0], buffer, offset, count);
            next[0] += count;
            return count;
        }, 100, 106);
        ExtractorInputWrapper wrapper = new ExtractorInputWrapper(input, 100);

        byte[] peeked = new byte[4];
        wrapper.peekFully(peeked, 1, 3, false);
        byte[] read = new byte[4];
        wrapper.readFully(read, 2, 2, false);

        assertArrayEquals(new byte[] {0, 10, 11, 12}, peeked);
        assertArrayEquals(new byte[] {0, 0, 10, 11}, read);
        // The input spans 100..106 and the wrapper's offset is 100, so absolute position 102 after
        // two read bytes reads as 2, and the length reads as 6.
        assertEquals(2, wrapper.getPosition());
        assertEquals(6, wrapper.getLength());
    }
}
