/*
 * Checks that SingleEventTimeMap holds one cue list from one event time onward: empty before 1000,
 * the same list instance at and after 1000, and a single event index 0, with any other index
 * refused.
 */
package media.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.text.Cue;

import java.util.Collections;

import app.collect.CueList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleEventTimeMapTest {
    @Test
    public void itsCueShowsFromItsOnlyEventTime() {
        CueList cues = new CueList<>(Collections.singletonList(new Cue.Builder().setText("Hello").build()));
        SingleEventTimeMap subtitle = new SingleEventTimeMap(1000, cues);

        assertTrue(subtitle.getCues(999).isEmpty());
        assertSame(cues, subtitle.getCues(1000));
        assertEquals("Hello", ((Cue) subtitle.getCues(5000).get(0)).text.toString());
        assertEquals(1, subtitle.getEventTimeCount());
        assertEquals(1000, subtitle.getEventTime(0));
        assertThrows(IllegalArgumentException.class, () -> subtitle.getEventTime(1));
        // The next event after 999 is index 0 at 1000; from 1000 on no event follows, so the
        // answer is -1.
        assertEquals(0, subtitle.getNextEventTimeIndex(999));
        assertEquals(-1, subtitle.getNextEventTimeIndex(1000));
    }
}
