// Stand-in for AppLovin MAX SDK: a banner view that loads at once and pays revenue once it is shown.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public final Map<String, String> extraParameters = new HashMap<>();
    public MaxAdViewAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public MaxAd.Impl ad;
    public boolean paid;
    public boolean autoRefresh = true;
    public boolean destroyed;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        // Every load succeeds here; MAX can instead call onAdLoadFailed.
        main.post(() -> {
            if (destroyed) return;
            ad = new MaxAd.Impl(adUnitId, MaxAdFormat.BANNER);
            paid = false;
            if (listener != null) listener.onAdLoaded(ad);
            payIfShown();
        });
    }

    public void startAutoRefresh() {
        // Only the flag changes: nothing here ever reloads the banner, while MAX refreshes it on
        // its own timer.
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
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
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        }
    }
}
