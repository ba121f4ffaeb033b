/*
 * Holds a single shared default duration for its callers.
 */
package timing;

public final class Durations {
    // The code never shows the value: 30 s.
    public static final long DEFAULT = 30_000L;
}
