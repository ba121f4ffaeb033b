// Stand-in for AppLovin MAX SDK: loads native ads at once and renders them into a MaxNativeAdView.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    public final String adUnitId;
    public MaxNativeAdListener nativeAdListener;
    public MaxAdRevenueListener revenueListener;
    public MaxAd lastDestroyed;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(MaxNativeAdView view) {
        main.post(() -> {
            MaxAd ad = new MaxAd.Impl(adUnitId, MaxAdFormat.NATIVE);
            if (view != null) view.bind(ad, this);
            if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(view, ad);
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        view.bind(ad, this);
        // Always true here; MAX's render returns false when the ad cannot be rendered into the
        // view.
        return true;
    }

    public void destroy(MaxAd ad) {
        // Only records the ad here; MAX frees the ad's resources.
        lastDestroyed = ad;
    }
}
