/*
 * Builds one name from a prefix, a number and a unit, in that order.
 */
package text;

/**
 * R8-outlined string building.
 */
public final class TextJoiner {
    /** For example 5, "duration_", "m" gives "duration_5m". */
    public static String join(int value, String prefix, String unit) {
        return prefix + value + unit;
    }
}
