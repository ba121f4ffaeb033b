/*
 * Loads and shows an AppLovin MAX native ad inside the activity's ad_layout container. initAd
 * creates the loader with its listeners, binds the asset view ids of layout_native into one
 * MaxNativeAdView and starts a load. nativeAdStatus tracks the load and show cycle separately from
 * the base mAdStatus: loadAd skips the request while a loaded view is waiting unshown, and each
 * real request first runs onDestroy to release the previous ad. showAd(param) applies position and
 * pixel size, and the show, resize and hide are posted as NativeAdVisibilityTask objects.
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
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.util.debug.ZalnoRenDebug;

import tracking.NativeRevenueListener;

import ad.applovin.listener.NativeAdVisibilityTask;
import ad.applovin.listener.NativeAdListener;
import ad.applovin.listener.ApplovinAdBase;

import service.ServiceLocator;

/**
 * Native
 */
public class ZalnoRenAdNative extends ApplovinAdBase {
    //Native广告加载器
    public MaxNativeAdLoader nativeAdLoader;
    //Native广告View
    public MaxNativeAdView nativeAdView;
    //Native广告View
    public MaxNativeAdView loadedNativeAdView;
    //加载成功的广告
    public MaxAd loadedAd;
    //用于广显示的广告容器
    public ViewGroup adContainer;

    /**
     * This starts at Ad_Show, so the first loadAd never takes the no-reload exit. loadAd sets it
     * to Ad_None when it issues a request, and showAd sets it back to Ad_Show.
     */
    public ZalnoRenAdsStatus nativeAdStatus = ZalnoRenAdsStatus.Ad_Show;

    // 记录上次广告的位置和尺寸
    public int lastPosX;
    public int lastPosY;
    public int lastWidthPx;
    public int lastHeightPx;

    public ZalnoRenAdNative(Activity activity, ZalnoRenAdParamUnit adUnitEntity, int adType) {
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
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " initAd");

        //初始化广告加载器
        nativeAdLoader = new MaxNativeAdLoader(getAdUnitId(), mActivity);
        //设置广告监听器
        nativeAdLoader.setNativeAdListener(new NativeAdListener(this));
        //设置广告收益监听器
        nativeAdLoader.setRevenueListener(new NativeRevenueListener(this));


