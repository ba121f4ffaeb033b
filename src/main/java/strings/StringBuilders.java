/*
 * Appends "true" or "false", then last, and returns the whole builder's text.
 */
package strings;

/**
 * R8-outlined string building.
 */
public final class StringBuilders {
    public static String appendAndFinish(StringBuilder builder, boolean value, char last) {
        return builder.append(value).append(last).toString();
    }
}
