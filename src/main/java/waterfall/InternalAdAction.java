/*
 * A Runnable that sets the ad's loading flag for selector 1; AdLoadListener clears the flag when
 * the load ends. Other selectors do nothing.
 */
package waterfall;

/** A step run on a waterfall ad's own thread; 1 marks its load as started. */
public final class InternalAdAction implements Runnable {
    public final InternalAd ad;
    public final int selector;

    public InternalAdAction(InternalAd ad, int selector) {
        this.ad = ad;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 1:
                ad.loading = true;
                return;
            default:
        }
    }
}
