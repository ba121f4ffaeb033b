/*
 * Tracks one ad unit's load, show and cooldown state, and turns each SDK event into an analytics
 * event named after the unit's type. Subclasses supply the init, load, readiness, unit-id and show
 * calls and drive the hooks in order: onLoad and onLoadBefore around a request, then the loaded or
 * load-failed hook; for a display, onAdShow and onAdShowReady, then the impression, click, reward,
 * close or failure hooks. Init and reloads are posted through mAdBase under mMapKey and mType, so
 * setAdBase and SetMapKey must run before onInitLoad or tryLoadAd.
 */
package com.zalnoren.ad.base;

import android.app.Activity;
import android.content.SharedPreferences;

import app.device.CommonUtils;

import com.zalnoren.ad.ZalnoRenAdManager;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.ad.data.ZalnoRenAdAnalytics;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.ad.data.ZalnoRenAdRemoteData;

import constants.AnalyticsKeys;

import service.ServiceLocator;

/**
 * One ad unit ("type_idx" in the ad base's map): its status, place id and load state. The SDK listeners call the
 * onAdSdk* hooks; reloads go through the ad base's handler as "Load" messages.
 */
public abstract class ZalnoRenAdInterface {
    /**
     * mIsInit gates every reload here; in this class only the hooks below change the other two
     * flags, and a reload needs both of them false.
     */
    public boolean mIsInit, mIsLoaded, mIsLoading;
    /**
     * mType is the prefix of every analytics event name and also tags handler messages, so the
     * removal in tryLoadAd matches only Load messages of this type.
     */
    public int mType, mIdx, AutoInit, mLoadingTiming;
    /**
     * mShowTime is 0 until the first onAdShowReady, so checkCd passes for a unit that has never
     * shown an ad.
     */
    public long mShowTime;
    public String mPlaceId, mMapKey, mAdUnitId;
    public Activity mActivity;
    /**
     * The base itself sets only Ad_Close and Ad_Failed, so checkShowEdStatus turns true only after
     * Ad_Show arrives through setAdStatus or a subclass.
     */
    public ZalnoRenAdsStatus mAdStatus = ZalnoRenAdsStatus.Ad_None;
    public ZalnoRenAdParamUnit mParamAd, mAmazonParamAd;
    public ZalnoRenAdBase mAdBase;
    public ZalnoRenAdRemoteData mRemoteData;
    public boolean mIsNewUser;
    /** When the SDK request started, for the load time in the analytics. */
    public long mLoadTime;

    public ZalnoRenAdInterface(Activity activity, ZalnoRenAdParamUnit paramAd, int type) {
        mActivity = activity;
        mParamAd = paramAd;
        mType = type;
    }

    public abstract void initAd();

    public abstract void loadAd();

    public abstract boolean isReady(int scene, String placeId);

    public abstract String getAdUnitId();

    public abstract void showAd(String placeId);

    public void showAd() {
    }

    public void showAd(ZalnoRenAdParam param) {
        showAd(param.mCpPlaceId);
    }

    public void closeAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean isReady() {
        return isReady(1, mPlaceId);
    }

    public void onInitLoad() {
        onInitLoad(false);
    }

    /**
     * A unit that is not initialised yet (AutoInit 0 waits for its first use) is initialised on the main thread,
     * and initAd loads it. With aLoad an initialised unit that is neither loaded nor loading is loaded again.
     */
    public void onInitLoad(boolean aLoad) {
        if (!mIsInit) {
            // Posted with delay 0 under mMapKey and mType; a null mAdBase throws here, so
            // setAdBase must be called first.
            mAdBase.sendMessageDelayed(mMapKey, "Init", mType, 0);
        } else if (aLoad && !mIsLoaded && !mIsLoading) {
            // Even a delay of 0 goes through the handler, and it replaces any Load of this type
            // that is already queued.
            tryLoadAd(0);
        }
    }

    public void SetIdx(int idx) {
        mIdx = idx;
    }

    public void SetMapKey(String key) {
        mMapKey = key;
    }

    public void setAdBase(ZalnoRenAdBase base) {
        mAdBase = base;
    }

    public void setAdRemoteData(ZalnoRenAdRemoteData data) {
        mRemoteData = data;
    }

    public void setAdStatus(ZalnoRenAdsStatus status) {
        mAdStatus = status;
    }

    /** Loads again a unit whose load was lost (neither loaded nor loading). */
    public void CheckStatus() {
        if (mIsInit && !mIsLoaded && !mIsLoading) {
            // Unlike tryLoadAd, this loads at once on the calling thread and leaves queued Load
            // messages in place.
            loadAd();
        }
    }

    /** The show did not happen: Unity gets the failure (status 2) for the place. */
    public void OnAdShowFailed() {
        // The status is set before mAdBase.OnFailed, so code that reads it during that call sees
        // Ad_Failed; the load flags are left alone.
        mAdStatus = ZalnoRenAdsStatus.Ad_Failed;
        mAdBase.OnFailed(mType, mPlaceId);
    }

    /** Start of loadAd, before the Amazon or the SDK request. */
    public void onLoad() {
        // In this class only onAdSdkLoaded and onAdSdkLoadFailed clear this flag, so a load that
        // reports neither keeps CheckStatus and onInitLoad(true) from reloading.
        mIsLoading = true;
    }

