package com.zalnoren.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.e_2;
import androidx.lifecycle.u_2;

import app.activity.ActivityDelegate;
import app.activity.DelegateTask;
import scheduler.AdHandler;
import scheduler.AdScheduler;
import app.analytics2.RemoteConfigAdListener;
import app.device.CommonUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.util.debug.ZalnoRenDebug;

import adcallback.AdCallbackHandler;

import keys.AnalyticsKeys;

import firebase.FirebaseAdapter;

import locator.ServiceLocator;

public class ZalnoRenActivityLifecycleObserver implements e_2 {
    public long pauseStartMillis;
    public boolean shouldCheckAd;

    public ZalnoRenActivityLifecycleObserver() {
        pauseStartMillis = 0;
        shouldCheckAd = false;
    }

    @Override
    public final void d(u_2 owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onResume");
        if(shouldCheckAd) {
            long duration = System.currentTimeMillis() - pauseStartMillis;
            ActivityDelegate delegate = ServiceLocator.getDelegate();
            ServiceLocator.getAdBlockManager();
            SharedPreferences preferences = CommonUtils.getPreferences();
            boolean isAdBlocking = preferences != null ? preferences.getBoolean("AdBlocking", false) : false;
            if(isAdBlocking) {
                ZalnoRenDebug.LogD("love_common","Check the ad removal status.");
            } else if(ServiceLocator.getAdapterManager().getAdapter("love_ad") != null) {
                if(delegate.paused) {
                    if (!delegate.pauseAdShowing) {
                        boolean openSplashEnable = ServiceLocator.getSettings().getOtherBool("lib_ad_open_splash");
                        if(openSplashEnable) {
                            //スプラッシュ
                            String intervalKey = AnalyticsKeys.adShowIntervalKey;
                            ZalnoRenAdapterManager manager = ServiceLocator.getAdapterManager();
                            if (manager.firebaseAdapter == null) {
                                manager.firebaseAdapter = manager.adapters.containsKey("love_firebase") ? (RemoteConfigAdListener) manager.adapters.get("love_firebase") : null;
                            }
                            RemoteConfigAdListener adListener = manager.firebaseAdapter;
                            double showAdRelease = 0;
                            if(adListener != null) {
                                FirebaseRemoteConfig ins = ((FirebaseAdapter)adListener).remoteConfig;
                                if(ins != null) {
                                    showAdRelease = ins.getDouble(intervalKey);
                                }
                            }
                            showAdRelease = (showAdRelease == 0) ? 1 : showAdRelease;
                            //広告表示間隔
                            boolean delay = duration >= (long) (showAdRelease * 1000);
                            if(delay) {
                                ZalnoRenAdParam _param = ZalnoRenAdParam.Create();
                                _param.mCpPlaceId = ServiceLocator.getSettings().getOtherString("lib_ad_splash_place_id");
                                _param.mType = 7;
                                _param.mValue = 0;
                                if(!ServiceLocator.getAdService().showConfigAd(_param)) {
                                    delegate.scheduleHide(500);
                                }
                                _param.Recycle();
                            }
                        } else if (delegate.paused && (delegate.reqInterstitialEnable)) {
                            //広告表示間隔
                            String intervalKey = AnalyticsKeys.adShowIntervalKey;
                            ZalnoRenAdapterManager manager = ServiceLocator.getAdapterManager();
                            if (manager.firebaseAdapter == null) {
                                manager.firebaseAdapter = manager.adapters.containsKey("love_firebase") ? (RemoteConfigAdListener) manager.adapters.get("love_firebase") : null;
                            }
                            RemoteConfigAdListener adListener = manager.firebaseAdapter;
                            double showAdRelease = 0;
                            if(adListener != null) {
                                FirebaseRemoteConfig ins = ((FirebaseAdapter)adListener).remoteConfig;
                                if(ins != null) {
                                    showAdRelease = ins.getDouble(intervalKey);
                                }
                            }
                            showAdRelease = (showAdRelease == 0) ? 1 : showAdRelease;
                            boolean delay = duration >= (long) (showAdRelease * 1000);
                            if(delay){
                                int event = 7;
                                String cpPlaceId = ServiceLocator.getSettings().getOtherString("lib_ad_splash_place_id");
                                ServiceLocator.getAdBlockManager();
                                if(!ServiceLocator.getSettings().getOtherBool("lib_ad_open_splash")) {
                                    cpPlaceId = ServiceLocator.getSettings().getOtherString("lib_ad_int_place_id");
                                    event = 14;
                                }
                                if(delegate.imageView != null && delegate.getActivity() != null) {
                                    ServiceLocator.getAdScheduler().post(new DelegateTask(delegate, 1));
                                }
                                ZalnoRenAdParam _param = ZalnoRenAdParam.Create();
                                _param.mCpPlaceId = cpPlaceId;
                                _param.mType = event;
                                _param.mValue = 0;
                                // Post the ad request to the scheduler's handler with a delay
                                AdScheduler scheduler = ServiceLocator.getAdScheduler();
                                Message message = Message.obtain();
                                message.what = 1004;
                                message.obj = _param;
                                Handler handler = (AdHandler) scheduler.handler;
                                if (handler != null) {
                                    handler.sendMessageDelayed(message, 800L);
                                }
                            }
                        }
                    }
                }
                AdCallbackHandler callback = delegate.adCallback;
                if(callback != null) {
                    callback.handle(null);
                }
            }
            pauseStartMillis = 0;
        }
        shouldCheckAd = false;
    }
    @Override
    public final void e(u_2 owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onPause");
        if(!ServiceLocator.getDelegate().adActivity) {
            pauseStartMillis = System.currentTimeMillis();
            shouldCheckAd = true;
        }
    }
    @Override
    public final void g(u_2 owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onDestroy");
    }
    @Override
    public final void i(u_2 owner) {
        ZalnoRenDebug.LogD("love_common","ZalnoRenActivityLifecycleObserver onStart");
    }
}
