/*
 * A single callback with no data; the receiver only learns that handling ended.
 */
package views;

/** Told when a click action was handled. */
public interface ClickCallback {
    void onHandled();
}
