/*
 * Joins two strings, writing null as "null", and turns an int into its decimal string.
 */
package app.dispatch;

/**
 * R8-outlined string building.
 */
public final class DurationFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(int value) {
        return String.valueOf(value);
    }
}
