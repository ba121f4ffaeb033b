/*
 * Holds one static supplier; each invoke returns a new, empty HashMap.
 */
package k0;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class d_2 {
    /** Builds the map of layout nodes to their original depth, made lazily by a depth-sorted set. */
    public static final Function0<Object> g = HashMap::new;
}
