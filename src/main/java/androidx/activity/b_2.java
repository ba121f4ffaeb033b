/*
 * Small string joins for building text and preference keys.
 */
package androidx.activity;

/**
 * R8-outlined string building (the app's own class; R8 placed it in this package).
 */
public final class b_2 {
    public static String concat(StringBuilder builder, String first, String second, String third) {
        // Appends to the builder passed in, so its earlier content stays in front and the builder
        // itself is changed.
        return builder.append(first).append(second).append(third).toString();
    }

    /** The preference key of one app and client, e.g. of the strategy-pulled flag. */
    public static String clientKey(String appId, String clientUid) {
        // There is no separator: "ab" + "c" and "a" + "bc" give the same key, "abc".
        return appId + clientUid;
    }
}
