/*
 * Routes ad show, check, close and load requests to the ad module found through ServiceLocator
 * under "love_ad", or to the "love_appluck" and "love_odeeo" adapters for icon types, after gating
 * them with per-placement rules from remote config. AddAdObject fills two maps that share
 * ZalnoRenAdObject entries, one keyed by place id and one by type and index. checkAdStatus reads
 * status, show cap, protection time and cooldown from those entries, and noteAdData updates the
 * count and last show time that those checks use. Show, check and close first pass through
 * checkCanReplaceAdType, which may swap the ad type on the passed param itself.
 */
package com.zalnoren.ad;

import app.dispatch.DurationFormatter;

import app.device.CommonUtils;

import C6.ParamParser;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.a_2;
import com.alibaba.fastjson2.JSONObject;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnoren.ad.base.ZalnoRenAdBase;
import com.zalnoren.ad.base.ZalnoRenAdInterface;
import com.zalnoren.ad.base.ZalnoRenAdSimpleBase;
import com.zalnoren.ad.data.ZalnoRenAdCondition;
import com.zalnoren.ad.data.ZalnoRenAdConfigData;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.ad.data.ZalnoRenAdObject;
import com.zalnoren.ad.data.ZalnoRenAdParam;
import com.zalnoren.ad.data.ZalnoRenAdRemoteData;
import com.zalnoren.ad.data.ZalnoRenAdSceneParam;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import d4.EventTypeMapper;

import app.analytics2.RemoteConfigAdListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import privacy.ConsentInfo;

import callback.ConsentCallback;

import constants.AnalyticsKeys;

import plugin.AnalyticsChannel;

import tracking.AnalyticsSender;

import uc.ServiceLocator;

public class ZalnoRenAdManager {

    /**
     * Cached by getAdBase once the module lookup returns non-null; stays null, and is looked up
     * again on each call, while the module is absent.
     */
    ZalnoRenAdBase mAdBase;
    // 是否远程配置广告
    private boolean isRemoteAd = false;
    /**
     * Scene name to scene params, filled once from the "AdScene" config object by setAdSceneData;
     * null until that or putSceneMap runs.
     */
    protected Map<String, ZalnoRenAdSceneParam> mSceneMap;

    /**
     * Load params queued by onLoadConfigAd while the ad module is missing, keyed "type_paramIdx";
     * created on first use.
     */
    private Map<String, ZalnoRenAdParam> mAdParamList;

    public void init() {
    }

    // 远程配置里的广告参数构建对象
    private final Map<String, ZalnoRenAdObject> mRemoteConfigAdObjectHandlers = new HashMap<String, ZalnoRenAdObject>() {};
    // 远程配置里的广告参数构建的对象 根据广告类型和索引
    private final Map<String, ZalnoRenAdObject> mAdObjectGroupHandlers = new HashMap<String, ZalnoRenAdObject>() {};

