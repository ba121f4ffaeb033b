// Stand-in for Google Mobile Ads mediation: native ad events reported by an adapter.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzbmk;

/**
 * Receives an adapter's native ad events; zzc and zzd carry a zzbmk ad.
 */
public interface MediationNativeListener {
    void onAdLoaded(AbstractAdViewAdapter adapter, UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error);

    void onAdOpened(AbstractAdViewAdapter adapter);

    void onAdClosed(AbstractAdViewAdapter adapter);

    void onAdClicked(AbstractAdViewAdapter adapter);

    void onAdImpression(AbstractAdViewAdapter adapter);

    void zzc(AbstractAdViewAdapter adapter, zzbmk ad);

    void zzd(AbstractAdViewAdapter adapter, zzbmk ad, String assetName);
}