    /** Right before the SDK's own load call. */
    public void onLoadBefore() {
        // The loaded and load_failed events report the current time minus this value: a request at
        // 1000 ms answered at 3500 ms logs 2500.
        mLoadTime = System.currentTimeMillis();
        analytics("request", null, null, -1, -1);
    }

    /** A show was asked for, whether the ad is ready or not. */
    public void onAdShow() {
        analytics("show_request", null, null, -1, -1);
    }

    /** The ad is ready and goes on screen: the placement's show count and cooldown start here. */
    public void onAdShowReady() {
        mShowTime = System.currentTimeMillis();
        ServiceLocator.adScene().noteAdData(mType, mPlaceId);
        analytics("show", null, null, -1, -1);
    }

    /** The app hid the ad (banner, native). */
    public void onAdClose() {
        analytics("close", null, null, -1, System.currentTimeMillis() - mShowTime);
    }

    /** A user is new until ActivityDelegate has counted a running day (it then clears FIRST_RUN). */
    public void setUserAdEntity() {
        SharedPreferences preferences = CommonUtils.getPreferences();
        // No preferences means the user is not new; a missing FIRST_RUN key reads as true, so the
        // user counts as new.
        mIsNewUser = preferences != null && preferences.getBoolean(AnalyticsKeys.FIRST_RUN, true);
    }

    public boolean checkShowEdStatus() {
        return mAdStatus == ZalnoRenAdsStatus.Ad_Show;
    }

    public boolean checkNewUser() {
        return mIsNewUser;
    }

    /** True once the remote cd_time (seconds) has passed since the last show; no remote data means no cooldown. */
    public boolean checkCd() {
        // A cd_time of 30 means 30000 ms: after a show at 100000 the check is false until 130000.
        return mRemoteData == null || System.currentTimeMillis() - mShowTime >= mRemoteData.mcdTime * 1000;
    }

    /**
     * Loads again after aDelay ms, through the ad base's handler: this runs inside SDK callbacks, so never
     * inline. A pending reload of this type is replaced; the handler takes a negative delay (-1 on close) as 0.
     */
    public void tryLoadAd(long aDelay) {
        // Removing first means two calls made 100 ms apart leave a single Load, timed from the
        // second call.
        mAdBase.removeMessages("Load", mType);
        mAdBase.sendMessageDelayed(mMapKey, "Load", mType, aDelay);
    }

    public void onAdSdkLoaded(String network) {
        mIsLoaded = true;
        mIsLoading = false;
        analytics("loaded", network, null, -1, System.currentTimeMillis() - mLoadTime);
    }

    public void onAdSdkLoadFailed(String code, String msg) {
        // Both flags false is the lost-load state that CheckStatus and onInitLoad(true) retry;
        // this hook schedules nothing itself.
        mIsLoaded = false;
        mIsLoading = false;
        analytics("load_failed", null, code + ":" + msg, -1, System.currentTimeMillis() - mLoadTime);
    }

    public void onAdSdkImpression(String network, double ecpm) {
        analytics("impression", network, null, ecpm, -1);
    }

    public void onAdSdkClick(String network) {
        analytics("click", network, null, -1, -1);
    }

    public void onAdSdkClose(String network) {
        onAdSdkClose(network, false);
    }

    /** A full-screen ad closed: it is used up. */
    public void onAdSdkClose(String network, boolean rewarded) {
        // mIsLoading is already false after a load, so the unit is back in the reloadable state.
        mIsLoaded = false;
        mAdStatus = ZalnoRenAdsStatus.Ad_Close;
        analytics(rewarded ? "close_rewarded" : "close", network, null, -1, System.currentTimeMillis() - mShowTime);
    }

    public void onAdSdkRewarded(String network) {
        analytics("rewarded", network, null, -1, -1);
    }

    public void onSdkImpressionFailed(String network, String code, String msg) {
        mIsLoaded = false;
        mAdStatus = ZalnoRenAdsStatus.Ad_Failed;
        analytics("show_failed", network, code + ":" + msg, -1, -1);
    }

    /** MAX revenue is per impression in USD; the analytics value is the eCPM. */
    public void onAdSdkRevenue(String network, double revenue) {
        // A revenue of 0.0025 per impression is logged as 2.5 per thousand.
        analytics("revenue", network, null, revenue * 1000, -1);
    }

    private void analytics(String action, String network, String error, double ecpm, long time) {
        // The event name is the type's name, an underscore and the action; -1 marks an eCPM or a
        // time that does not apply, and getAdUnitId is asked again for each event.
        ZalnoRenAdAnalytics.Analytics(ZalnoRenAdManager.getAdTypeName(mType) + "_" + action, mPlaceId, getAdUnitId(),
                network, error, ecpm, time);
    }

    // Accessors the SDK listeners call through the subclass names; each reads a field.
    public static ZalnoRenAdsStatus getAdStatus(ZalnoRenAdInterface ad) { return ad.mAdStatus; }
    public static ZalnoRenAdsStatus getCurrentAdStatus(ZalnoRenAdInterface ad) { return ad.mAdStatus; }
    public static String getCurrentPlaceId(ZalnoRenAdInterface ad) { return ad.mPlaceId; }
    public static String getRequestPlaceId(ZalnoRenAdInterface ad) { return ad.mPlaceId; }
    public static String getPlaceId(ZalnoRenAdInterface ad) { return ad.mPlaceId; }
    public static Activity getHostActivity(ZalnoRenAdInterface ad) { return ad.mActivity; }
}
