// Stand-in for AppLovin MAX SDK: an empty native ad view that pays its ad's revenue once it is shown.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
        // Keeps the binder but inflates no layout, unlike MAX, which builds the template's views
        // from it.
        this.binder = binder;
    }

    void bind(MaxAd ad, MaxNativeAdLoader loader) {
        this.ad = ad;
        this.loader = loader;
        paid = false;
        main.post(this::payIfShown);
    }

    // Attaching and showing (of it or a parent) are what Robolectric reports; its windows never become visible.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        main.post(this::payIfShown);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) main.post(this::payIfShown);
    }

    private void payIfShown() {
        if (ad != null && !paid && isAttachedToWindow() && isShown()) {
            paid = true;
            if (loader.revenueListener != null) loader.revenueListener.onAdRevenuePaid(ad);
        }
    }
}
