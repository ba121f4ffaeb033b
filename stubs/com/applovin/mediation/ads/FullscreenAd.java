// Stand-in for AppLovin MAX SDK: load/show flow shared by the full-screen ads (loads at once, shows at once).
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class FullscreenAd {
    public final String adUnitId;
    public final MaxAdFormat format;
    public MaxAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public MaxAd.Impl ad;
    public volatile boolean ready;
    final Handler main = new Handler(Looper.getMainLooper());

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        // Loads never fail here, unlike MAX, which can call onAdLoadFailed.
        main.post(() -> {
            ad = new MaxAd.Impl(adUnitId, format);
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    void show(String placement) {
        if (!ready) return;
        ready = false;
        MaxAd.Impl shown = ad;
        shown.placement = placement;
        // Display, revenue, reward and hide all run in one post here; MAX hides the ad only when
        // the user closes it.
        main.post(() -> {
            if (listener != null) listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward() { });
            }
            if (listener != null) listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        ready = false;
    }
}
