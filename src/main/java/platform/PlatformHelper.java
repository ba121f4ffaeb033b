/*
 * Gives a secondary process its own WebView data directory at startup, named after the part of the
 * process name after the colon.
 */
package platform;

import android.app.Application;
import android.webkit.WebView;

/**
 * Process setup at start (API 28+).
 */
public final class PlatformHelper {
    /** Since API 28 processes can't share a WebView data directory: a secondary process ("pkg:name") gets its own. */
    public static void init() {
        String process = Application.getProcessName();
        int colon = process == null ? -1 : process.indexOf(':');
        // For "app:ads" the suffix is "ads". A process name with no colon keeps the default
        // directory.
        if (colon >= 0) {
            WebView.setDataDirectorySuffix(process.substring(colon + 1));
        }
    }
}
