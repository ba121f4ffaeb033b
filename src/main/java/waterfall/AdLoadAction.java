/*
 * A Runnable that sends one fixed skip reason to the WaterfallLoader's listener, with the text
 * picked by the selector. The caller chooses the thread through the executor it posts this to.
 */
package waterfall;

/** Tells the loader's listener, on its callback executor, why an ad unit was skipped: 2 a cached ad beats it, 3 no ad could be made for it. */
public final class AdLoadAction implements Runnable {
    public final WaterfallLoader loader;
    public final int selector;

    public AdLoadAction(WaterfallLoader loader, int selector) {
        this.loader = loader;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 2:
                loader.listener.onSkipped("A cached ad beats the ad unit");
                return;
            case 3:
                loader.listener.onSkipped("Can't create InternalAd");
                return;
            // Selectors other than 2 and 3 send nothing.
            default:
        }
    }
}
