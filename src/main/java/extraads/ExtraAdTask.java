/*
 * Each instance pairs a selector with a load callback object (target) and, for failures, the
 * LoadAdError (payload); run casts the target's listener or callback field to w0_2 and calls it.
 * Failures pass a LOAD_FAILED AdError2, carrying the error's code and message, to d. Loads call
 * onAdLoaded with no argument.
 */
package extraads;

import com.google.android.gms.ads.LoadAdError;

import io.bidmachine.w0_2;

import ads.admob.AdMobListener;
import ads.admob.InterstitialLoadCallback;
import ads.admob.RewardedLoadCallback;
import errors.AdError2;

/**
 * R8-merged load results of the third adapter family, run on the ad's thread: 3 and 5 an interstitial or rewarded
 * ad loaded; 0, 2 and 6 a banner, interstitial or rewarded load failed. Each goes to the load callback.
 */
public final class ExtraAdTask implements Runnable {
    public final int selector;
    public final Object target;
    public final Object payload;

    public ExtraAdTask(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                ((w0_2) ((AdMobListener) target).listener).d(AdError2.loadFailed((LoadAdError) payload));
                return;
            case 2:
                ((w0_2) ((InterstitialLoadCallback) target).callback).d(AdError2.loadFailed((LoadAdError) payload));
                return;
            case 3:
                ((w0_2) ((InterstitialLoadCallback) target).callback).onAdLoaded();
                return;
            case 5:
                ((w0_2) ((RewardedLoadCallback) target).callback).onAdLoaded();
                return;
            // Selector 6 lands here, as does any selector not listed above.
            default:
                ((w0_2) ((RewardedLoadCallback) target).callback).d(AdError2.loadFailed((LoadAdError) payload));
                return;
        }
    }
}
