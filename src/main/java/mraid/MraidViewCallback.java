/*
 * Events an MRAID view reports to its host: load and show outcomes, expansion, expiry, close, and
 * user actions. The click-action, browser and calendar events pass a ClickCallback along with the
 * url; the video and privacy-sheet events do not. Each event receives the originating MraidView.
 */
package mraid;

import appearance.PrivacySheet;
import errors.IabError;
import io.bidmachine.iab.mraid.MraidView;
import views.ClickCallback;

/** What an MRAID view tells its host. Every event has an empty default, so a host overrides only the ones it handles. */
public interface MraidViewCallback {
    default void onLoaded(MraidView view) {
    }

    default void onLoadFailed(MraidView view, IabError error) {
    }

    default void onShown(MraidView view) {
    }

    default void onShowFailed(MraidView view, IabError error) {
    }

    default void onExpanded(MraidView view) {
    }

    default void onExpired(MraidView view, IabError error) {
    }

    default void onClose(MraidView view) {
    }

    default void onClickAction(MraidView view, String url, ClickCallback callback) {
    }

    default void onOpenBrowser(MraidView view, String url, ClickCallback callback) {
    }

    default void onCalendarEvent(MraidView view, String url, ClickCallback callback) {
    }

    default void onOpenPrivacySheet(MraidView view, PrivacySheet sheet) {
    }

    default void onPlayVideo(MraidView view, String url) {
    }
}
