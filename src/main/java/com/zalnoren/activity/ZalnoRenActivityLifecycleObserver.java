/*
 * Decides, when the observed owner resumes after a pause, whether to show a splash ad or queue an
 * interstitial. onPause records the time and arms a check only when the delegate is inactive;
 * onResume consumes that check once, measures the time away and compares it with an interval read
 * from remote config. The splash path shows its ad at once through the ad service, while the
 * interstitial path posts a delayed message to the ad scheduler's handler. Both paths need no ad
 * blocking in preferences, the love_ad adapter, and a paused delegate without a pending resume.
 */
package com.zalnoren.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.activity.ActivityDelegate;
import app.activity.DelegateTask;
import task.TaskRunner;
import app.analytics2.RemoteConfigAdListener;
import app.device.CommonUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnoren.ad.ZalnoRenAdsType;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.util.debug.ZalnoRenDebug;

import callbacks.AdCallbackHandler;

import constants.AnalyticsKeys;

import tracking.AnalyticsSender;

import locator.ServiceLocator;

public class ZalnoRenActivityLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Wall-clock time of the last pause that armed a check, reset to 0 once onResume has consumed
     * it.
     */
    public long pauseStartMillis;
    /**
     * Set only by onPause while the delegate is inactive, and cleared on every onResume whether or
     * not a check ran.
     */
    public boolean shouldCheckAd;

    public ZalnoRenActivityLifecycleObserver() {
        pauseStartMillis = 0;
        shouldCheckAd = false;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onResume");
        if(shouldCheckAd) {
            long duration = System.currentTimeMillis() - pauseStartMillis;
            ActivityDelegate delegate = ServiceLocator.getDelegate();
            ServiceLocator.getAdBlockManager();
            SharedPreferences preferences = CommonUtils.getPreferences();
            // A missing preferences object counts as no ad blocking.
            boolean isAdBlocking = preferences != null ? preferences.getBoolean("AdBlocking", false) : false;
            if(isAdBlocking) {
                ZalnoRenDebug.LogD("love_common","Check the ad removal status.");
            } else if(ServiceLocator.getAdapterManager().getAdapter("love_ad") != null) {
                if(delegate.paused) {
                    // Ads are considered only while the delegate reports paused and no resume is
                    // pending.
                    if (!delegate.pendingResume) {
                        boolean openSplashEnable = ServiceLocator.getSettings().getOtherBool("lib_ad_open_splash");
                        if(openSplashEnable) {
                            //スプラッシュ
                            String intervalKey = AnalyticsKeys.adShowIntervalKey;
                            ZalnoRenAdapterManager manager = ServiceLocator.getAdapterManager();
                            // Caches the love_firebase adapter as the default once; if it is
                            // absent the field stays null and the lookup repeats on the next
                            // resume.
                            if (manager.mDefaultAdapter == null) {
                                manager.mDefaultAdapter = manager.mAdapters.containsKey("love_firebase") ? (RemoteConfigAdListener) manager.mAdapters.get("love_firebase") : null;
                            }
                            RemoteConfigAdListener adListener = manager.mDefaultAdapter;
                            double showAdRelease = 0;
                            if(adListener != null) {
                                // The cached adapter is cast to AnalyticsSender to reach its
                                // remote config, so it must be one.
                                FirebaseRemoteConfig remoteConfig = ((AnalyticsSender)adListener).remoteConfig;
                                if(remoteConfig != null) {
                                    showAdRelease = remoteConfig.getDouble(intervalKey);
                                }
                            }
                            // A zero interval, whether configured or left over from a missing
                            // adapter or config, becomes 1 second.
                            showAdRelease = (showAdRelease == 0) ? 1 : showAdRelease;
                            //広告表示間隔
                            boolean intervalPassed = duration >= (long) (showAdRelease * 1000);
                            if(intervalPassed) {
                                ZalnoRenAdParam _param = ZalnoRenAdParam.Create();
                                _param.mCpPlaceId = ServiceLocator.getSettings().getOtherString("lib_ad_splash_place_id");
                                _param.mType = ZalnoRenAdsType.AT_Splash;
                                _param.mValue = 0;
                                // When the splash cannot be shown, the delegate is asked to hide
                                // after 500.
                                if(!ServiceLocator.getAdService().showConfigAd(_param)) {
                                    delegate.scheduleHide(500);
                                }
                                // This param is recycled right after the synchronous show call,
                                // unlike the interstitial path, which hands its param to a delayed
                                // message instead.
                                _param.Recycle();
                            }
                        } else if (delegate.paused && (delegate.hasInterstitialPlaceId)) {
                            //広告表示間隔
                            String intervalKey = AnalyticsKeys.adShowIntervalKey;
                            ZalnoRenAdapterManager manager = ServiceLocator.getAdapterManager();
                            if (manager.mDefaultAdapter == null) {
                                manager.mDefaultAdapter = manager.mAdapters.containsKey("love_firebase") ? (RemoteConfigAdListener) manager.mAdapters.get("love_firebase") : null;
                            }
                            RemoteConfigAdListener adListener = manager.mDefaultAdapter;
                            double showAdRelease = 0;
                            if(adListener != null) {
                                FirebaseRemoteConfig remoteConfig = ((AnalyticsSender)adListener).remoteConfig;
                                if(remoteConfig != null) {
                                    showAdRelease = remoteConfig.getDouble(intervalKey);
                                }
                            }
                            showAdRelease = (showAdRelease == 0) ? 1 : showAdRelease;
                            boolean intervalPassed = duration >= (long) (showAdRelease * 1000);
                            if(intervalPassed){
                                int adType = ZalnoRenAdsType.AT_Splash;
                                String cpPlaceId = ServiceLocator.getSettings().getOtherString("lib_ad_splash_place_id");
                                ServiceLocator.getAdBlockManager();
                                // This branch is reached after the splash flag read false, so this
                                // re-read normally switches to the interstitial place id and type;
                                // if it now reads true, the splash id and type are kept.
                                if(!ServiceLocator.getSettings().getOtherBool("lib_ad_open_splash")) {
                                    cpPlaceId = ServiceLocator.getSettings().getOtherString("lib_ad_int_place_id");
                                    adType = ZalnoRenAdsType.AT_IntGraphic;
                                }
                                // A DelegateTask is posted first, only when both an image view and
                                // an activity exist.
                                if(delegate.imageView != null && delegate.getActivity() != null) {
                                    ServiceLocator.getAdScheduler().post(new DelegateTask(delegate, 1));
                                }
                                ZalnoRenAdParam _param = ZalnoRenAdParam.Create();
                                _param.mCpPlaceId = cpPlaceId;
                                _param.mType = adType;
                                _param.mValue = 0;
                                // Post the ad request to the scheduler's handler with a delay
                                TaskRunner scheduler = ServiceLocator.getAdScheduler();
                                // The param travels as the message obj and is not recycled here;
                                // if the scheduler has no handler, the message is never sent.
                                Message message = Message.obtain();
                                message.what = 1004;
                                message.obj = _param;
                                Handler handler = scheduler.handler;
                                if (handler != null) {
                                    handler.sendMessageDelayed(message, 800L);
                                }
                            }
                        }
                    }
                }
                // The ad callback, if set, is invoked with null after any ad decision, including
                // when the interval has not yet passed.
                AdCallbackHandler callback = delegate.adCallback;
                if(callback != null) {
                    callback.handle(null);
                }
            }
            // Clearing the start time here, and the flag below, means each armed pause leads to at
            // most one check.
            pauseStartMillis = 0;
        }
        shouldCheckAd = false;
    }
    @Override
    public final void onPause(LifecycleOwner owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onPause");
        // While the delegate is active the pause is ignored, so the next resume does no ad check.
        if(!ServiceLocator.getDelegate().active) {
            pauseStartMillis = System.currentTimeMillis();
            shouldCheckAd = true;
        }
    }
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onDestroy");
    }
    @Override
    public final void onStart(LifecycleOwner owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onStart");
    }
}
