/*
 * Manages one AppLovin MAX mediation setup. A lazily created singleton registers itself with the
 * service locator, loads its parameter set, builds one ad wrapper per slot, and starts the SDK on
 * a pool thread. Startup applies consent from the CMP adapter before building the SDK
 * configuration, then starts optional partner SDKs reached by reflection. Wrapper events come back
 * through the AddListener overloads, which fill a pooled ZalnoRenAdInfo and forward it to the app
 * listener and, for revenue, to every registered tracking adapter. The config-based and type-based
 * entry points look up a wrapper by ad type and place index, then hand load, readiness, show and
 * close to it.
 */
package com.zalnoren.applovin.core;

import app.device.CommonUtils;
import app.device.StringUtils;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.zalnoren.ad.ZalnoRenAdAdapter;
import com.zalnoren.ad.ZalnoRenAdListener;
import com.zalnoren.ad.ZalnoRenAdsType;
import com.zalnoren.ad.base.ZalnoRenAdBase;
import com.zalnoren.ad.base.ZalnoRenAdInterface;
import com.zalnoren.ad.data.ZalnoRenAdAnalytics;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.ad.data.ZalnoRenAdRevenueData;
import com.zalnoren.applovin.core.ad.ZalnoRenAdBanner;
import com.zalnoren.applovin.core.ad.ZalnoRenAdInterstitial;
import com.zalnoren.applovin.core.ad.ZalnoRenAdNative;
import com.zalnoren.applovin.core.ad.ZalnoRenAdNativeBanner;
import com.zalnoren.applovin.core.ad.ZalnoRenAdReward;
import com.zalnoren.applovin.core.ad.ZalnoRenAdSplash;
import com.zalnoren.pool.thread.ZalnoRenThreadPool;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import adcall.AdCallType;
import locator.ServiceLocator;
import app.analytics2.AdListener2;
import sdkinit.SdkInitCallback;
import privacy.ConsentInfo;

public class ZalnoRenApplovinMaxMgr extends ZalnoRenAdBase {
    /**
     * Set only by getInstance on its first call; every later call returns this same object.
     */
    public static ZalnoRenApplovinMaxMgr instance;


    /**
     * Filled in initAdNetworks from the optional bridge's static getInstance; the use there checks
     * for null before calling init.
     */
    public ZalnoRenAdAdapter amazonAdapter;
    /**
     * Guards the one-time part of Init. It is set before the wrappers are built, so a repeated
     * Init skips creation and only repeats the SDK start when initSdk is true.
     */
    public boolean isInitialized = false;

    /**
     * Verbose logging is switched on the calling thread. The heavier setup is then queued on the
     * thread pool, so initSdk returns at once and progress is reported through initStartSdk and
     * SdkInitCallback.
     */
    @Override
    public final void initSdk() {
        if (ZalnoRenDebug.IsAdLog()) {
            AppLovinSdk.getInstance(getActivity()).getSettings().setVerboseLogging(true);
        }

        ZalnoRenThreadPool.Submit("applovin sdk init", new Runnable() {
            @Override
            public void run() {
                initAdNetworks(ZalnoRenApplovinMaxMgr.this);
            }
        });
    }

