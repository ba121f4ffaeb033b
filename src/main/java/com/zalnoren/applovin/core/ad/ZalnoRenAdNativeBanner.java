/*
 * Shows an AppLovin MAX native ad in a banner slot whose containers depend on the ad type.
 * AT_Banner_Native gets separate outer and placement views, while any other type uses one view for
 * both. initAd sizes those containers from CommonUtils.getConfigInteger(), hides the outer one,
 * creates the loader with its listeners and loads. The status handling in nativeBannerStatus
 * follows the same rules as ZalnoRenAdNative. Shows and hides are posted as
 * NativeBannerVisibilityTask objects with modes 0 and 1. A show asked for before loading passes
 * this instance to the manager's changeScene.
 */
package com.zalnoren.applovin.core.ad;

import app.device.CommonUtils;
import app.device.StringUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.ad.ZalnoRenAdsType;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;

import revenue.RevenueCallback;

import ad.applovin.listener.NativeBannerVisibilityTask;
import ad.applovin.listener.NativeBannerAdListener;
import ad.applovin.listener.ApplovinAdBase;

import service.ServiceLocator;

/**
 * 用来显示Native 广告
 */
public class ZalnoRenAdNativeBanner extends ApplovinAdBase {
    //Native广告加载器
    public MaxNativeAdLoader nativeAdLoader;
    //Native广告View
    public MaxNativeAdView nativeAdView;
    //加载成功的广告
    public MaxAd loadedAd;
    //用于广显示的广告容器
    public ViewGroup adContainer;
    public ViewGroup bannerContainer;
    /**
     * This starts at Ad_Show, so the first load is not skipped. loadAd sets Ad_None when it
     * requests, and showAd sets Ad_Show.
     */
    public ZalnoRenAdsStatus nativeBannerStatus = ZalnoRenAdsStatus.Ad_Show;


    public ZalnoRenAdNativeBanner(Activity activity, ZalnoRenAdParamUnit adUnitEntity, int adType) {
        super(activity, adUnitEntity, adType);
    }

    @Override
    public final void initAd() {
        if (mIsInit)
            return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        // Containers are looked up by id in the activity's current layout, once, during init.
        if (mType == ZalnoRenAdsType.AT_Banner_Native) {
            //应用广告容器
            adContainer = mActivity.findViewById(R.id.rl_interscroller_banner);
            //应用广告View加载容器
            bannerContainer = mActivity.findViewById(R.id.rl_interscroller_banner_place);
        } else {
            //应用广告容器
            bannerContainer = adContainer = mActivity.findViewById(R.id.ll_native);
        }

        //设置广告容器的高度
        ViewGroup.MarginLayoutParams ap = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
        // Both containers must be present and use MarginLayoutParams, since their params are cast
        // and written before any null check.
        float apHeightDp = CommonUtils.getConfigInteger() + 2;
        if (CommonUtils.displayMetrics == null) {
            CommonUtils.displayMetrics = mActivity.getResources().getDisplayMetrics();
        }
        // The outer height is getConfigInteger()+2 dp, rounded. For example, 52dp at density 2.625 is
        // 136.5, and adding 0.5 gives 137px.
        ap.height = (int) (CommonUtils.displayMetrics.density * apHeightDp + 0.5F);
        //设置广告View加载容器的高度
        ViewGroup.MarginLayoutParams bp = (ViewGroup.MarginLayoutParams) bannerContainer.getLayoutParams();
        float bpHeightDp = CommonUtils.getConfigInteger();
        if (CommonUtils.displayMetrics == null) {
            CommonUtils.displayMetrics = mActivity.getResources().getDisplayMetrics();
        }
        // The inner height is getConfigInteger() dp, e.g. 50dp gives 131px at density 2.625. With a
        // shared view, this later value is the one kept.
        bp.height = (int) (CommonUtils.displayMetrics.density * bpHeightDp + 0.5F);
        if (adContainer != null) {
            // The outer container starts hidden until showAd posts the display task.
            adContainer.setVisibility(View.GONE);
        }
        //初始化广告加载器
        nativeAdLoader = new MaxNativeAdLoader(getAdUnitId(), mActivity);
        //设置广告监听器
        nativeAdLoader.setNativeAdListener(new NativeBannerAdListener(this));
        //设置广告收益监听器
        nativeAdLoader.setRevenueListener(new RevenueCallback(this, 7));

        loadAd();
    }

