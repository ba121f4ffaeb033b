// Stand-in for Google Mobile Ads: an Ad Manager banner as a plain view; loadAd fills at once on the main looper.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class AdManagerAdView extends FrameLayout {
    // Read by the app only to probe that the SDK is present.
    public static int b;

    public String adUnitId;
    public AdListener adListener;
    public OnPaidEventListener onPaidEventListener;
    public AdSize adSize;
    public AdManagerAdRequest request;
    /**
     * Every paid event here reports 0 micros in USD, whatever the ad.
     */
    public AdValue paidValue = new AdValue(0, "USD", 0L);
    public boolean loaded;
    public boolean displayed;
    public boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void loadAd(AdManagerAdRequest request) {
        this.request = request;
        // Always fills on the next main-looper turn with no network request, unlike the real view,
        // which can fail and call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            displayed = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (isAttachedToWindow()) {
                display();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        onPaidEventListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !destroyed) {
            display();
        }
    }

    // Impression then revenue, once per loaded ad, when the banner is on screen.
    private void display() {
        if (displayed) {
            return;
        }
        displayed = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(paidValue);
        }
    }
}
