/*
 * Checks that ZalnoRenEventHandler calls a named method on its target with the event. It also
 * checks that a handler naming a missing method reports itself invalid, differs from a working
 * handler, and throws IllegalStateException when handled.
 */
package com.zalnoren.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventHandlerTest {
    /**
     * Records what the handler passed in, as argument 0 as a string and argument 1 as a bool.
     */
    static final class Target {
        String got;

        void onEvent(ZalnoRenEvent event) {
            got = event.getString(0) + "|" + event.getBool(1);
        }
    }

    @Test
    public void aHandlerCallsItsMethodWithTheEventAndOneWithoutAMethodIsInvalid() {
        Target target = new Target();
        new ZalnoRenEventHandler(target, "onEvent").handleEvent(new ZalnoRenEvent("m", "a", null, null));
        // With the two trailing null arguments, the method sees an empty string and false.
        assertEquals("|false", target.got);
        ZalnoRenEventHandler misspelled = new ZalnoRenEventHandler(target, "onEvnt");
        assertFalse(misspelled.isValid());
        assertNotEquals(misspelled, new ZalnoRenEventHandler(target, "onEvent"));
        assertThrows(IllegalStateException.class, () -> misspelled.handleEvent(new ZalnoRenEvent()));
    }
}