        // 应用广告容器 影响广告排版
        adContainer = mActivity.findViewById(R.id.ad_layout);
        //创建 Native 广告
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.layout_native)
                //广告标题TextView的view id
                .setTitleTextViewId(R.id.ad_headline)
                //广告描述TextView的view id
                .setBodyTextViewId(R.id.ad_body)
                //广告作者TextView的view id
                .setAdvertiserTextViewId(R.id.ad_advertiser)
                //广告icon ImageView的view id
                .setIconImageViewId(R.id.ad_app_icon)
                //广告MediaView ViewGroup 的view id
                .setMediaContentViewGroupId(R.id.ad_media)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                //广告评分ViewGroup的view id
                .setStarRatingContentViewGroupId(R.id.ad_stars)
                //广告行为按钮ImageView的view id
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();
        // One view instance is reused as the render target for every load.
        nativeAdView = new MaxNativeAdView(binder, mActivity);

        loadAd();
    }

    @Override
    public final void loadAd() {
        // 判断广告加载状态
        if (nativeAdStatus != ZalnoRenAdsStatus.Ad_Failed) {
            // This check is reached only when the status is not Ad_Failed. After a failure the
            // skip is bypassed and a new request always follows.
            if (loadedNativeAdView != null) {
                // 已加载且未展示时无需重新加载
                if (nativeAdStatus != ZalnoRenAdsStatus.Ad_Show) {
                    ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " loadAd: No need to reload.");
                    mIsLoading = false;
                    return;
                }
            }
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " loadAd:" + nativeAdStatus);
        }
        // 必要条件检查
        if (mActivity == null || adContainer == null) {
            return;
        }
        // Order matters here. The status becomes Ad_None and onLoad runs. Then this class's
        // onDestroy releases the previous loadedAd, hides the container and clears
        // loadedNativeAdView. Only after that do onLoadBefore and the new request run.
        nativeAdStatus = ZalnoRenAdsStatus.Ad_None;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " loadAd:");
        onLoad();
        onDestroy();
        onLoadBefore();
        nativeAdLoader.loadAd(nativeAdView);
    }

    @Override
    public final boolean isReady(int scene, String section) {
        onInitLoad();
        return mIsLoaded;
    }

    @Override
    public final void showAd(ZalnoRenAdParam param) {
        // 更新广告位置和大小（仅当值变化时）
        if (lastPosX != param.mPosX || lastPosY != param.mPosY) {
            // Position is applied only when x or y differs from the last applied pair. Both start
            // at 0, so a first request at (0, 0) leaves the container's position untouched.
            lastPosX = param.mPosX;
            lastPosY = param.mPosY;
            adContainer.setX(lastPosX);
            adContainer.setY(lastPosY);
        }
        // 更新广告宽高（仅当值变化时）
        if (param.mWidth == 0) {
            // A zero width or height falls back to 260 by 240 dp, and the default is written back
            // into the caller's param object.
            param.mWidth = 260;
        }
        if (param.mHeight == 0) {
            param.mHeight = 240;
        }
        float widthDp = param.mWidth;
        if (CommonUtils.displayMetrics == null) {
            // Display metrics are cached in the shared CommonUtils field on first use.
            CommonUtils.displayMetrics = mActivity.getResources().getDisplayMetrics();
        }
        // Density scaling rounds to whole pixels. For example, 260dp at density 2.75 gives 715px
        // and 240dp gives 660px.
        int newWidthPx = Math.round(CommonUtils.displayMetrics.density * widthDp); // 转换为像素
        float heightDp = param.mHeight;
        if (CommonUtils.displayMetrics == null) {
            CommonUtils.displayMetrics = mActivity.getResources().getDisplayMetrics();
        }
        int newHeightPx = Math.round(CommonUtils.displayMetrics.density * heightDp); // 转换为像素
        if (lastWidthPx != newWidthPx || lastHeightPx != newHeightPx) {
            lastWidthPx = newWidthPx;
            lastHeightPx = newHeightPx;
            adContainer.getLayoutParams().width = lastWidthPx;
            adContainer.getLayoutParams().height = lastHeightPx;
            // A size change updates the layout params, then posts a mode-1 visibility task before
            // the show call below.
            ServiceLocator.getInstance().post(new NativeAdVisibilityTask(this, 1));
        }
        // 调用基础方法显示广告
        showAd(param.mCpPlaceId);
    }

    @Override
    public final void showAd(String section) {
        // Returns without change while the status is already Ad_Show, so repeated calls do not
        // report onAdShow again.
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
        // If the ad is not loaded, the status stays at Ad_Ready and this call displays nothing.
        mAdStatus = ZalnoRenAdsStatus.Ad_Ready;
        onAdShow();
        if (mIsLoaded) {
            showAd();
        }
    }

    /**
     * 执行显示广告的具体逻辑。该方法重写了父类的 showAd 方法。
     */
    @Override
    public final void showAd() {
        // 标记当前状态为显示状态
        nativeAdStatus = mAdStatus = ZalnoRenAdsStatus.Ad_Show;
        // Both statuses become Ad_Show and onAdShowReady fires even when a missing activity,
        // container or loaded view stops the post below.
        onAdShowReady();
        // 检查必要对象是否为空，如果为空则直接返回
        if (mActivity == null || adContainer == null || loadedNativeAdView == null) {
            return;
        }
        ServiceLocator.getInstance().post(new NativeAdVisibilityTask(this, 2));
    }

    @Override
    public final void closeAd() {
        // 检查广告是否正在显示
        if (mAdStatus == ZalnoRenAdsStatus.Ad_Show) {
            // The mode-0 hide is posted only from Ad_Show. The status then becomes Ad_Close in
            // every case.
            onAdClose();
            if (adContainer != null) {
                ServiceLocator.getInstance().post(new NativeAdVisibilityTask(this, 0));
            }
        }
        // 标记当前状态为关闭状态
        mAdStatus = ZalnoRenAdsStatus.Ad_Close;
    }

    @Override
    public final void onDestroy() {
        // 销毁广告对象以释放资源
        if (loadedAd != null) {
            // Releases the loaded ad through the loader, hides the container and clears the loaded
            // view. It does not call the base onDestroy and keeps nativeAdLoader and nativeAdView,
            // so loadAd can call it before every request.
            nativeAdLoader.destroy(loadedAd);
            loadedAd = null;
        }
        // 检查广告容器是否为空，如果不为空则隐藏
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        loadedNativeAdView = null;
    }
}
