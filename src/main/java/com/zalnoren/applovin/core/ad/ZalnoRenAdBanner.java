/*
 * Wraps an AppLovin MAX adaptive banner view for the bottom and top banner types. initAd builds
 * the MaxAdView, picks host containers from the activity layout by type and orientation, sizes
 * them to the adaptive height, hides them and starts the first load. Showing and hiding are not
 * done directly: they are posted as BannerVisibilityTask objects through ServiceLocator with mode
 * 1 or 0. The base-class mAdStatus gates the lifecycle callbacks, so resume re-shows and pause or
 * stop hide only while it is Ad_Show. onDestroy unhooks the listeners, destroys the view and nulls
 * it, and loadAd makes no request while the view is null.
 */
package com.zalnoren.applovin.core.ad;

import app.device.StringUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.ad.ZalnoRenAdsType;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2;

import app.media.MediaAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ad.applovin.listener.BannerVisibilityTask;
import ad.applovin.listener.BannerAdListener;
import ad.applovin.listener.ApplovinAdBase;

import adcall.AdCallType;

import service.ServiceLocator;

public class ZalnoRenAdBanner extends ApplovinAdBase {
    //中间容器
    public ViewGroup adContainer;
    //广告View加载容器
    public ViewGroup bannerContainer;

    //广告View
    public MaxAdView maxAdView;

    public ZalnoRenAdBanner(Activity activity, ZalnoRenAdParamUnit adUnitEntity, int adType) {
        super(activity, adUnitEntity, adType);
    }