    /**
     * Does work only in debug builds, and only when the error carries waterfall info. It writes
     * the waterfall name, test name and latency, then one warning per network response with its
     * network, latency, credentials and error.
     */
    public static void logWaterfallFailure(MaxError error, int type) {
        if (ZalnoRenDebug.IsDebug()) {
            MaxAdWaterfallInfo waterfallInfo = error.getWaterfall();
            if (waterfallInfo != null) {
                ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(type), " onAdLoadFailed: Waterfall Name: ", waterfallInfo.getName(), " and Test Name: ", waterfallInfo.getTestName());
                ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(type), " onAdLoadFailed: Waterfall latency was: ", ZalnoRenDebug.LogStr(waterfallInfo.getLatencyMillis()), " milliseconds");

                List<MaxNetworkResponseInfo> networkResponses = waterfallInfo.getNetworkResponses();
                for (MaxNetworkResponseInfo networkResponseInfo : networkResponses) {
                    ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(type), " onAdLoadFailed: Network -> ", ZalnoRenDebug.LogStr(networkResponseInfo.getMediatedNetwork()), "\n...latency: ", ZalnoRenDebug.LogStr(networkResponseInfo.getLatencyMillis()), "\n...credentials: ", ZalnoRenDebug.LogStr(networkResponseInfo.getCredentials()), " milliseconds", "\n...error: ", ZalnoRenDebug.LogStr(networkResponseInfo.getError()));
                }
            }
        }
    }


    // The Columbus SDK is optional, so it is reached by reflection.
    public static void setColumbusConsent(boolean isGdpr, boolean debug) {
        try {
            Class<?> zeusClazz = Class.forName("com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk");
            Method setGdprConsent = zeusClazz.getMethod("setGDPRConsent", Boolean.class);
            Method setDebugOn = zeusClazz.getMethod("setDebugOn", boolean.class);
            // Both methods are static, hence the null receiver. setGDPRConsent was looked up with
            // the boxed Boolean.class and setDebugOn with primitive boolean, so each lookup must
            // keep the parameter type the target declares or it throws NoSuchMethodException.
            setGdprConsent.invoke(null, isGdpr);
            setDebugOn.invoke(null, debug);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException |
                 IllegalAccessException e1) {
            // A missing class or a failed call is logged and swallowed, so consent setup and the
            // SDK start that follows still run.
            ZalnoRenDebug.LogW("love_max", "setColumbus error :", e1.getLocalizedMessage());
        }
    }


    /**
     * Runs on the pool thread that initSdk starts. The steps go in order: tell the listener, apply
     * consent, set up analytics, start AppLovin, then start the optional partners.
     */
    public static void initAdNetworks(ZalnoRenApplovinMaxMgr obj) {
        if (obj.getListener() != null) {
            obj.getListener().initStartSdk();
        }

        // Consent comes from the adapter registered as love_google_cmp. When that adapter is
        // absent or cannot request ads, the AppLovin privacy flags are left untouched and only the
        // reflected SDK is told false.
        ConsentInfo consentInfo = (ConsentInfo) ServiceLocator.getInstance().getAdapter("love_google_cmp");
        if (consentInfo != null && consentInfo.canRequestAds) {
            AppLovinPrivacySettings.setHasUserConsent(true);
            AppLovinPrivacySettings.setDoNotSell(false);
            setColumbusConsent(true, ZalnoRenDebug.IsDebugLogEnabled(ZalnoRenDebug.adLogKey));
        } else {
            setColumbusConsent(false, ZalnoRenDebug.IsDebugLogEnabled(ZalnoRenDebug.adLogKey));
        }

        ZalnoRenAdAnalytics.AnaInit();

        // The SDK key comes from the parameter set that Init loads with setParaObject, so Init
        // must have run first. The segment collection adds one segment built from fixed values.
        AppLovinSdkInitializationConfiguration initializationConfiguration = AppLovinSdkInitializationConfiguration.builder(obj.mParaObject.getString("lib_applovin_sdk_key_here"))
                .setMediationProvider("max")
                .setSegmentCollection(MaxSegmentCollection.builder().addSegment(new MaxSegment(849, Arrays.asList(1, 3))).build())
                .build();

        // Completion arrives later through SdkInitCallback, which is handed this manager. The
        // partner steps below run right away and do not wait for it.
        AppLovinSdk.getInstance(obj.getActivity())
                .initialize(initializationConfiguration, new SdkInitCallback(obj));

        // The Amazon bridge is optional; it is null when the module is not bundled.
        obj.amazonAdapter = (ZalnoRenAdAdapter) CommonUtils.getInstanceByMethod("com.zalnoren.applovin.core.amazon.ZalnoRenApplovinAmazon", "getInstance");
        // The bridge's init is called only after the AppLovin initialize call has been issued, and
        // it gets its id from the same parameter set.
        if (obj.amazonAdapter != null) {
            String key = obj.mParaObject.getString("lib_amazon_id");
            obj.amazonAdapter.init(key);
        }


        // Reflection keeps this partner SDK optional. An id that StringUtils reports as empty
        // skips it, and a missing class or a failing init is logged, not thrown.
        try {
            String key = obj.mParaObject.getString("lib_taurusx_app_id");
            if (!StringUtils.isEmpty(key)) {
                Class.forName("com.taurusx.tax.api.TaurusXAds").getMethod("init", Context.class, String.class).invoke(null, obj.getActivity(), key);
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException |
                 IllegalAccessException e) {
            ZalnoRenDebug.LogW("love_max", "initTaurusXAds error :", e.getLocalizedMessage());
        }
    }


    public static void Init() {
        Init(true);
    }

    /**
     * The first call builds all the wrappers. Passing false lets a caller create them now and
     * start the SDK with a later Init(true).
     */
    public static void Init(boolean initSdk) {
        ZalnoRenApplovinMaxMgr obj = getInstance();
        if (!obj.isInitialized) {
            obj.isInitialized = true;
            // The activity and the Max parameter set are put in place before any creatorAd call,
            // and each of those calls is given parameter keys such as lib_b_unit_Id.
            obj.initActivity();
            ZalnoRenAdAnalytics.SetPlatform("max");
            obj.setParaObject("Max");
            ZalnoRenDebug.LogD("love_max", "init new obj");
            obj.creatorAd("lib_splash_unit_Id", ZalnoRenAdSplash.class, ZalnoRenAdsType.AT_Splash, obj);


            // The longer creatorAd form also passes a second unit key for the optional bridge.
            // Bottom and top banners, the main interstitial and the rewarded slot get one; native,
            // native banner, splash and graphic interstitial do not.
            obj.creatorAd("lib_b_unit_Id", "lib_amazon_b_unit_Id", ZalnoRenAdBanner.class, ZalnoRenAdsType.AT_Banner_Bottom, obj);
            obj.creatorAd("lib_b_top_unit_Id", "lib_amazon_b_top_unit_Id", ZalnoRenAdBanner.class, ZalnoRenAdsType.AT_Banner_Top, obj);
            obj.creatorAd("lib_nb_unit_Id", ZalnoRenAdNativeBanner.class, ZalnoRenAdsType.AT_Banner_Native, obj);
            obj.creatorAd("lib_nb_top_unit_Id", ZalnoRenAdNativeBanner.class, ZalnoRenAdsType.AT_Banner_Native_Top, obj);

            obj.creatorAd("lib_int_unit_Id", "lib_amazon_int_unit_Id", ZalnoRenAdInterstitial.class, ZalnoRenAdsType.AT_Interstitial, obj);
            // The graphic interstitial reuses the interstitial wrapper class under its own ad type
            // and unit key.
            obj.creatorAd("lib_int_graphic_unit_Id", ZalnoRenAdInterstitial.class, ZalnoRenAdsType.AT_IntGraphic, obj);

            obj.creatorAd("lib_rv_unit_Id", "lib_amazon_rv_unit_Id", ZalnoRenAdReward.class, ZalnoRenAdsType.AT_RewardVideo, obj);
            obj.creatorAd("lib_native_unit_Id", ZalnoRenAdNative.class, ZalnoRenAdsType.AT_Native, obj);

            obj.initNewObjEnd();
        }

        if (initSdk) {
            obj.initSdk();
            // The advertising id is fetched only in debug builds, and its result is not kept here.
            if (ZalnoRenDebug.IsDebug()) {
                CommonUtils.getAdvertisingId();
            }
        }
    }

    /**
     * The listener is set before Init so that the initStartSdk call in initAdNetworks can reach
     * it.
     */
    public static void Init(ZalnoRenAdListener listener) {
        SetListener(listener);
        Init(true);
    }

    public static void SetListener(ZalnoRenAdListener listener) {
        getInstance().setListener(listener);
    }

    public static void AddListener(AdCallType adCallType, int adType, String unitId) {
        AddListener(adCallType, adType, unitId, null, false, null);
    }

    public static void AddListener(AdCallType adCallType, int adType, String unitId, String ecpm) {
        AddListener(adCallType, adType, unitId, ecpm, false, null);
    }

    public static void AddListener(AdCallType adCallType, int adType, String unitId, String ecpm, boolean isReward, MaxAd maxAd) {
        AddListener(adCallType, adType, unitId, ecpm, isReward, maxAd, false);
    }

    /**
     * Builds one pooled ZalnoRenAdInfo per event and routes it by call type. Nothing runs when no
     * app listener is set, and that includes the tracking adapters. The revenue branch reads maxAd
     * without a null check, so a CALL_Revenue must come through this overload or the six-argument
     * one with a real MaxAd; the shorter overloads pass null.
     */
    public static void AddListener(AdCallType adCallType, int adType, String unitId, String ecpm, boolean isReward, MaxAd maxAd, boolean isReady) {
        if (getInstance().getListener() != null) {
            ZalnoRenAdInfo adInfo = ZalnoRenAdInfo.Create();
            adInfo.mType = adType;
            adInfo.mStatus = adCallType.status;
            adInfo.mPlaceId = unitId;
            adInfo.mAdPlatform = "AppLovin";
            adInfo.mIsReady = isReady;

            // A revenue event goes in this order: the revenue tracker, then the app listener, then
            // the attribution adapters, then the love_pangle_track adapter as a JSON event.
            if (adCallType == AdCallType.CALL_Revenue) {
                adInfo.mNetWorkId = maxAd.getNetworkName();
                adInfo.mRevenue = maxAd.getRevenue();
                adInfo.mFormat = maxAd.getFormat().getLabel();

                if (ServiceLocator.getRevenueTracker() != null) {
                    ServiceLocator.getRevenueTracker().onAdInfo(adInfo);
                }
                getInstance().getListener().onAdRevenueListen(adInfo);

                AdListener2 singular = (AdListener2) ServiceLocator.getInstance().getAdapter("love_singular");
                AdListener2 adjust = (AdListener2) ServiceLocator.getInstance().getAdapter("love_adjust");
                AdListener2 appsFlyer = (AdListener2) ServiceLocator.getInstance().getAdapter("love_appsflyer");
                // One ZalnoRenAdRevenueData is filled only when at least one of the three
                // attribution adapters is registered. It is shared by those adapters and handed
                // back with Recycle after all of them have run.
                if (singular != null || adjust != null || appsFlyer != null) {
                    ZalnoRenAdRevenueData adRevenueData = ZalnoRenAdRevenueData.Create();
                    adRevenueData.eventType = "AdRevenue";
                    adRevenueData.adPlatform = "AppLovin";
                    adRevenueData.currency = "USD";
                    adRevenueData.revenue = maxAd.getRevenue();
                    adRevenueData.adType = maxAd.getFormat().getLabel();
                    adRevenueData.adUnitId = maxAd.getAdUnitId();
                    adRevenueData.networkName = maxAd.getNetworkName();
                    if (singular != null) {
                        singular.onAdRevenue(adRevenueData);
                    }
                    if (adjust != null) {
                        adjust.onAdRevenue(adRevenueData);
                    }
                    if (appsFlyer != null) {
                        appsFlyer.onAdRevenue(adRevenueData);
                    }
                    adRevenueData.Recycle();
                }

                ZalnoRenApplovinMaxMgr obj = getInstance();
                AdListener2 adListener2 = (AdListener2) ServiceLocator.getInstance().getAdapter("love_pangle_track");
                if (adListener2 != null) {
                    // A JSONException drops only this JSON event, and earlier deliveries stand.
                    // Each revenue call gets a fresh random UUID as event_id, plus the country
                    // code from the SDK configuration.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("event_id", UUID.randomUUID());
                        jsonObject.put("revenue", maxAd.getRevenue());
                        jsonObject.put("country_code", AppLovinSdk.getInstance(obj.getActivity()).getConfiguration().getCountryCode());
                        jsonObject.put("network_name", maxAd.getNetworkName());
                        jsonObject.put("ad_unit_id", maxAd.getAdUnitId());
                        // ad_format here uses the format's toString, while the listener and
                        // attribution data get getLabel.
                        jsonObject.put("ad_format", maxAd.getFormat().toString());
                        jsonObject.put("placement", maxAd.getPlacement());
                        jsonObject.put("network_placement", maxAd.getNetworkPlacement());
                        jsonObject.put("device_ad_mediation_platform", "applovin_max_sdk");
                        ZalnoRenDebug.LogD("love_max", "AdRevenue", ZalnoRenDebug.LogStr(jsonObject));
                        adListener2.onAdEventData("AdRevenue", jsonObject);
                    } catch (JSONException e) {
                        ZalnoRenDebug.LogE("love_max", e);
                    }
                }
            } else if (adCallType == AdCallType.CALL_AD_IMPRESSION) {
                getInstance().getListener().onAdImpressionListen(adInfo);
            } else {
                // For status events, ecpm is copied only when it is non-empty. A reward call fires
                // onVideoAdReward before the status event and carries revenue only when a maxAd is
                // given.
                if (!StringUtils.isEmpty(ecpm)) {
                    adInfo.ecpm = ecpm;
                }
                if (isReward) {
                    if (maxAd != null) {
                        adInfo.mRevenue = maxAd.getRevenue();
                    }
                    getInstance().getListener().onVideoAdReward(adInfo);
                }
                getInstance().getListener().onAdStatusListen(adInfo);
            }
            ZalnoRenDebug.LogD("love_max", "add listener=", ZalnoRenDebug.LogStr(adInfo));
            // adInfo goes back to its pool only after every listener call above has returned.
            ZalnoRenAdInfo.Recycle(adInfo);
        }
    }

    public static void InitAmazon() {
        ZalnoRenApplovinMaxMgr obj = getInstance();
        // The flag is set before Init. On the first Init the wrappers are therefore created with
        // it already in place.
        obj.mIsAmazon = true;
        Init(true);
    }

    /**
     * On the first call the manager is created, initialized, tagged love_max and registered under
     * love_ad. Later calls skip all of this, so registration happens once.
     */
    public static ZalnoRenApplovinMaxMgr getInstance() {
        if (instance == null) {
            instance = new ZalnoRenApplovinMaxMgr();
            instance.init();
            instance.mTagName = "love_max";
            ServiceLocator.getInstance().addAdapters("love_ad", instance);
        }
        return instance;
    }


    private ZalnoRenApplovinMaxMgr() {
        // The constructor only logs the module version read from its BuildConfig. All other setup
        // happens in getInstance.
        logVersionName("love_max", "com.zalnoren.applovin.core.BuildConfig");

    }


    @Override
    public final boolean checkConfigAd(ZalnoRenAdParam param) {
        // Config-path methods find the wrapper from the ad type and the index that getPlaceIdx
        // gives for the caller's place id. A missing wrapper is logged and counts as not ready.
        ZalnoRenAdInterface ad = getAdObj(param.mType, this.getPlaceIdx(param.mCpPlaceId));
        if (ad != null) {
            return ad.isReady();
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(param.mType), " check config ad obj is null");
        }
        return false;
    }

    @Override
    public final void onLoadConfigAd(ZalnoRenAdParam param) {
        ZalnoRenAdInterface ad = getAdObj(param.mType, this.getPlaceIdx(param.mCpPlaceId));
        if (ad != null) {
            // The config path starts loading through onInitLoad(true), while the type-based
            // onLoadAD uses loadAd.
            ad.onInitLoad(true);
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(param.mType), " init config ad obj is null");
        }
    }

    @Override
    public final void showConfigAd(ZalnoRenAdParam param) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(param.mType), " show config ad placeId=", param.mCpPlaceId);
        ZalnoRenAdInterface ad = getAdObj(param.mType, this.getPlaceIdx(param.mCpPlaceId));
        if (ad != null) {
            // The wrapper found may have a different type than the one requested. It is still
            // shown, and the mismatch is only logged.
            if (param.mType != ad.mType) {
                ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(ad.mType), " show config ad placeId2=", param.mCpPlaceId);
            }
            ad.showAd(param);
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(param.mType), " show config ad obj is null");
        }
    }

    @Override
    public final void closeConfigAd(ZalnoRenAdParam param) {
        ZalnoRenAdInterface ad = getAdObj(param.mType, this.getPlaceIdx(param.mCpPlaceId));
        if (ad != null) {
            ad.closeAd();
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(param.mType), " close config ad obj is null");
        }
    }

    @Override
    public final boolean checkAD(int type, String placeId) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " check Ad");
        // The type-based methods ignore placeId when looking up the wrapper and use place index 1.
        // showAd is the one that also passes placeId to the lookup and to the wrapper.
        ZalnoRenAdInterface ad = getAdObj(type, 1);
        if (ad != null) {
            return ad.isReady();
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " close ad obj is null");
        }
        return false;
    }

    @Override
    public final void onLoadAD(int type, String placeId) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " onLoad ad ", placeId);
        ZalnoRenAdInterface ad = getAdObj(type, 1);
        if (ad != null) {
            ad.loadAd();
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " close ad obj is null");
        }
    }

    @Override
    public final void showAd(int type, String placeId) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " showAd Ad ", placeId);
        ZalnoRenAdInterface ad = getAdObj(type, 1, placeId);
        if (ad != null) {
            ad.showAd(placeId);
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " showAd Ad obj is null");
        }
    }

    @Override
    public final void closeAd(int type) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " close Ad ");
        ZalnoRenAdInterface ad = getAdObj(type, 1);
        if (ad != null) {
            ad.closeAd();
        } else {
            ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(type), " close Ad obj is null");
        }
    }

    @Override
    public final void showAdInspector() {
        // The mediation debugger is opened on the UI thread. With no activity, the call does
        // nothing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLovinSdk.getInstance(getActivity()).showMediationDebugger();
                }
            });
        }
    }
}
