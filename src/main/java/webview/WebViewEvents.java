/*
 * Holds one mutable static counter that starts at 0 and is shared by all callers.
 */
package webview;

/** The MRAID web view's event log names; reading count loads the class before a name is handed out. */
public final class WebViewEvents {
    public static int count;
}
