/*
 * A single static concatenation: concat(3, "px") returns "3px".
 */
package helper;

/**
 * R8-outlined string building.
 */
public final class LayoutTreeHelper {
    public static String concat(int value, String suffix) {
        return value + suffix;
    }
}
