/*
 * Static helpers for the analytics rules.
 */
package text;

/**
 * R8-outlined helpers of the analytics rules.
 */
public final class EventTypeMapper {
    /** The rule's channel as the bundle's channel code; both use 1 for Firebase and 2 for Singular. */
    public static int toChannel(int channel) {
        return channel;
    }

    /**
     * Puts the prefix before the number: 7 and "level_" give "level_7".
     */
    public static String appendNumber(int value, String prefix) {
        return prefix + value;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after this returns.
     */
    public static String appendSuffix(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
