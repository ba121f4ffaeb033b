/*
 * The callbacks an MRAID view makes as its web view loads, is shown, is clicked or fails.
 */
package tracking;

import android.webkit.WebView;

import errors.IabError;

/** The measurement tracker of an MRAID view: told of its lifecycle events. */
public interface AdTracker {
    void onWebViewLoaded(WebView webView);

    void onAdShown();

    void onAdClicked();

    void onError(IabError error);
}
