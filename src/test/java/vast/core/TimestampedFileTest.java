/*
 * Checks that sorting TimestampedFile by its natural order puts the largest timestamp first, using
 * values from Long.MAX_VALUE down to -5, whose difference overflows a long.
 */
package vast.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TimestampedFileTest {
    @Test
    public void sortsNewestFirst() {
        List<TimestampedFile> files = new ArrayList<>();
        for (long t : new long[]{100, Long.MAX_VALUE, -5, 200}) {
            TimestampedFile f = new TimestampedFile();
            f.timestamp = t;
            files.add(f);
        }
        Collections.sort(files);
        assertEquals(Long.MAX_VALUE, files.get(0).timestamp);
        assertEquals(200, files.get(1).timestamp);
        assertEquals(100, files.get(2).timestamp);
        assertEquals(-5, files.get(3).timestamp);
    }
}
