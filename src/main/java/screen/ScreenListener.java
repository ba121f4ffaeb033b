/*
 * Pairs a ScreenAware view with the observer, and onScreenStateChanged is its one callback.
 */
package screen;

/** A VAST view's entry in the screen observer; the view re-checks its playback when the screen turns on or off. */
public class ScreenListener {
    public interface ScreenAware {
        void onScreenStateChanged();
    }

    public final ScreenAware vastView;

    public ScreenListener(ScreenAware vastView) {
        this.vastView = vastView;
    }
}
