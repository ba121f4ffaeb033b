/*
 * Routes one InternalAd's load outcome back to the WaterfallLoader that started it.
 */
package waterfall;

import errors.AdError2;

/** Hears the load of one waterfall ad and hands the outcome to its loader. */
public class AdLoadListener {
    public final WaterfallLoader loader;

    public AdLoadListener(WaterfallLoader loader) {
        this.loader = loader;
    }

    public void onAdLoaded(InternalAd ad, AdResult result) {
        // The flag is cleared before the loader is told, so the loader and everything it triggers
        // already see the ad as idle.
        ad.loading = false;
        loader.onAdLoaded(ad);
    }

    public void onAdLoadFailed(InternalAd ad, AdError2 error) {
        ad.loading = false;
        loader.onAdLoadFailed(ad, error);
    }
}
