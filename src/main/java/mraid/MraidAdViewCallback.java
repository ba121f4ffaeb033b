/*
 * Callback contract from an MRAID ad view to the view hosting it. It covers load, show and expiry
 * outcomes, a page finishing loading, expand and orientation changes, visibility and close, and
 * user-action requests for a browser, a click action, video, a calendar event or a privacy sheet.
 * Every method receives the originating MraidAdView so one host can serve several. The two boolean
 * methods return the host's answer to a request; the others are notifications.
 */
package mraid;

import android.webkit.WebView;

import appearance.PrivacySheet;
import errors.IabError;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidWebView;

/** What an MRAID ad view (the web view's controller) asks of the view that hosts it. */
public interface MraidAdViewCallback {
    void onLoadComplete(MraidAdView adView);

    void onLoadError(MraidAdView adView, IabError error);

    void onShownEvent(MraidAdView adView);

    void onShowError(MraidAdView adView, IabError error);

    void onExpiredEvent(MraidAdView adView, IabError error);

    void onPageLoaded(MraidAdView adView, String url, WebView webView, boolean isModal);

    boolean onExpandRequested(MraidAdView adView, MraidWebView webView, OrientationProperties orientation, boolean isModal);

    void onExpandedEvent(MraidAdView adView);

    void onChangeOrientation(MraidAdView adView, OrientationProperties orientation);

    void onVisibilityChanged(MraidAdView adView, boolean visible);

    void onCloseRequested(MraidAdView adView);

    boolean interceptsClose(MraidAdView adView);

    void onPrivacySheetRequested(MraidAdView adView, PrivacySheet sheet);

    void onPlayVideoRequested(MraidAdView adView, String url);

    void onOpenBrowserRequested(MraidAdView adView, String url);

    void onClickActionRequested(MraidAdView adView, String url);

    void onCalendarEventRequested(MraidAdView adView, String url);
}
