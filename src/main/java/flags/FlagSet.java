/*
 * Collects int flags in a BitSet; adding the same flag twice still sets just one bit.
 */
package flags;

import java.util.BitSet;

/** A set of int flags being built (media3 FlagSet.Builder); 0 is the only kind. */
public final class FlagSet {
    private final BitSet flags = new BitSet();

    public FlagSet(int kind) {
    }

    public void add(int flag) {
        // A negative flag makes BitSet.set throw IndexOutOfBoundsException.
        flags.set(flag);
    }
}
