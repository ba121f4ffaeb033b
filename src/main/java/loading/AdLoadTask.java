/*
 * A Runnable that loads its ad with the given context and listener when the selector is 4; any
 * other selector makes run a no-op.
 */
package loading;

import android.content.Context;

import errors.AdError2;

import waterfall.AdLoadListener;
import waterfall.InternalAd;

/** Loads a waterfall ad in the background (4); a load that throws is reported as a failure. */
public final class AdLoadTask implements Runnable {
    public final InternalAd ad;
    public final Context context;
    public final AdLoadListener listener;
    public final int selector;

    public AdLoadTask(InternalAd ad, Context context, AdLoadListener listener, int selector) {
        this.ad = ad;
        this.context = context;
        this.listener = listener;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 4:
                try {
                    ad.load(context, listener);
                } catch (Throwable t) {
                    listener.onAdLoadFailed(ad, AdError2.fromThrowable("Exception loading InternalAd object", t));
                }
                return;
            default:
        }
    }
}
