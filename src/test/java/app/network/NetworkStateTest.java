/*
 * Checks that NetworkState behaves as a value over its four flags: equal with the same hash when
 * all four match, different when one differs, and printed with each flag by name.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class NetworkStateTest {
    @Test
    public void statesAreEqualByAllFourFlagsAndPrintThem() {
        NetworkState state = new NetworkState(true, false, true, false);
        assertEquals(new NetworkState(true, false, true, false), state);
        assertEquals(new NetworkState(true, false, true, false).hashCode(), state.hashCode());
        assertNotEquals(new NetworkState(true, false, true, true), state);
        // A change in isValidated alone must also change the hash code.
        assertNotEquals(new NetworkState(true, true, true, false).hashCode(), state.hashCode());
        assertEquals("NetworkState(isConnected=true, isValidated=false, isMetered=true, isNotRoaming=false)", state.toString());
    }
}