    @Override
    public final void loadAd() {
        // Ad_Failed bypasses the no-reload check below, so calling loadAd after a failed load
        // always makes a new request.
        if (nativeBannerStatus != ZalnoRenAdsStatus.Ad_Failed) {
            // 已加载且未展示时无需重新加载
            if (nativeAdView != null && nativeBannerStatus != ZalnoRenAdsStatus.Ad_Show) {
                ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " loadAd: No need to reload.");
                mIsLoading = false;
                return;
            }
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " loadAd:", ZalnoRenDebug.LogAdStatus(nativeBannerStatus));
        }
        // Without an activity or an outer container, no request is made and the status is left
        // unchanged.
        if (mActivity == null || adContainer == null) {
            return;
        }
        nativeBannerStatus = ZalnoRenAdsStatus.Ad_None;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " loadAd:");
        onLoad();
        onLoadBefore();
        // Unlike ZalnoRenAdNative, no onDestroy runs before the request, so the previous loadedAd
        // is kept until onDestroy is called.
        nativeAdLoader.loadAd();
    }

    @Override
    public final boolean isReady(int scene, String section) {
        // Readiness is the base mIsLoaded after onInitLoad. The scene and section arguments are
        // not used.
        onInitLoad();
        return mIsLoaded;
    }

    @Override
    public final void showAd(String section) {
        onInitLoad();
        // 检查广告是否已经显示
        if (mAdStatus == ZalnoRenAdsStatus.Ad_Show) {
            return;
        }
        if (!section.isEmpty()) {
            mPlaceId = section;
        }
        if (StringUtils.isBlank(mPlaceId)) {
            mPlaceId = "null";
        }
        mAdStatus = ZalnoRenAdsStatus.Ad_Ready;
        onAdShow();
        if (mIsLoaded) {
            showAd();
        } else {
            // If the ad is not loaded yet, the status stays Ad_Ready and the manager's changeScene
            // receives this instance instead of a display.
            ZalnoRenApplovinMaxMgr.getInstance().changeScene(this);
        }
    }

    /**
     * 执行显示广告的具体逻辑。该方法重写了父类的 showAd 方法。
     */
    @Override
    public final void showAd() {
        // 标记当前状态为显示状态
        nativeBannerStatus = mAdStatus = ZalnoRenAdsStatus.Ad_Show;
        // The statuses are set and onAdShowReady fires before the null checks, so they change even
        // when nothing is posted.
        onAdShowReady();
        // 检查必要对象是否为空，如果为空则直接返回
        if (mActivity == null || adContainer == null || nativeAdView == null) {
            return;
        }
        ServiceLocator.getInstance().post(new NativeBannerVisibilityTask(this, 0));
    }

    @Override
    public final void closeAd() {
        // 检查广告是否正在显示
        if (mAdStatus == ZalnoRenAdsStatus.Ad_Show) {
            onAdClose();
            // The hide task is posted only when both containers exist. For types other than
            // AT_Banner_Native, both references point to the same view.
            if (adContainer != null && bannerContainer != null) {
                ServiceLocator.getInstance().post(new NativeBannerVisibilityTask(this, 1));
            }
        }
        // 标记当前状态为关闭状态
        mAdStatus = ZalnoRenAdsStatus.Ad_Close;
    }

    @Override
    public final void onDestroy() {
        // 销毁广告对象以释放资源
        if (loadedAd != null) {
            // Releases the loaded ad and hides the container, but keeps nativeAdLoader and does
            // not call the base onDestroy. Clearing nativeAdView lets the next loadAd get past its
            // no-reload check.
            nativeAdLoader.destroy(loadedAd);
            loadedAd = null;
        }
        // 检查广告容器是否为空，如果不为空则隐藏
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        nativeAdView = null;
    }
}