    @Override
    public final void initAd() {
        // Guards against repeated init. The flag is reset when there is no activity, so a later
        // call can retry.
        if (mIsInit)
            return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(mType), " initAd");
        // The view is built from the application context, not from the activity itself.
        maxAdView = new MaxAdView(getAdUnitId(), mActivity.getApplicationContext());
        //设置监听
        maxAdView.setListener(new BannerAdListener(this));
        //设置收益监听计算类 打点
        maxAdView.setRevenueListener(new MediaAdapter(this, 5));
        // Configuration orientation 2 is Android's landscape value and 1 is portrait. Any other
        // value leaves both containers null for the bottom type.
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (mType == ZalnoRenAdsType.AT_Banner_Bottom) {
            if (orientation == 2) {
                adContainer = mActivity.findViewById(R.id.rl_banner_y);
                bannerContainer = mActivity.findViewById(R.id.rl_banner_y_place);
            } else if (orientation == 1) {
                adContainer = mActivity.findViewById(R.id.ll_adview);
                bannerContainer = mActivity.findViewById(R.id.ll_adview_place);
            }
        } else if (mType == ZalnoRenAdsType.AT_Banner_Top) {
            //TODO 暂不处理横屏
            adContainer = mActivity.findViewById(R.id.ll_adview_bottom);
            // For the top type one view is both container and placement, so both height writes
            // below land on the same layout params and the later one, heightPx, is kept.
            bannerContainer = adContainer;
        }
        // Any exception here, such as from a container that was not found above, is logged and
        // swallowed, and loadAd still runs afterwards.
        try {
            //创建自适应横幅广告View
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight();
            // The adaptive height comes in dp and is converted to px. For example, 50dp at density
            // 3 gives about 150px, and the outer container then gets 154px, 4px more than the
            // placement.
            int heightPx = AppLovinSdkUtils.dpToPx(mActivity.getApplicationContext(), heightDp);
            // A width of -1 is MATCH_PARENT, so the banner spans the full width of its placement.
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, heightPx));
            maxAdView.setExtraParameter("adaptive_banner", "true");
            adContainer.getLayoutParams().height = heightPx + 4;
            bannerContainer.getLayoutParams().height = heightPx;
            bannerContainer.addView(maxAdView);
            // The container and the view both start hidden until showAd posts the visibility task.
            adContainer.setVisibility(View.GONE);
            maxAdView.setVisibility(View.GONE);
            disableAutoRefresh();
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_max", e);
        }
        loadAd();
    }

    @Override
    public final void loadAd() {
        // A null view means init never created it or onDestroy has cleared it, and in that case no
        // request is made.
        if (maxAdView != null) {
            //Max广告load
            onLoad();
            // With the Amazon adapter present, the request goes through it using the key from
            // mAmazonParamAd and a callback that is created once and reused. Otherwise MAX loads
            // directly.
            if (ZalnoRenApplovinMaxMgr.getInstance().amazonAdapter != null) {
                String amazonId = mAmazonParamAd.Value;
                if (loadCallback == null) {
                    loadCallback = new l_2(24);
                }
                ZalnoRenApplovinMaxMgr.getInstance().amazonAdapter.loadBanner(amazonId, loadCallback);
            } else {
                maxAdView.loadAd();
            }
        }
    }

    public l_2 loadCallback;


    @Override
    public final boolean isReady(int scene, String section) {
        // Readiness is only the base mIsLoaded flag after onInitLoad runs. The scene and section
        // arguments are not used.
        onInitLoad();
        return mIsLoaded;
    }

    @Override
    public final void showAd() {
        // The status is set to Ad_Show even when a null activity, container or view means nothing
        // is posted, so onResume keeps calling this.
        mAdStatus = ZalnoRenAdsStatus.Ad_Show;
        if (mActivity != null && adContainer != null && maxAdView != null) {
            ServiceLocator.getInstance().post(new BannerVisibilityTask(this, 1));
        }
    }

    @Override
    public final void showAd(String section) {
        // Ad_Ready is recorded first. The showAd() call below raises it to Ad_Show only when
        // isReady() is true, so an unready call leaves the status at Ad_Ready.
        mAdStatus = ZalnoRenAdsStatus.Ad_Ready;
        // An empty section keeps the previous placement id. A blank id is then replaced by the
        // literal string "null" for reporting.
        if (!section.isEmpty()) {
            mPlaceId = section;
        }
        if (StringUtils.isBlank(mPlaceId)) {
            mPlaceId = "null";
        }
        onAdShow();
        boolean isReady = isReady();
        // The show call is reported to the manager together with the readiness result, whether or
        // not the ad is then shown.
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "", false, null, isReady);
        if (isReady) {
            onAdShowReady();
            showAd();
        }
    }

    @Override
    public final void closeAd() {
        // onAdClose and the hide run only from Ad_Show. The status becomes Ad_Close in every case,
        // which also stops onResume from re-showing.
        if (mAdStatus == ZalnoRenAdsStatus.Ad_Show) {
            onAdClose();
            hideBanner();
        }
        mAdStatus = ZalnoRenAdsStatus.Ad_Close;
    }

    @Override
    public final void onResume() {
        if (mAdStatus == ZalnoRenAdsStatus.Ad_Show) {
            showAd();
        }
    }

    @Override
    public final void onPause() {
        if (mAdStatus == ZalnoRenAdsStatus.Ad_Show) {
            hideBanner();
        }
    }

    @Override
    public final void onStop() {
        if (mAdStatus == ZalnoRenAdsStatus.Ad_Show) {
            hideBanner();
        }
    }

    @Override
    public final void onDestroy() {
        if (maxAdView != null) {
            // The view is removed from its parent before it is torn down.
            ViewParent adParent = maxAdView.getParent();
            if (adParent instanceof ViewGroup) {
                ((ViewGroup) adParent).removeView(maxAdView);
            }
            // The child count is read after detaching. Each direct child that is an instance of
            // the named BannerView class has its no-arg destroy invoked reflectively. If that
            // class is not on the classpath, the loop is skipped and the error is logged. A
            // reflection failure on a child is logged as a warning and ends the loop.
            int viewNum = maxAdView.getChildCount();
            try {
                Class<?> bannerInternal = Class.forName("com.unity3d.services.banners.BannerView");
                for (int i = 0; i < viewNum; i++) {
                    ZalnoRenDebug.LogW("love_max", "BannerView");
                    View childView = maxAdView.getChildAt(i);
                    if (bannerInternal.isInstance(childView)) {
                        Method method = bannerInternal.getDeclaredMethod("destroy");
                        method.invoke(childView);
                    }
                }
            } catch (ClassNotFoundException classNotFoundException) {
                ZalnoRenDebug.LogE("love_max", classNotFoundException);
            } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException invocationTargetException) {
                ZalnoRenDebug.LogW("love_max", invocationTargetException.getMessage());
            }
            // Listeners are detached, then the view is destroyed and nulled. After this, loadAd
            // and hideBanner do nothing and showAd posts nothing.
            maxAdView.setRevenueListener(null);
            maxAdView.setListener(null);
            maxAdView.destroy();
            maxAdView = null;
            // Unset when init found no containers for this type or orientation.
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        }
        super.onDestroy();
    }

    public final void hideBanner() {
        // Nothing is posted unless the view is currently VISIBLE. For example, nothing is posted
        // before the first show, since initAd leaves the view GONE.
        if (mActivity != null && adContainer != null && maxAdView != null && maxAdView.getVisibility() == View.VISIBLE) {
            ServiceLocator.getInstance().post(new BannerVisibilityTask(this, 0));
        }
    }

    /**
     * Sets the pause-immediately extra parameter before stopping the view's automatic refresh.
     */
    public final void disableAutoRefresh() {
        if (maxAdView != null) {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
        }
    }
}
