/*
 * Checks Uuid's text form, its nil value, equality by value and ordering, in which the two 64-bit
 * halves are compared as unsigned numbers, high half first.
 */
package util.uuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UuidTest {
    @Test
    public void textFormOrderingAndNil() {
        // Hex digits of the high half, then the low half, in lower case and grouped 8-4-4-4-12.
        Uuid uuid = new Uuid(0x0123456789ABCDEFL, 0xFEDCBA9876543210L);
        assertEquals("01234567-89ab-cdef-fedc-ba9876543210", uuid.toString());
        assertEquals("00000000-0000-0000-0000-000000000000", Uuid.Companion.getNil().toString());
        assertEquals(new Uuid(1, 2), new Uuid(1, 2));
        assertNotEquals(new Uuid(1, 2), new Uuid(2, 1));
        // Halves compare unsigned: a set top bit sorts last, and the low half decides only on a tie.
        assertTrue(new Uuid(-1L, 0).compareTo(new Uuid(1, 0)) > 0);
        assertTrue(new Uuid(1, -1L).compareTo(new Uuid(1, 5)) > 0);
        assertTrue(new Uuid(1, 9).compareTo(new Uuid(2, 0)) < 0);
        assertEquals(0, new Uuid(3, 4).compareTo(new Uuid(3, 4)));
    }
}
