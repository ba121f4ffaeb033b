/*
 * Wraps one rewarded ad unit from the AppLovin MAX SDK on top of ApplovinAdBase. initAd builds the
 * MaxRewardedAd once, attaches RewardAdListener and MediaAdapter, then calls loadAd. loadAd sends
 * a request through the manager's amazonAdapter when that adapter exists and canLoadRewardVideo is
 * set, and otherwise straight to rewardedAd. showAd checks readiness, reports the attempt and its
 * outcome through ZalnoRenApplovinMaxMgr.AddListener, and posts the actual show to the shared
 * executor. onDestroy detaches and releases the ad.
 */
package com.zalnoren.applovin.core.ad;

import app.device.StringUtils;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2;

import ad.applovin.listener.ApplovinAdBase;
import ad.applovin.listener.RewardAdListener;

import app.media.MediaAdapter;

import adcall.AdCallType;

import service.ServiceLocator;

public class ZalnoRenAdReward extends ApplovinAdBase {

    public MaxRewardedAd rewardedAd;
    public l_2 rewardVideoListener;
    public boolean isRewardPending = false;
    public boolean canLoadRewardVideo = true;

    public ZalnoRenAdReward(Activity activity, ZalnoRenAdParamUnit paramAd, int type) {
        super(activity, paramAd, type);
        mIsLoading = false;
    }

    @Override
    public final void initAd() {
        if (mIsInit)
            return;
        // mIsInit is set before the activity check and cleared again when mActivity is null, so a
        // later initAd can retry once an activity exists. After an SDK exception below it stays
        // true, and later calls return at once.
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " initAd");
        setUserAdEntity();
        try {
            this.rewardedAd = MaxRewardedAd.getInstance(getAdUnitId(), mActivity);
            this.rewardedAd.setListener(new RewardAdListener(ZalnoRenAdReward.this));
            this.rewardedAd.setRevenueListener(new MediaAdapter(ZalnoRenAdReward.this, 6));
            loadAd();
        } catch(Exception f){
            ZalnoRenDebug.LogE("love_max", f);
        }
    }

    /**
     * action and placeId do not affect the answer, which comes from rewardedAd alone. It is false
     * while initAd has not created the ad or after onDestroy has released it.
     */
    @Override
    public final boolean isReady(int action, String placeId) {
        onInitLoad();
        if (rewardedAd != null) {
            return rewardedAd.isReady();
        }
        return false;
    }

    @Override
    public final void loadAd() {
        // mIsLoaded is cleared even when rewardedAd is null and no request is made.
        mIsLoaded = false;
        if (this.rewardedAd != null) {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " load: ");
            onLoad();
            if (ZalnoRenApplovinMaxMgr.getInstance().amazonAdapter != null && canLoadRewardVideo) {
                // Clearing the flag makes the next loadAd take the rewardedAd path until something
                // sets it true again. The listener is created once and reused across these loads.
                canLoadRewardVideo = false;
                String slotId = mAmazonParamAd.Value;
                if (rewardVideoListener == null)
                    rewardVideoListener = new l_2(26);
                ZalnoRenApplovinMaxMgr.getInstance().amazonAdapter.loadRewardVideo(slotId, rewardVideoListener);
            } else {
                onLoadBefore();
                this.rewardedAd.loadAd();
            }
        }
    }

    @Override
    public final void showAd(String placeId) {
        try {
            this.mPlaceId = placeId;
            // An empty place id is replaced with the literal "null", so the reported events always
            // carry a non-empty id.
            if (StringUtils.isEmpty(mPlaceId))
                this.mPlaceId = "null";
            boolean isReady = isReady(1, mPlaceId);
            ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "", false, null, isReady);
            onAdShow();
            if (isReady) {
                onAdShowReady();
                // The show runs on the executor rather than on the calling thread, and rewardedAd
                // is read when the task runs, not when it is posted.
                ServiceLocator.getExecutor().post(() -> rewardedAd.showAd(mActivity));
            } else
                ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_FAILED, mType, mPlaceId, "", true, null);
        } catch (Exception ex) {
            // Any exception in the steps above, including one from isReady, is reported as
            // CALL_ERROR instead of reaching the caller.
            ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_ERROR, mType, mPlaceId, "", true, null);
            ZalnoRenDebug.LogE("love_max", ex);
        }
    }

    @Override
    public final void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd.setListener(null);
            rewardedAd.setRevenueListener(null);
            rewardedAd.destroy();
            // With the field null, isReady returns false and loadAd does nothing until the ad is
            // created again.
            rewardedAd = null;
        }
        super.onDestroy();
    }
}
