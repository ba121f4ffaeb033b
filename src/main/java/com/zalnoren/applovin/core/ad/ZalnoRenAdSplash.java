/*
 * Wraps one app-open ad unit from the AppLovin MAX SDK. initAd creates the MaxAppOpenAd once,
 * attaches AdEventRelay and a revenue listener, and loads it. isReady also requires the SDK itself
 * to be initialized. showAd records the place id, and only when the ad is ready posts a
 * DispatchRunnable carrying it to the shared executor. onDestroy releases the ad.
 */
package com.zalnoren.applovin.core.ad;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.util.debug.ZalnoRenDebug;

import ad.applovin.listener.ApplovinAdBase;

import ad.bridge2.AdEventRelay;

import io.bidmachine.w0_2;

import task.dispatch.DispatchRunnable;

import service.ServiceLocator;

public class ZalnoRenAdSplash extends ApplovinAdBase {

    public MaxAppOpenAd appOpenAd;

    public ZalnoRenAdSplash(Activity activity, ZalnoRenAdParamUnit paramAd, int type) {
        super(activity, paramAd, type);
        mIsLoading = false;
    }

    @Override
    public final void initAd() {
        if (mIsInit)
            return;
        // A null mActivity clears mIsInit again, so a later call can still initialize. Exceptions
        // from building the ad are not caught in this method.
        mIsInit = true;

        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " initAd");
        this.appOpenAd = new MaxAppOpenAd(getAdUnitId(), mActivity);
        this.appOpenAd.setListener(new AdEventRelay(this, 7));
        this.appOpenAd.setRevenueListener(new w0_2(this, 4));
        loadAd();
    }

    @Override
    public final boolean isReady(int action, String placeId) {
        // Both a created ad and an initialized SDK are required. action and placeId do not change
        // the answer.
        if (appOpenAd == null)
            return false;
        AppLovinSdk sdk = AppLovinSdk.getInstance(mActivity);
        if (!sdk.isInitialized())
            return false;

        return appOpenAd.isReady();
    }

    @Override
    public final void loadAd() {
        if (appOpenAd != null) {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " loadAd: ");
            onLoad();
            // Every call requests a new ad from appOpenAd, and there is no other loader on this
            // path.
            onLoadBefore();
            this.appOpenAd.loadAd();
        }
    }

    @Override
    public final void showAd(String placeId) {
        if (mActivity != null) {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " showAd: ", placeId);
            mPlaceId = placeId;
            onAdShow();
            boolean isReady = isReady(1, placeId);
            // When the ad is not ready, nothing else happens in this method: no event is reported
            // and no load is started.
            if (isReady) {
                onAdShowReady();
                ServiceLocator.getExecutor().post(new DispatchRunnable(7, this, placeId));
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (appOpenAd != null) {
            // Both listeners are detached before the ad is destroyed, so none reaches this activity.
            appOpenAd.setListener(null);
            appOpenAd.setRevenueListener(null);
            appOpenAd.destroy();
            // Clearing the field makes isReady return false and makes loadAd a no-op afterwards.
            appOpenAd = null;
        }
        super.onDestroy();
    }
}
