/*
 * Each instance pairs a selector with an adapter callback object (target) and what the SDK
 * reported (payload), and run casts both to the types that selector expects. Failures become
 * LOAD_FAILED AdError2 values, handed to the AdLoadListener along with the InternalAd. Paid events
 * turn the AdValue into a price through PriceUtils and pass it to the adapter's notifyRevenue.
 * Loads build an AdResult from an estimated price and the response info text, then go through
 * loaded.
 */
package dispatch;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.admob.AdMobListener;
import ads.admob.BannerPaidEventListener;
import ads.admob.InterstitialLoadCallback;
import ads.admob.InterstitialPaidEventListener;
import ads.admob.RewardedLoadCallback;
import ads.admob.RewardedPaidEventListener;
import errors.AdError2;
import gam.PriceUtils;
import waterfall.AdLoadListener;
import waterfall.AdResult;
import waterfall.InternalAd;

/**
 * R8-merged results of the AdMob adapters, run on the adapter's thread: 4, 7 and 9 a banner, interstitial or
 * rewarded load failed; 6 and 10 an interstitial or rewarded ad loaded; 5, 8 and 11 a paid event's revenue.
 */
public final class DispatchTask implements Runnable {
    public final int selector;
    public final Object target;
    public final Object payload;

    public DispatchTask(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (selector) {
            // In this case the AdMobListener's adapter field is the ad and its listener field is
            // the load listener.
            case 4: {
                AdMobListener callback = (AdMobListener) target;
                ((AdLoadListener) callback.listener).onAdLoadFailed((InternalAd) callback.adapter, AdError2.loadFailed((LoadAdError) payload));
                return;
            }
            case 5:
                ((BannerPaidEventListener) target).bannerAdapter.notifyRevenue(PriceUtils.fromAdValue((AdValue) payload));
                return;
            case 6: {
                // In the interstitial and rewarded callbacks, the listener field holds the
                // InternalAd and the callback field holds the AdLoadListener.
                InterstitialLoadCallback callback = (InterstitialLoadCallback) target;
                // findEstimatedPrice gets a fixed list of names and the ad; the price it returns
                // and the response info text make up the AdResult.
                AdManagerInterstitialAd ad = (AdManagerInterstitialAd) payload;
                // A null ad still counts as loaded, with no result.
                AdResult result = ad == null ? null : new AdResult(
                        PriceUtils.findEstimatedPrice(new String[]{"zzc", "zza", "a", "a", "k", "ae"}, ad),
                        ad.getResponseInfo().toString());
                loaded((InternalAd) callback.listener, (AdLoadListener) callback.callback, result);
                return;
            }
            case 7: {
                InterstitialLoadCallback callback = (InterstitialLoadCallback) target;
                ((AdLoadListener) callback.callback).onAdLoadFailed((InternalAd) callback.listener, AdError2.loadFailed((LoadAdError) payload));
                return;
            }
            case 8:
                ((InterstitialPaidEventListener) target).interstitial.notifyRevenue(PriceUtils.fromAdValue((AdValue) payload));
                return;
            case 9: {
                RewardedLoadCallback callback = (RewardedLoadCallback) target;
                ((AdLoadListener) callback.callback).onAdLoadFailed((InternalAd) callback.listener, AdError2.loadFailed((LoadAdError) payload));
                return;
            }
            case 10: {
                RewardedLoadCallback callback = (RewardedLoadCallback) target;
                RewardedAd ad = (RewardedAd) payload;
                // Built the same way as the interstitial case, with the rewarded ad's own name
                // list; a null ad again yields a null result.
                AdResult result = ad == null ? null : new AdResult(
                        PriceUtils.findEstimatedPrice(new String[]{"zzb", "zza", "b", "k", "ae"}, ad),
                        ad.getResponseInfo().toString());
                loaded((InternalAd) callback.listener, (AdLoadListener) callback.callback, result);
                return;
            }
            // Selector 11 lands here, as does any selector not listed above; the target is taken
            // to be a RewardedPaidEventListener.
            default:
                ((RewardedPaidEventListener) target).rewarded.notifyRevenue(PriceUtils.fromAdValue((AdValue) payload));
                return;
        }
    }

    /** The result is applied to the ad before the listener hears of the load. */
    private static void loaded(InternalAd ad, AdLoadListener listener, AdResult result) {
        // A null result, from a null ad, is passed unchanged to both calls.
        ad.applyResult(result);
        listener.onAdLoaded(ad, result);
    }
}
