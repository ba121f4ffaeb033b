/*
 * Two static helpers append to a builder the caller supplies and return its whole content, so any
 * text the caller put in first stays as a prefix.
 */
package com.android.billingclient.api;

/**
 * R8-outlined string building (the app's own class; R8 placed it in this package).
 */
public final class a_2 {
    /** The builder's text followed by the exception's message. */
    public static String appendMessage(Exception exception, StringBuilder builder) {
        // A null message is appended as the text null.
        return builder.append(exception.getMessage()).toString();
    }

    /** A rule's event name for a reached threshold: key, threshold, unit; e.g. "LevelUp", 10, "n" gives "LevelUp10n". */
    public static String ruleEventName(int threshold, String eventKey, String unit, StringBuilder builder) {
        return builder.append(eventKey).append(threshold).append(unit).toString();
    }
}
