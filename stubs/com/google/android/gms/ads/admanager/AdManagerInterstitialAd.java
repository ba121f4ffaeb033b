// Stand-in for Google Mobile Ads: an Ad Manager interstitial; load fills at once on the main looper.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
    public AdManagerAdRequest request;

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        AdManagerInterstitialAd ad = new AdManagerInterstitialAd();
        ad.adUnitId = adUnitId;
        ad.request = request;
        // Always succeeds on the next main-looper turn; real loads can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
