/*
 * Drives an AppLovin MAX full-screen interstitial. initAd creates the MaxInterstitialAd with event
 * and revenue listeners and loads at once. The first load goes through the manager's amazonAdapter
 * when one exists; after that needsMgrLoad is false and every later load calls MAX directly.
 * isReady combines several base-class checks with the SDK's own readiness. showAd reports each
 * attempt to ZalnoRenApplovinMaxMgr and posts the display through ServiceLocator.
 */
package com.zalnoren.applovin.core.ad;

import app.device.StringUtils;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2;

import ad.bridge2.AdEventRelay;

import io.bidmachine.w0_2;

import ad.applovin.listener.ApplovinAdBase;

import adcall.AdCallType;

import service.ServiceLocator;

/**
 * Interstitial  广告
 */
public class ZalnoRenAdInterstitial extends ApplovinAdBase {
    //插页广告
    public MaxInterstitialAd interstitialAd;
    //插页广告 amazon 扩展
    public l_2 loadCallback;

    //插页广告 amazon 扩展
    public boolean needsMgrLoad = true;

    public ZalnoRenAdInterstitial(Activity activity, ZalnoRenAdParamUnit adUnitEntity, int adType) {
        super(activity, adUnitEntity, adType);
    }

    @Override
    public final void initAd() {
        if (mIsInit) return;
        mIsInit = true;

        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " initAd");
        setUserAdEntity();
        //new 一个 max 组件
        interstitialAd = new MaxInterstitialAd(getAdUnitId(), mActivity);
        //创建一个 MaxAdListener 制止 广告的各种可使用的回调
        interstitialAd.setListener(new AdEventRelay(this, 6));
        //设置收益买点
        interstitialAd.setRevenueListener(new w0_2(this, 3));
        //广告请示调用
        loadAd();
    }

    @Override
    public final void loadAd() {
        if (interstitialAd != null) {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " load: ");
            onLoad();

            //如果 ZalnoRenApplovinMaxMgr 里面的 amazonAdapter 不等于 null ，用 amazon 请求广告
            boolean amazon = ZalnoRenApplovinMaxMgr.getInstance().amazonAdapter != null && needsMgrLoad;
            // needsMgrLoad is cleared before the request, so only the first loadAd after
            // construction can take the amazonAdapter path. All later loads, including reloads,
            // use interstitialAd.loadAd().
            if (amazon) {
                needsMgrLoad = false;
                //获取配置中的 key
                String amazonId = mAmazonParamAd.Value;
                //创建一个监听
                if (loadCallback == null) {
                    loadCallback = new l_2(25);
                }
                ZalnoRenApplovinMaxMgr.getInstance().amazonAdapter.loadInterstitial(amazonId, loadCallback);
            } else {
                //调用插页广告的 loadAd 加载广告
                onLoadBefore();
                // onLoadBefore runs only on this direct MAX path, not on the amazonAdapter path.
                interstitialAd.loadAd();
                ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " interstitialAd.loadAd end");
            }
        }
    }


    @Override
    public final boolean isReady(int scene, String section) {
        onInitLoad();
        // A true checkShowEdStatus returns not-ready before any other check runs.
        if (checkShowEdStatus()) {
            return false;
        }
        // Readiness needs checkNewUser false, checkCd true and the SDK ad ready. For example, if
        // checkNewUser is true, isCd becomes false and the result is false without calling
        // checkCd.
        boolean isGone = checkNewUser();
        //判断是否在拉取广告的cd时间内
        boolean isCd = !isGone && checkCd();
        //判断当前广告是否可以显示
        return isCd && interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public final void showAd(String section) {
        try {
            // When checkShowEdStatus holds, a CALL_AD_SHOWED event is reported with the previous
            // placement id, and the section argument is ignored.
            if (checkShowEdStatus()) {
                ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOWED, mType, mPlaceId, "", false, null);
                return;
            }
            if (!section.isEmpty()) {
                mPlaceId = section;
            }
            if (StringUtils.isBlank(mPlaceId)) {
                mPlaceId = "null";
            }
            onAdShow();
            boolean isReady = isReady();
            ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "", false, null, isReady);
            // On success the status and show time are set before the display task is posted. A
            // null activity or an unready ad instead reports CALL_FAILED, after the CALL_AD_SHOW
            // event above.
            if (mActivity != null && isReady) {
                onAdShowReady();
                mAdStatus = ZalnoRenAdsStatus.Ad_Show;
                mShowTime = System.currentTimeMillis();
                ServiceLocator.getInstance().post(new com.vungle.ads.internal.a_2(this, 19));
            } else {
                ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_FAILED, mType, mPlaceId, "", true, null);
            }
        } catch (Exception e) {
            // Exceptions in the show path are logged and swallowed, so callers see only the
            // reported events.
            ZalnoRenDebug.LogE("love_max", e);
        }
    }

    @Override
    public final void onDestroy() {
        // Listeners are cleared and the ad is destroyed and nulled, after which loadAd makes no
        // request.
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd.setRevenueListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
