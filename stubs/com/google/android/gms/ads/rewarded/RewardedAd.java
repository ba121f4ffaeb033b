// Stand-in for Google Mobile Ads: a rewarded ad; load fills at once on the main looper, show runs the callbacks there.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public abstract class RewardedAd {
    public String adUnitId;
    public AdManagerAdRequest request;
    public ResponseInfo responseInfo = new ResponseInfo();
    public FullScreenContentCallback fullScreenContentCallback;
    public OnPaidEventListener onPaidEventListener;
    public AdValue paidValue = new AdValue(0, "USD", 0L);
    public RewardItem rewardItem = new RewardItem() {
    };
    public boolean shown;

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd() {
        };
        ad.adUnitId = adUnitId;
        ad.request = request;
        // Always succeeds on the next main-looper turn, unlike the real load, which can call
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    // Showed, impression, reward, revenue, dismissed; a second show fails.
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // Runs in one main-looper turn and always grants the reward, unlike the real ad, which the
        // user may close early without earning it.
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (shown) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            shown = true;
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            rewardListener.onUserEarnedReward(rewardItem);
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(paidValue);
            }
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
