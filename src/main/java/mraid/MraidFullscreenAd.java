/*
 * State for one full-screen MRAID ad: plain flags for load results, atomic flags for closed and
 * shown, a closeNotified flag, the MraidView being shown, and the Listener that receives events.
 * destroy detaches the view from its parent and drops the reference. notifyShowFailed forwards to
 * the listener when one is set. destroyOnClose is fixed at construction; the other state is public
 * and set from outside.
 */
package mraid;

import java.util.concurrent.atomic.AtomicBoolean;

import appearance.PrivacySheet;
import errors.IabError;
import io.bidmachine.iab.mraid.MraidView;
import views.ClickCallback;
import views.ViewHelper;

/** A full-screen MRAID ad (BidMachine MraidInterstitial role): its state flags, its view and its listener. */
public final class MraidFullscreenAd {
    public boolean loaded;
    public boolean failed;
    /**
     * Atomic, unlike loaded and failed, so compareAndSet can flip them at most once even across
     * threads.
     */
    public final AtomicBoolean closed = new AtomicBoolean();
    public final AtomicBoolean shown = new AtomicBoolean();
    public boolean closeNotified;
    public final boolean destroyOnClose;
    public MraidView view;
    public Listener listener;

    public MraidFullscreenAd(boolean destroyOnClose) {
        this.destroyOnClose = destroyOnClose;
    }

    // Takes the view off the screen it was shown on.
    public static void resetView(MraidFullscreenAd ad) {
        if (ad.view != null) {
            // Only the parent link is cut; the ad still refers to the view.
            ViewHelper.removeFromParent(ad.view);
        }
    }

    public void destroy() {
        // Detaches first, while view is still set, because resetView does nothing once view is
        // null.
        resetView(this);
        view = null;
    }

    public void notifyShowFailed(IabError error) {
        if (listener != null) {
            // With no listener set, the error is dropped.
            listener.onShowFailed(this, error);
        }
    }

    /** The host's view of the ad's events. */
    public interface Listener {
        void onLoaded(MraidFullscreenAd ad);

        void onLoadFailed(MraidFullscreenAd ad, IabError error);

        void onShown(MraidFullscreenAd ad);

        void onShowFailed(MraidFullscreenAd ad, IabError error);

        void onExpired(MraidFullscreenAd ad, IabError error);

        void onClose(MraidFullscreenAd ad);

        void onClickAction(MraidFullscreenAd ad, String url, ClickCallback callback);

        void onOpenBrowser(MraidFullscreenAd ad, String url, ClickCallback callback);

        void onCalendarEvent(MraidFullscreenAd ad, String url, ClickCallback callback);

        void onOpenPrivacySheet(MraidFullscreenAd ad, PrivacySheet sheet);

        void onPlayVideo(MraidFullscreenAd ad, String url);
    }
}
