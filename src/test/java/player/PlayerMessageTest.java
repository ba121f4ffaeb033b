/*
 * Runs a_2 with 20, a fresh PlayerInternal and each of two PlayerMessages, one of them cancelled
 * first. It checks that only the live message's payload reaches its target, and that
 * blockUntilDelivered then answers true for the live message and false for the cancelled one.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.services.ads.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerMessageTest {
    @Test
    public void onlyMessagesThatAreNotCancelledAreDelivered() throws Exception {
        List<Object> delivered = new ArrayList<>();
        PlayerMessage cancelled = new PlayerMessage((type, payload) -> delivered.add(payload), 10, "cancelled");
        // Cancelling before the run is what keeps this payload out of delivered.
        cancelled.cancel();
        new a_2(20, new PlayerInternal(), cancelled).run();
        PlayerMessage live = new PlayerMessage((type, payload) -> delivered.add(payload), 10, "live");
        new a_2(20, new PlayerInternal(), live).run();

        assertEquals(Collections.singletonList("live"), delivered);
        assertFalse(cancelled.blockUntilDelivered());
        assertTrue(live.blockUntilDelivered());
    }
}
