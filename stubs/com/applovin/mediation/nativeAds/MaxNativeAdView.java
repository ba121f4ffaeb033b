// Stand-in for AppLovin MAX SDK: an empty native ad view that pays its ad's revenue once it is shown.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {
    public final MaxNativeAdViewBinder binder;
    public MaxAd ad;
    public boolean paid;
    private MaxNativeAdLoader loader;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
    }

    void bind(MaxAd ad, MaxNativeAdLoader loader) {
        this.ad = ad;
        this.loader = loader;
        paid = false;
        main.post(this::payIfShown);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) main.post(this::payIfShown);
    }

    private void payIfShown() {
        if (ad != null && !paid && isAttachedToWindow() && isShown()) {
            paid = true;
            if (loader.revenueListener != null) loader.revenueListener.onAdRevenuePaid(ad);
        }
    }
}
