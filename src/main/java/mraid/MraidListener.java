/*
 * Callbacks from an MraidView to its host for opening links, handling URLs, received URLs, feature
 * requests, and expand or close; link and URL handling also get a ClickCallback.
 */
package mraid;

import io.bidmachine.iab.mraid.MraidView;

import rendering.AdRenderRequest;

import views.ClickCallback;

/** The MRAID view events beyond MraidViewCallback's that an ad host handles. */
public interface MraidListener {
    void onOpenLink(MraidView view, String url, ClickCallback callback);

    void onHandleUrl(MraidView view, String url, ClickCallback callback);

    void onViewExpanded(MraidView view);

    void onViewClosed(MraidView view);

    void onUrlReceived(MraidView view, String url);

    void onFeatureRequested(MraidView view, AdRenderRequest request);
}