    /**
     * A place id already present only has its config replaced, so its saved show count and last
     * show time carry over. A new place id gets an object whose count is read from preferences
     * under "Ad_" plus the place id, the key family noteAdData persists to. In the group map only
     * the first object for a given "AdType_AdIdx" key is kept, e.g. two configs with type 3 and
     * index 1 leave the earlier one there. Any exception is logged and the entry is skipped.
     */
    public void AddAdObject(String json) {
        try {
            ZalnoRenAdConfigData adData = a_2.b(ZalnoRenAdConfigData.class, json);
            if (mRemoteConfigAdObjectHandlers.containsKey(adData.CpPlaceId))  {
                ZalnoRenAdObject adObject = mRemoteConfigAdObjectHandlers.get(adData.CpPlaceId);
                if (adObject != null) {
                    adObject.mAdConfigData = adData;
                }
            } else {
                ZalnoRenAdObject curAdObject = new ZalnoRenAdObject();
                curAdObject.mAdConfigData = adData;

                String key = "Ad_" + curAdObject.mAdConfigData.CpPlaceId;
                SharedPreferences sharedPreferences = CommonUtils.getPreferences();
                curAdObject.mCount = (sharedPreferences != null) ? sharedPreferences.getInt(key, 0) : 0;
                mRemoteConfigAdObjectHandlers.put(curAdObject.mAdConfigData.CpPlaceId, curAdObject);

                String groupKey = curAdObject.mAdConfigData.AdType + "_" + curAdObject.mAdConfigData.AdIdx;
                if (!mAdObjectGroupHandlers.containsKey(groupKey)) {
                    mAdObjectGroupHandlers.put(groupKey, curAdObject);
                }
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_ad",e);
        }
    }

    /**
     * Every type other than AT_Interstitial is reported as "video". The place id is sent twice, as
     * the place id key and as "source". The bundle is recycled right after dispatch, so it must
     * not be used afterwards.
     */
    public static void adTrack(int type, String cpPlaceId, String name) {
        String adType = (type == ZalnoRenAdsType.AT_Interstitial) ? "interstitial" : "video";
        String event = "game_ad_" + adType;
        ZalnoRenBundle bundle = ZalnoRenBundle.of(AnalyticsKeys.NAME, name);
        bundle.putValue(AnalyticsKeys.PLACE_ID, cpPlaceId);
        bundle.putValue("source", cpPlaceId);
        ServiceLocator.getTracker().dispatchBundle(AnalyticsChannel.DataTower, "TrackNBundle", event, bundle);
        bundle.recycle();
    }

    /**
     * Returns null for a place id that AddAdObject never saw.
     */
    public ZalnoRenAdObject GetAdObject(String placeID) {
        return mRemoteConfigAdObjectHandlers.get(placeID);
    }

    /**
     * First one wins: a later param with the same type and index is dropped, not merged.
     */
    private void addLoadAdParam(ZalnoRenAdParam adParam) {
        if (mAdParamList == null) {
            mAdParamList = new HashMap<String, ZalnoRenAdParam>() {};
        }
        String key = adParam.mType + "_" + adParam.mParamIdx;
        if (!mAdParamList.containsKey(key)) {
            mAdParamList.put(key, adParam);
        }
    }

    /**
     * Returns true only for a remote-configured place id whose Status is not 0, whose count is
     * under Total (unless Total is 9999), whose protection time has passed and whose cooldown has
     * passed. Play time from preferences is compared in milliseconds: with ProtectionTime 60 and a
     * stored play time of 45000, 45000 < 60000 gives false. With CdTime 30 and a last show 20000
     * ms ago, 20000 < 30000 gives false. A place id with no config sets isRemoteAd false, which
     * callers read as "not managed here".
     */
    private boolean checkAdStatus(ZalnoRenAdParam adParam) {
        isRemoteAd = false;
        if (mRemoteConfigAdObjectHandlers.containsKey(adParam.mCpPlaceId)) {
            isRemoteAd = true;
            ZalnoRenAdObject adObject = mRemoteConfigAdObjectHandlers.get(adParam.mCpPlaceId);
            if (adObject != null) {

                long playTime = CommonUtils.getLongPref(AnalyticsKeys.CUR_PLAY_TIME);
                if (adObject.mAdConfigData.Status == 0) {
                    String msg = "checkAdStatus Ads is closed！ " + adObject.mAdConfigData.toString();
                    ZalnoRenDebug.LogD("love_ad",msg);
                    ServiceLocator.getTracker().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogNormal", msg);
                    return false;
                } else if (adObject.mCount >= adObject.mAdConfigData.Total && adObject.mAdConfigData.Total != 9999) {
                    String msg = "checkAdStatus Ads have been shown! target =" + adObject.mAdConfigData.Total + "; curCount=" + adObject.mCount;
                    ServiceLocator.getTracker().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogNormal", msg);
                    ZalnoRenDebug.LogD(msg);
                    return false;
                } else if (playTime >= adObject.mAdConfigData.ProtectionTime * 1000L) {

                    // A last time of 0 means noteAdData never stamped this placement, so no
                    // cooldown applies yet.
                    if (adObject.mLastTime != 0) {

                        long sinceLastShow = System.currentTimeMillis() - adObject.mLastTime;
                        if (sinceLastShow < adObject.mAdConfigData.CdTime * 1000L) {
                            String msg = "checkAdStatus Ad cd! targetCd =" + adObject.mAdConfigData.CdTime + "; curTime=" + sinceLastShow;
                            ServiceLocator.getTracker().dispatch(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogNormal", msg);
                            ZalnoRenDebug.LogD(msg);
                            return false;
                        }

                    }
                } else {
                    return false;
                }
                return true;
            } else {
                return false;
            }

        } else {
            String msg = " checkAdStatus RemoteConfig Ads is null！"+
                    "placeId:"+adParam.mCpPlaceId;
            ZalnoRenDebug.LogW("love_ad", ZalnoRenDebug.LogAdType(adParam.mType),msg);
            return false;
        }
    }

    /**
     * Types not listed fall back to their decimal value, so type 42 gives "42".
     */
    public static String getAdTypeName(int type) {
        String typeName = String.valueOf(type);
        switch (type) {
            case ZalnoRenAdsType.AT_Banner_Top:
                typeName = "bannerTop";
                break;
            case ZalnoRenAdsType.AT_Banner_Bottom:
                typeName = "banner";
                break;
            case ZalnoRenAdsType.AT_Interstitial:
                typeName = "int";
                break;
            case ZalnoRenAdsType.AT_RewardVideo:
                typeName = "reward";
                break;
            case ZalnoRenAdsType.AT_Native:
                typeName = "native";
                break;
            case ZalnoRenAdsType.AT_FullScreenVideo:
                typeName = "fullScreen";
                break;
            case ZalnoRenAdsType.AT_Splash:
                typeName = "splash";
                break;
            case ZalnoRenAdsType.AT_Banner_Native:
                typeName = "bannerNative";
                break;
            case ZalnoRenAdsType.AT_Banner_Native_Top:
                typeName = "bannerNativeTop";
                break;
            case ZalnoRenAdsType.AT_Interactive:
                typeName = "Interactive";
                break;
            case ZalnoRenAdsType.AT_Int_RewardVideo:
                typeName = "reward-int";
                break;
            case ZalnoRenAdsType.AT_Native_Int:
                typeName = "native-int";
                break;
            case ZalnoRenAdsType.AT_IntGraphic:
                typeName = "graphic-int";
                break;
            case ZalnoRenAdsType.CollapsibleBanner:
                typeName = "collapsibleBanner";
                break;
            case ZalnoRenAdsType.CollapsibleBannerTop:
                typeName = "collapsibleBannerTop";
                break;
            case ZalnoRenAdsType.PicIcon:
                typeName = "pic-icon";
                break;
            case ZalnoRenAdsType.FolderIcon:
                typeName = "folder-icon";
                break;
            case ZalnoRenAdsType.GifIcon:
                typeName = "gif-icon";
                break;
            case ZalnoRenAdsType.AudioIcon:
                typeName = "audio-icon";
                break;
            case ZalnoRenAdsType.RewardedIcon:
                typeName = "rewarded-icon";
                break;
        }
        return typeName;
    }

    public ZalnoRenAdObject getAdObjectByIdx(int type, int index) {
        String key = type + "_" + index;
        return mAdObjectGroupHandlers.get(key);
    }

    /**
     * Only these full-screen and splash types go through the ad module's own check and the consent
     * gate in showConfigAd2.
     */
    private boolean isNeedCheck(ZalnoRenAdParam adParam) {
        return (adParam.mType == ZalnoRenAdsType.AT_Interstitial) || (adParam.mType == ZalnoRenAdsType.AT_IntGraphic) ||
                (adParam.mType == ZalnoRenAdsType.AT_RewardVideo) || (adParam.mType == ZalnoRenAdsType.AT_Int_RewardVideo) ||
                (adParam.mType == ZalnoRenAdsType.AT_Native_Int) || (adParam.mType == ZalnoRenAdsType.AT_Splash);
    }

    /**
     * For gated types, when consent handling is enabled and the consent adapter reports consent
     * was checked but ads cannot be requested, consent is requested and the show is deferred. The
     * method then returns false without calling OnFailed, since both flags are cleared. Otherwise
     * it shows when the check passes, and calls OnFailed on a failed check only for gated types.
     */
    private boolean showConfigAd2(ZalnoRenAdParam adParam) {
        boolean isNeedCheck = isNeedCheck(adParam);
        boolean checkAd = true;
        if (isNeedCheck) {
            checkAd = getAdBase().checkConfigAd(adParam);
        }
        if (isNeedCheck && checkAd && ServiceLocator.getConsentConfig().isEnabled()) {
            ConsentInfo zalnoRenGoogleConsent = (ConsentInfo) ServiceLocator.getModules().getAdapter("love_google_cmp");
            if (zalnoRenGoogleConsent != null && zalnoRenGoogleConsent.consentChecked &&
                !zalnoRenGoogleConsent.canRequestAds) {

                // The param is cloned here because callers such as showAd recycle the original as
                // soon as this method returns.
                ConsentCallback callback = new ConsentCallback() {
                    // Each deferred request keeps its own clone, shown once, so a second deferred
                    // request or a re-deferral leaves it alone.
                    private ZalnoRenAdParam _adData = adParam.cloneAdParam();

                    @Override
                    public void onCallBack(int adEvent, String msg) {

                        // Events 1, 2 and 3 retry the show with the clone through this same
                        // method, so the consent state is checked again.
                        if ((adEvent == 1 || adEvent == 2 || adEvent == 3) && _adData != null) {
                            showConfigAd2(_adData);
                            _adData.Recycle();
                            _adData = null;
                        }
                    }
                };
                // The 1 is passed to the consent adapter as is.
                zalnoRenGoogleConsent.requestConsent(ServiceLocator.getActivityHolder().getActivity(), 1,
                    callback);
                isNeedCheck = false;
                checkAd = false;
            }
        }

        if (checkAd) {
            getAdBase().showConfigAd(adParam);
            return true;
        } else {
            ZalnoRenDebug.LogI("love_ad", "ShowConfigAd2()=> Ad check is false！"
                    +adParam.mCpPlaceId);

            if (isNeedCheck) {
                getAdBase().OnFailed(adParam.mType, adParam.mCpPlaceId);
            }
            return false;
        }
    }

    public boolean showConfigAd(ZalnoRenAdParam adData) {
        return onShowConfigAd(adData);
    }

    /**
     * ParamParser is tried first; if it yields null the string goes through a_2.b instead.
     */
    public void showConfigAd(String jData) {
        ZalnoRenDebug.LogD("love_ad", "showConfigAd: ", jData);
        ZalnoRenAdParam adData = ParamParser.parse(jData);

        if (adData == null) {
            adData = a_2.b(ZalnoRenAdParam.class, jData);
        }
        onShowConfigAd(adData);
    }

    /**
     * Asks the ad module directly, skipping the remote-config rules in checkAdStatus; false when
     * the module is absent.
     */
    public boolean getCanShowAd(ZalnoRenAdParam adParam) {
        if (getAdBase() != null) {
            return getAdBase().checkConfigAd(adParam);
        } else {
            return false;
        }
    }

    public boolean checkConfigAd(ZalnoRenAdParam adData) {
        return onCheckConfigAd(adData);
    }

    /**
     * Same two-step param building as the string form of showConfigAd.
     */
    public boolean checkConfigAd(String jData) {
        ZalnoRenDebug.LogD("love_ad", "checkConfigAd: ", jData);
        ZalnoRenAdParam adData = ParamParser.parse(jData);

        if (adData == null) {
            adData = a_2.b(ZalnoRenAdParam.class, jData);
        }
        return onCheckConfigAd(adData);
    }

    /**
     * True only for place ids registered by AddAdObject or setAllData.
     */
    public boolean checkRemoteAd(String cPlaceId) {
        if (!mRemoteConfigAdObjectHandlers.isEmpty()) {
            return mRemoteConfigAdObjectHandlers.containsKey(cPlaceId);
        } else {
            return false;
        }
    }

    public void closeConfigAd(ZalnoRenAdParam adData) {
        onCloseConfigAd(adData);
    }

    public void closeConfigAd(String jData) {
        ZalnoRenDebug.LogD("love_ad", "closeConfigAd: ", jData);
        ZalnoRenAdParam adData = ParamParser.parse(jData);

        if (adData == null) {
            adData = a_2.b(ZalnoRenAdParam.class, jData);
        }

        onCloseConfigAd(adData);
    }

    public void onLoadAd(int type, String CpPlaceId) {
        if (getAdBase() != null) {
            getAdBase().onLoadAD(type, CpPlaceId);
        }
    }

    /**
     * With no ad module yet, the param is queued in mAdParamList for later pickup through
     * getLoadAdParam.
     */
    public void onLoadConfigAd(String adParamJson) {
        ZalnoRenAdParam adData = a_2.b(ZalnoRenAdParam.class, adParamJson);
        if (getAdBase() != null) {
            getAdBase().onLoadConfigAd(adData);
        } else {
            addLoadAdParam(adData);
        }
    }

    /**
     * Only the type is set, so the replacement lookup and the close work on a pooled param with no
     * place id from this call.
     */
    public void closeAd(int type) {

        ZalnoRenAdParam adData = ZalnoRenAdParam.Create();
        adData.mType = type;
        onCloseConfigAd(adData);
        adData.Recycle();

    }

    /**
     * Uses a pooled param that is recycled after the call, so nothing downstream may keep it.
     */
    public void showAd(int type, String cpPlaceId) {

        ZalnoRenAdParam adData = ZalnoRenAdParam.Create();
        adData.mType = type;
        adData.mCpPlaceId = cpPlaceId;
        onShowConfigAd(adData);
        adData.Recycle();
    }

    public void showAd(int type, String cpPlaceId, int posX, int posY) {
        ZalnoRenAdParam adData = ZalnoRenAdParam.Create();
        adData.mType = type;
        adData.mCpPlaceId = cpPlaceId;
        adData.mPosX = posX;
        adData.mPosY = posY;
        onShowConfigAd(adData);
        adData.Recycle();

    }

    /**
     * Returns the result of onCheckConfigAd; the pooled param is recycled before returning.
     */
    public boolean checkAd(int type, String cpPlaceId) {
        ZalnoRenAdParam adData = ZalnoRenAdParam.Create();
        adData.mType = type;
        adData.mCpPlaceId = cpPlaceId;
        boolean bShow = onCheckConfigAd(adData);
        adData.Recycle();
        return bShow;
    }

    /**
     * Returns true only when showConfigAd2 reports a show or the reflection path completes. Icon
     * types handed to an adapter return false, and an AppLuck icon with no adapter also ends at
     * false. When checkAdStatus fails for a remote-configured place id, OnFailed is reported at
     * once. A place id with no remote config skips those rules and goes straight to showConfigAd2.
     */
    public boolean onShowConfigAd(ZalnoRenAdParam adParam) {
        if (adParam != null) {
            // 替换可替代的广告类型，根据后台配置决定展示的广告
            adParam = checkCanReplaceAdType(adParam);
            if (adParam.mType == ZalnoRenAdsType.Icon_AppLuck) {
                ZalnoRenAdSimpleBase appLuck =
                        (ZalnoRenAdSimpleBase) ServiceLocator.getModules().getAdapter("love_appluck");
                if (appLuck != null) {
                    appLuck.showAd(adParam);
                    return false;
                }
            } else if (adParam.mType >= ZalnoRenAdsType.PicIcon && adParam.mType <= ZalnoRenAdsType.RewardedIcon) {
                ZalnoRenAdSimpleBase odeeoBase = ServiceLocator.getModules().getAd("love_odeeo");
                if (odeeoBase != null) {
                    odeeoBase.showConfigAd(adParam);
                    return false;
                }
            } else if (getAdBase() != null) {
                if (checkAdStatus(adParam)) {
                    return showConfigAd2(adParam);
                } else if (isRemoteAd) {
                    ZalnoRenDebug.LogI("love_ad","Ad not filling well！"+adParam.mCpPlaceId);
                    getAdBase().OnFailed(adParam.mType, adParam.mCpPlaceId);
                    return false;
                } else {
                    return showConfigAd2(adParam);
                }
            } else {
                // Without the ad module, and only in the channel equal to the app config value
                // under EventTypeMapper.getKey(23), a result with status 1 is pushed by
                // reflection. ZalnoRenPushMessageToUnity.OnVideoAdReward is tried first, then
                // PushJniService.OnVideoAdRewardTest with the activity.
                ZalnoRenDebug.LogE("love_ad", "Ad lib does not exist ");
                // loadAppInfo is called first when appInfo is null, because the channel comparison
                // follows.
                if (CommonUtils.appInfo == null) {
                    CommonUtils.loadAppInfo();
                }

                if (CommonUtils.channel.equals(ServiceLocator.getAppConfig().getParam(EventTypeMapper.getKey(23)))) {
                    try {
                        ZalnoRenAdInfo info = ZalnoRenAdInfo.Create();
                        info.mType = adParam.mType;
                        info.mStatus = 1;
                        info.mPlaceId = adParam.mCpPlaceId;
                        Method method = CommonUtils.getStaticMethod("com.zalnoren.service.ZalnoRenPushMessageToUnity", "OnVideoAdReward",
                                ZalnoRenAdInfo.class);
                        if (method == null) {
                            ZalnoRenDebug.LogE("love_ad", "not is unity");
                            method = CommonUtils.getStaticMethod("com.zalnoren.base.PushJniService", "OnVideoAdRewardTest",
                                    Activity.class, ZalnoRenAdInfo.class);
                            if (method != null) {
                                // The methods are static, so the receiver passed to invoke is
                                // ignored.
                                method.invoke(this, ServiceLocator.getActivityHolder().getActivity(), info);
                            } else {
                                ZalnoRenDebug.LogE("love_ad", "not get cocos2dx");
                            }
                        } else {
                            method.invoke(this, info);
                        }
                        ZalnoRenAdInfo.Recycle(info);
                        return true;
                    } catch (Exception e) {
                        ZalnoRenDebug.LogE("love_ad",e.getMessage());
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * In the matching channel every check returns true before any rule or module is consulted.
     * Without the ad module the answer is false. A place id with no remote config is judged by the
     * ad module alone.
     */
    public boolean onCheckConfigAd(ZalnoRenAdParam adParam) {
        if (CommonUtils.appInfo == null) {
            CommonUtils.loadAppInfo();
        }

        if (CommonUtils.channel.equals(ServiceLocator.getAppConfig().getParam(EventTypeMapper.getKey(23)))) {
            return true;
        }

        // 替换可替代的广告类型，根据后台配置决定展示的广告
        adParam = checkCanReplaceAdType(adParam);

        if (getAdBase() != null) {

            if (checkAdStatus(adParam)) {
                return getAdBase().checkConfigAd(adParam);
            } else if (isRemoteAd) {
                ZalnoRenDebug.LogD("Ad not filling well！"+adParam.mCpPlaceId);
                return false;
            } else {
                return getAdBase().checkConfigAd(adParam);
            }

        } else {
            return false;
        }
    }

    /**
     * These six types form the three swap pairs handled in checkCanReplaceAdType.
     */
    public boolean getCanReplaceAdType(int adType) {

        return (adType == ZalnoRenAdsType.AT_Banner_Bottom ||
                adType == ZalnoRenAdsType.AT_Banner_Top ||
                adType == ZalnoRenAdsType.AT_Interstitial ||
                adType == ZalnoRenAdsType.AT_Banner_Native_Top ||
                adType == ZalnoRenAdsType.AT_Banner_Native ||
                adType == ZalnoRenAdsType.AT_Native_Int);
    }

    // 替换可替代的广告类型，根据后台配置决定展示的广告
    public ZalnoRenAdParam checkCanReplaceAdType(ZalnoRenAdParam adParam) {

        // Changes adParam itself and returns the same object. A swap happens only between the
        // pairs bottom banner and native banner, top banner and native top banner, and
        // interstitial and native interstitial. For example, a request for AT_Interstitial on a
        // place whose config AdType is AT_Native_Int becomes AT_Native_Int, and goes back to
        // AT_Interstitial if the ad module says that type cannot show now. Configured types
        // outside a pair leave the request unchanged.
        if (mRemoteConfigAdObjectHandlers.isEmpty()) {
            return adParam;
        }
        if (!getCanReplaceAdType(adParam.mType)) {
            return adParam;
        }

        if (mRemoteConfigAdObjectHandlers.containsKey(adParam.mCpPlaceId)) {
            ZalnoRenAdObject adObject = mRemoteConfigAdObjectHandlers.get(adParam.mCpPlaceId);
            if (adObject != null && adObject.mAdConfigData.AdType != adParam.mType) {
                int oldType = adParam.mType;
                if (adParam.mType == ZalnoRenAdsType.AT_Banner_Bottom &&
                        adObject.mAdConfigData.AdType == ZalnoRenAdsType.AT_Banner_Native) {
                    adParam.mType = adObject.mAdConfigData.AdType;
                } else if (adParam.mType == ZalnoRenAdsType.AT_Banner_Native &&
                        adObject.mAdConfigData.AdType == ZalnoRenAdsType.AT_Banner_Bottom) {
                    adParam.mType = adObject.mAdConfigData.AdType;
                } else if (adParam.mType == ZalnoRenAdsType.AT_Banner_Top &&
                        adObject.mAdConfigData.AdType == ZalnoRenAdsType.AT_Banner_Native_Top) {
                    adParam.mType = adObject.mAdConfigData.AdType;
                } else if (adParam.mType == ZalnoRenAdsType.AT_Banner_Native_Top &&
                            adObject.mAdConfigData.AdType == ZalnoRenAdsType.AT_Banner_Top) {
                    adParam.mType = adObject.mAdConfigData.AdType;
                } else if (adParam.mType == ZalnoRenAdsType.AT_Interstitial &&
                            adObject.mAdConfigData.AdType == ZalnoRenAdsType.AT_Native_Int) {
                    adParam.mType = adObject.mAdConfigData.AdType;
                } else if (adParam.mType == ZalnoRenAdsType.AT_Native_Int &&
                            adObject.mAdConfigData.AdType == ZalnoRenAdsType.AT_Interstitial) {
                    adParam.mType = adObject.mAdConfigData.AdType;
                }

                if (oldType != adParam.mType) {
                    boolean bCanShow = getCanShowAd(adParam);
                    if (!bCanShow) {
                        adParam.mType = oldType;
                    }

                }
            }
        }
        return adParam;

    }


    /**
     * Closes through the same routing as onShowConfigAd, after the same type replacement; with no
     * matching adapter or module nothing happens.
     */
    public void onCloseConfigAd(ZalnoRenAdParam adParam) {

        adParam = checkCanReplaceAdType(adParam);

        if (adParam.mType == ZalnoRenAdsType.Icon_AppLuck) {
            ZalnoRenAdSimpleBase appLuck =
                    (ZalnoRenAdSimpleBase) ServiceLocator.getModules().getAdapter("love_appluck");
            if (appLuck != null) {
                appLuck.closeConfigAd(adParam);
            }
        } else if (adParam.mType >= ZalnoRenAdsType.PicIcon && adParam.mType <= ZalnoRenAdsType.RewardedIcon) {
            ZalnoRenAdSimpleBase odeeoBase = ServiceLocator.getModules().getAd("love_odeeo");
            if (odeeoBase != null) {
                odeeoBase.closeConfigAd(adParam);
            }
        } else if (getAdBase() != null) {
            getAdBase().closeConfigAd(adParam);
        }
    }

    /**
     * Lazy lookup; a null result is not cached, so a module registered later is picked up.
     */
    public ZalnoRenAdBase getAdBase() {
        if (mAdBase == null) {
            mAdBase = ServiceLocator.getModules().getAd("love_ad");
        }
        return mAdBase;
    }

    public Map<String, ZalnoRenAdSceneParam> getSceneMap() {
        return mSceneMap;
    }

    private void putSceneMap(String key, ZalnoRenAdSceneParam value) {
        if (mSceneMap == null) {
            mSceneMap = new HashMap<>();
        }
        mSceneMap.put(key, value);
    }

    /**
     * Returns null for an unknown scene; the warning is logged only when the scene map was never
     * created.
     */
    public ZalnoRenAdSceneParam getParamIdx(String scene) {
        if (mSceneMap != null) {
            if (mSceneMap.containsKey(scene)) {
                return mSceneMap.get(scene);
            }
        } else {
            ZalnoRenDebug.LogW("love_ad","GetParamIdx()=> ZalnoRenAdBase GetParamIdx mSceneMap or mAdSceneObject is null");

        }
        return null;
    }

    /**
     * Substitutes counts as plain text and does not evaluate the result. If the game-count key
     * text is K and the param's mGameCount is 5, "K>3" becomes "5>3". Keys are replaced in the
     * order game count, round count, stage.
     */
    public String GetEvaluator(String expression, ZalnoRenAdParam adparam) {
        String gameCountKey = AnalyticsKeys.GAME_COUNT;
        if (expression.contains(gameCountKey)) {
            int gameCount = getParamByKey(gameCountKey, adparam);
            expression = expression.replace(gameCountKey, String.valueOf(gameCount));
        }
        String roundCountKey = AnalyticsKeys.ROUND_COUNT;
        if (expression.contains(roundCountKey)) {
            int roundCount = getParamByKey(roundCountKey, adparam);
            expression = expression.replace(roundCountKey, String.valueOf(roundCount));
        }
        String stageKey = AnalyticsKeys.STAGE;
        if (expression.contains(stageKey)) {
            int stage = getParamByKey(stageKey, adparam);
            expression = expression.replace(stageKey, String.valueOf(stage));
        }

        return expression;
    }

    /**
     * Any other key yields 0.
     */
    public int getParamByKey(String key, ZalnoRenAdParam param) {
        if (Objects.equals(key, AnalyticsKeys.GAME_COUNT)) {
            return param.mGameCount;
        } else if (Objects.equals(key, AnalyticsKeys.ROUND_COUNT)) {
            return param.mRoundCount;
        } else if (Objects.equals(key, AnalyticsKeys.STAGE)) {
            return param.mStage;
        } else
                return 0;
    }

    private int getParamByKey(ZalnoRenAdCondition item, ZalnoRenAdParam adParam) {
        return getParamByKey(item.key, adParam);
    }

    /**
     * A Total of 9999 leaves the count untouched and unsaved, matching the skipped cap in
     * checkAdStatus. The last show time is stamped only for the five full-screen types listed, so
     * only these start the cooldown that checkAdStatus enforces.
     */
    public void noteAdData(int type, String cpPlaceId) {
        ZalnoRenAdObject adData = mRemoteConfigAdObjectHandlers.get(cpPlaceId);
        if (adData == null) {
            ZalnoRenDebug.LogW("love_ad","NoteAdData Ad does not exist "+cpPlaceId);
            return;
        }
        // 9999 表示不限次数
        if (adData.mAdConfigData.Total != 9999) {
            adData.mCount++;
            String key = DurationFormatter.concat("Ad_", cpPlaceId);
            CommonUtils.putIntPref(adData.mCount, key);
        }
        if (type == ZalnoRenAdsType.AT_Interstitial ||
            type == ZalnoRenAdsType.AT_RewardVideo ||
            type == ZalnoRenAdsType.AT_Int_RewardVideo ||
            type == ZalnoRenAdsType.AT_Native_Int ||
                type == ZalnoRenAdsType.AT_IntGraphic) {
                    adData.mLastTime = System.currentTimeMillis();

        }
    }

    /**
     * Registers one entry under the empty place id, only if none exists, with its count read from
     * the preference key "Ad_". It goes into the place-id map only, not the group map.
     */
    public void setAllData() {
        if (!mRemoteConfigAdObjectHandlers.containsKey("")) {
            ZalnoRenAdObject curAdObject = new ZalnoRenAdObject();
            curAdObject.mAdConfigData = a_2.b(ZalnoRenAdConfigData.class, "");
            SharedPreferences sharedPreferences = CommonUtils.getPreferences();
            String key = "Ad_";
            curAdObject.mCount = (sharedPreferences != null) ? sharedPreferences.getInt(key, 0) : 0;
            mRemoteConfigAdObjectHandlers.put("", curAdObject);
        }
    }

    /**
     * Loads scenes only while the map is empty, so later calls keep the first load. Each key of
     * the "AdScene" object becomes a scene whose palaceId is set to that key.
     */
    public void setAdSceneData() {
        if (mSceneMap==null) {
            mSceneMap = new HashMap<String, ZalnoRenAdSceneParam>();
        }
        if (mSceneMap.isEmpty()) {
            if (ServiceLocator.getAppConfig().getConfig() != null) {
                JSONObject adScenes = ServiceLocator.getAppConfig().getConfig().getJSONObject("AdScene");
                if (adScenes != null && !adScenes.isEmpty()) {

                    Set<String> keySet = adScenes.keySet();
                    for (String key : keySet) {
                        ZalnoRenAdSceneParam sceneParam = adScenes.getObject(key, ZalnoRenAdSceneParam.class);
                        sceneParam.palaceId = key;
                        putSceneMap(key, sceneParam);
                    }
                }
            } else {
                ZalnoRenDebug.LogE("love_ad","Init()=> mAdSceneObject is null");
            }
        }
    }

    /**
     * Returns null when nothing was queued under the key, in the "type_paramIdx" form written by
     * addLoadAdParam.
     */
    public ZalnoRenAdParam getLoadAdParam(String key) {
        if (mAdParamList != null && mAdParamList.containsKey(key)) {
            return mAdParamList.get(key);
        }
        return null;
    }

    /**
     * Removes a queued load param once it has been used; unknown keys are ignored.
     */
    public void deleLoadAdParam(String key) {
        if (mAdParamList != null) {
            mAdParamList.remove(key);
        }
    }

    /**
     * A null JSON is read from AD_MEDIATION_CONFIG in Firebase Remote Config, which requires the
     * listener to be an AnalyticsSender. The "splash", "int" and "reward" sections go to types 7, 3
     * and 4 at index 1. Nothing happens without the ad module.
     */
    public void paraAdMediatedPlatformData(String distributeJson) {

        if (getAdBase() != null) {
            if (distributeJson == null && ServiceLocator.getRemoteConfig() != null) {
                RemoteConfigAdListener listener = ServiceLocator.getRemoteConfig();
                // The cast fails with ClassCastException if the listener is not an
                // AnalyticsSender.
                FirebaseRemoteConfig remoteConfig = ((AnalyticsSender)listener).remoteConfig;
                if (remoteConfig != null) {
                    distributeJson = remoteConfig.getString(AnalyticsKeys.AD_MEDIATION_CONFIG);
                } else {
                    distributeJson = "";
                }
            }

            JSONObject distributeData = JSON.parseObject(distributeJson);

            if (distributeData != null) {
                ZalnoRenAdInterface adInterface = getAdBase().getAdObj(ZalnoRenAdsType.AT_Splash, 1);
                if (adInterface != null) {
                    // A section missing from the JSON hands null to setAdRemoteData.
                    adInterface.setAdRemoteData(distributeData.getObject("splash", ZalnoRenAdRemoteData.class));
                }

                adInterface = getAdBase().getAdObj(ZalnoRenAdsType.AT_Interstitial, 1);
                if (adInterface != null) {
                    adInterface.setAdRemoteData(distributeData.getObject("int", ZalnoRenAdRemoteData.class));
                }

                adInterface = getAdBase().getAdObj(ZalnoRenAdsType.AT_RewardVideo, 1);
                if (adInterface != null) {
                    adInterface.setAdRemoteData(distributeData.getObject("reward", ZalnoRenAdRemoteData.class));
                }
            }

        }

    }
}
