/*
 * Holds every ad object in one map, keyed by type and 1-based list index. creatorAd builds these
 * objects by reflection from the JSON section that setParaObject selected. Calls must come in
 * order: init or initActivity creates the maps, setParaObject loads the config, creatorAd fills
 * the map, and initSubSdK schedules "Init" messages. All actions travel as delayed Handler
 * messages whose what code is an action base plus the ad type. Their Bundles are reused through a
 * shared pool of at most five: sendMessageDelayed takes from the pool and myHandleMessage returns
 * to it. Scenes asked for before their object exists are recorded and replayed once, in
 * initNewObjEnd.
 */
package com.zalnoren.ad.base;

import app.analytics2.AdListener2;
import app.device.CommonUtils;
import pool.ObjectPool;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.zalnoren.ad.ZalnoRenAdListener;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.ad.ZalnoRenAdsType;
import com.zalnoren.ad.data.ZalnoRenAdInfo;
import com.zalnoren.ad.data.ZalnoRenAdParamUnit;
import com.zalnoren.ad.data.ZalnoRenAdRevenueData;
import com.zalnoren.ad.data.ZalnoRenAdSceneParam;
import com.zalnoren.util.debug.ZalnoRenDebug;

import constants.AnalyticsKeys;
import plugin.AnalyticsChannel;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import service.ServiceLocator;

/**
 * 总广告基类,管理广告对象数据，初始化所有广告对象
 *
 */
public class ZalnoRenAdBase extends ZalnoRenAdSimpleBase{
    protected boolean mIsLowEndDevice = false;/** 是否低端机*/
    protected boolean mIsAmazon = false;/** 是否amazon平台*/
    protected boolean mIsDebug = false;/** 是否debug*/
    protected String mTagName = "love_ad";/** 日志tag*/
    /**
     * Keys come from getAdKey, e.g. "3_2". The map is null until init() runs, so creatorAd and the
     * lifecycle loops depend on init having been called.
     */
    protected Map<String, ZalnoRenAdInterface> mAdMap;/** 广告映射*/
    /**
     * Maps an ad key to the scene requested while no object existed for that key. It is set to
     * null by initNewObjEnd, after which nothing more is recorded.
     */
    protected Map<String, String> mFirstShowScene;/** 启动时候首次加载*/
    /**
     * Once true, addFirstShowScene ignores new requests.
     */
    private boolean isNewObjEnd = false;
    protected ZalnoRenAdListener mListener; /** 事件监听*/


    /** 获取日志tag名*/
    public String getTagName() {
        return mTagName;
    }

    /**设置广告参数对象*/
    public void setParaObject(String aPara) {
        // If the global config is missing, mParaObject keeps its previous value. If the section
        // key is absent, fastjson returns null. Either way the null check below logs it.
        if (ServiceLocator.config().getConfig() != null) {
            mParaObject = ServiceLocator.config().getConfig().getJSONObject(aPara);
        }
        else {
            ZalnoRenDebug.LogE(mTagName, "Init()=> para object is null");
        }
        if (mParaObject == null) {
            ZalnoRenDebug.LogE(mTagName, new Exception("set para object in null"));
        }
    }

    @Override
    public void myHandleMessage(android.os.Message aMsg) {
        //具体能力，实现
        Bundle aBundle = aMsg.getData();
        if (aBundle != null) {
            // Code 8003 only starts initMain. It is below every ad action base (190000 and up), so
            // it cannot collide with an ad message.
            if (aMsg.what == 8003) {
                initMain();
            }
            else {
                // Key and action are written by the String overload of sendMessageDelayed. An
                // unknown key or a missing action does nothing, but the Bundle is still recycled
                // below.
                String aAction = aBundle.getString(AnalyticsKeys.ACTION_NAME);
                String aKey = aBundle.getString(AnalyticsKeys.AD_KEY);
                ZalnoRenAdInterface aObj = getAdObj(aKey);
                if (aObj != null && aAction != null) {
                    switch (aAction) {
                        case "Init": {
                            aObj.initAd();
                        }
                        break;

                        case "Load": {
                            // A Load that arrives before Init has finished is logged and dropped.
                            // It is not rescheduled.
                            if (aObj.mIsInit)
                                aObj.loadAd();
                            else {
                                ZalnoRenDebug.LogE("love_ad", new Exception(aObj.mMapKey + " Not initialized yet"));
                            }
                        }
                        break;

                        case "Status": {
                            // "Status" messages reset the object to Ad_None, so it counts as idle
                            // again.
                            aObj.setAdStatus(ZalnoRenAdsStatus.Ad_None);
                        }
                        break;

                        case "CheckStatus": {
                            aObj.CheckStatus();
                        }
                        break;
                        case "CloseTip": {
                            // "CloseTip" is handled as a failed show.
                            aObj.OnAdShowFailed();
                        }
                        break;
                    }
                }
            }
            //回收Bundle到对象池
            aBundle.clear();
            Stack aPool = ObjectPool.bundles;
            synchronized (aPool) {
                if (aPool.size() < 5) {
                    aPool.push(aBundle);
                }
            }
        }
    }


    /** 获取应用id*/
    public String getAppId() {
        // There is no null check here, so setParaObject must have found its section before this is
        // called.
        return mParaObject.getString("lib_app_id");
    }

    /** 获取应用key*/
    public String getAppKey() {
        return mParaObject.getString("lib_app_key_id");
    }

    /** 获取applovin sdk key*/
    public String getApplovinSdkKeyHere() {
        if (mParaObject != null) {
            return mParaObject.getString("lib_applovin_sdk_key_here");
        }
        return "";
    }

    /** 是否amazon*/
    public boolean isAmazon() {
        return mIsAmazon;
    }

    @Override
    public void init() {
        // A second call returns at once and keeps the existing maps and their objects.
        if (isInit)
            return;
        isInit = true;
        mAdMap = new HashMap<>();
        mFirstShowScene = new HashMap<>();
    }

    @Override
    public void initActivity() {
        // Calling init first makes sure the maps exist before scene data is loaded.
        init();
        ServiceLocator.adScene().setAdSceneData();
        //设置数据
        if (ZalnoRenDebug.IsDebug()) {
            ZalnoRenDebug.LogD(mTagName, "Init()=> admob id:", CommonUtils.getMetaData("com.google.android.gms.ads.APPLICATION_ID"));
        }
    }

    public void initAd(Activity aActivity) {
        //需要项目实现设置广告类型以及广告配置
    }

    /**子类添加方法*/
    public void initSubSdK() {
        //初始化sdk
        ZalnoRenDebug.LogD(mTagName, "InitSubSdK()=> Start the initial scene SDK.");
        // An AutoInit 0 object gets an Init only when its scene has a load param. That param is
        // then removed, so a second call does not schedule it again. AutoInit 1 objects are always
        // scheduled. Other values are skipped. A Delay of 2 gives 2000 ms.
        for (Map.Entry<String, ZalnoRenAdInterface> entry : mAdMap.entrySet()) {
            String key = entry.getKey();
            ZalnoRenAdInterface value = entry.getValue();
            if (ServiceLocator.adScene().getLoadAdParam(key) != null && value.AutoInit==0) {
                sendMessageDelayed(key, "Init", value.mType, (long) (value.mParamAd.Delay * 1000L));
                // This removes the entry from the scene service, not from mAdMap, so the loop's
                // iteration is unaffected.
                ServiceLocator.adScene().deleLoadAdParam(key);
            }else if(value.AutoInit==1) {//需要自动初始化的场景,以及加载广告配置的场景
                sendMessageDelayed(key, "Init", value.mType, (long) (value.mParamAd.Delay * 1000L));
            }
        }
        ServiceLocator.tracking();
        ZalnoRenDebug.IsDebug();
    }

    public void initMain() {
    }



    public void init(Activity aActivity, boolean aIsMainPro) {

    }

    /** 是否自动加载*/
    private boolean checkFirstAdInterface(String aKey){
        // The recorded scene is shown only if the object exists, its status is Ad_None, and a
        // scene was recorded for its key. True means the ad was shown.
        if(mFirstShowScene==null)
            return false;
        ZalnoRenAdInterface aAdInterface = getAdObj(aKey);
        if(aAdInterface!=null&&aAdInterface.mAdStatus==ZalnoRenAdsStatus.Ad_None){
            if(mFirstShowScene.containsKey(aKey)){
                aAdInterface.showAd(mFirstShowScene.get(aKey));
                return true;
            }
        }
        return false;
    }

    /** 初始化结束*/
    public void initNewObjEnd(){
        isNewObjEnd = true;
        // "8_1" is the first AT_Banner_Native and "2_1" the first AT_Banner_Bottom. The bottom
        // banner is tried only when the native one did not show. Scenes recorded for other keys
        // are dropped by the clear below.
        if(!checkFirstAdInterface("8_1")){
            checkFirstAdInterface("2_1");
        }
        if(mFirstShowScene!=null){
            mFirstShowScene.clear();
            mFirstShowScene = null;
        }
    }

    public void showAdInspector() {

    }

    /**
     * 广告收益数据上报
     */
    public void trackAdRevenue(String adPlatform, int adType, String currencyCode, String currencyCodeMicro, double revenue,
                               long valueMicros, String adUnitId, String networkName, String adPlaceId) {
        // The data object comes from a pool and is recycled at the end, so neither consumer may
        // keep it after its call returns.
        ZalnoRenAdRevenueData aData = ZalnoRenAdRevenueData.Create();
        aData.eventType = "AdRevenue";
        aData.adPlatform = adPlatform;
        aData.currency = currencyCode;
        aData.currency_micro = currencyCodeMicro;
        aData.revenue = revenue;
        aData.revenue_micro = valueMicros;
        aData.adUnitId = adUnitId;
        // Types not listed here, such as AT_FullScreenVideo, get no adFormat from this method.
        if (adType == ZalnoRenAdsType.AT_Banner_Top || adType == ZalnoRenAdsType.AT_Banner_Bottom) {
            aData.adFormat = "Banner";
        }
        else if (adType == ZalnoRenAdsType.AT_Interstitial) {
            aData.adFormat = "Interstitial";
        }
        else if (adType == ZalnoRenAdsType.AT_RewardVideo) {
            aData.adFormat = "Rewarded";
        }
        else if (adType == ZalnoRenAdsType.AT_Native || adType == ZalnoRenAdsType.AT_Banner_Native) {
            aData.adFormat = "Native";
        }
        else if (adType == ZalnoRenAdsType.AT_Splash) {
            aData.adFormat = "App Open";
        }
        ZalnoRenDebug.LogD(mTagName, "trackAdRevenue = ", ZalnoRenDebug.LogStr(aData));
        aData.mAdPlaceId = adPlaceId;
        aData.networkName = networkName;
        ConcurrentHashMap aModules = ServiceLocator.modules().mAdapters;
        AdListener2 aListener;
        // The adapter stored under "love_singular" is cast to AdListener2. Storing a different
        // kind of object there would throw ClassCastException.
        if (aModules.containsKey("love_singular")) {
            aListener = (AdListener2) aModules.get("love_singular");
        }
        else {
            aListener = null;
        }
       if (aListener != null) {
            aListener.onAdRevenue(aData);
        }
        //直接oppo发送
        ServiceLocator.trackMgr().trackwithType(AnalyticsChannel.OppoTrackMgr,"AdRevenue", aData);
        aData.Recycle();

    }


    /**
     * A null or unknown scene gives index 1, the first object creatorAd makes for a type.
     */
    public int getPlaceIdx(String sceneId) {
        if (null == sceneId) return 1;

        ZalnoRenAdSceneParam aParam = ServiceLocator.adScene().getParamIdx(sceneId);
        if (aParam == null) {
            //返回默认值1
            ZalnoRenDebug.LogW(mTagName, "GetPlaceIdx()=> ZalnoRenAdBase GetPlaceIdx scene id ", sceneId, " is null , return default 1");
            return 1;
        }
        return aParam.Idx;
    }

    /** 根据id获取场景*/
    public String getPlaceScene(String sceneId) {
        // Unknown scenes give "". Unlike getPlaceIdx, a null sceneId is passed on unchecked.
        ZalnoRenAdSceneParam aParam = ServiceLocator.adScene().getParamIdx(sceneId);
        if (aParam == null) {
            ZalnoRenDebug.LogE(mTagName, "GetPlaceScene()=> scene id " + sceneId + " is null");
            return "";
        }
        return aParam.Value;
    }


    /**
     * 发送广告消息
     */
    public void sendMessageDelayed(Bundle aBundle, int aType, long aDelay) {
        // For example, Load for AT_Interstitial (3) gives 192000 + 3 = 192003. The code depends
        // only on action and type, not on list index, so all objects of one type share it. A null
        // Bundle, a missing action or a missing handler means nothing is sent.
        if (aBundle != null) {
            Message aMsg = Message.obtain();
            String aActionName = aBundle.getString(AnalyticsKeys.ACTION_NAME);
            if (aActionName != null) {
                aMsg.what = getWhatValue(aActionName) + aType;
                aMsg.setData(aBundle);
                Handler handler = ServiceLocator.messages().handler;
                if (handler != null)
                    handler.sendMessageDelayed(aMsg, aDelay);
            }else {
                ZalnoRenDebug.LogE("love_ad", new Exception("SendMessageDelayed actionName is null"));
            }
        }
    }

    public void sendMessageDelayed(String aKey, String actionName, int aType, long aDelay) {
        //优先从对象池取Bundle
        Bundle aBundleData = null;
        // The lock matches the push in myHandleMessage.
        Stack aPool = ObjectPool.bundles;
        synchronized (aPool) {
            if (!aPool.isEmpty()) {
                aBundleData = (Bundle) aPool.pop();
            }
        }
        if (aBundleData == null) {
            aBundleData = new Bundle();
        }
        aBundleData.putString(AnalyticsKeys.AD_KEY, aKey);
        aBundleData.putString(AnalyticsKeys.ACTION_NAME, actionName);
        aBundleData.putInt("Type", aType);
        sendMessageDelayed(aBundleData, aType, aDelay);
    }

    /**
     * This overload sends only a what code through the message service, with no Bundle.
     */
    public void sendMessageDelayed(int aKey, long aDelay) {
        ServiceLocator.messages().sendMessageDelayed(aKey, aDelay);
    }

    /** 移除指定超时消息重新请求*/
    public void removeMessages(String actionName, int aType) {
        // The code is built the same way as in sendMessageDelayed, so pass the same action and
        // type that were used to send.
        int aWhat = getWhatValue(actionName) + aType;
        Handler handler = ServiceLocator.messages().handler;
        if (handler != null)
            handler.removeMessages(aWhat);
    }

    public int getWhatValue(String actionName) {
        // Names not listed fall to 190000. myHandleMessage's switch ignores them. Each base leaves
        // room for 1000 type codes. The largest type, 0x191 (401), gives at most 195401.
        int aValue = 190000;
        switch (actionName) {
            case "Status":
                aValue = 193000;
                break;

            case "Init":
                aValue = 191000;
                break;

            case "Load":
                aValue = 192000;
                break;
            case "CheckStatus":
                aValue = 194000;
                break;
            case "CloseTip":
                aValue = 195000;
                break;
            default:
                break;

        }
        return aValue;
    }



    public void enterForeground() {
    }//进入前台



    /** 创建广告对象*/
    public <T extends ZalnoRenAdInterface> void creatorAd(String aPara, Class<T> aClass, int aType, ZalnoRenAdBase aBase) {
        // An empty second name means no secondary list is read.
        creatorAd(aPara, "", aClass, aType, aBase);
    }

    public <T extends ZalnoRenAdInterface> void creatorAd(String aPara, String aAmazonPara, Class<T> aClass, int aType, ZalnoRenAdBase aBase) {
        try {
            // setParaObject must run first. mAdMap must also exist: if init was skipped, put
            // throws and the catch below logs it.
            if (mParaObject == null) {
                ZalnoRenDebug.LogE(mTagName, new Exception("CreatorAd  mParaObject id is null"));
                return;
            }
            //创建广告对象
            JSONObject aJo = mParaObject.getJSONObject(aPara);
            JSONObject aJo_value = null;
            JSONArray aJa_other = null;
            // aAmazonPara must be non-null; pass "" when there is no Amazon list.
            if (!aAmazonPara.isEmpty()) {
                aJo_value = mParaObject.getJSONObject(aAmazonPara);
                if (aJo_value != null)
                    aJa_other = aJo_value.getJSONArray(AnalyticsKeys.PARAM_LIST);
            }
            if (aJo == null) {
                ZalnoRenDebug.LogW(mTagName, "CreatorAd()=> ", ZalnoRenDebug.LogAdType(aType), " is not creator, param id is null");
                return;
            }
            // A missing list throws here, is caught and logged, and no objects are created. A
            // failure partway through leaves the earlier objects in place.
            JSONArray aJa = aJo.getJSONArray(AnalyticsKeys.PARAM_LIST);
            for (int i = 0; i < aJa.size(); i++) {
                ZalnoRenAdParamUnit aParamUnit = aJa.getObject(i, ZalnoRenAdParamUnit.class);
                // Each ad class needs a public (Activity, ZalnoRenAdParamUnit, int) constructor.
                // If it is missing, the loop stops, but objects already added stay in the map.
                Constructor<T> aConstructor = aClass.getConstructor(Activity.class, ZalnoRenAdParamUnit.class, int.class);
                T aObj = aConstructor.newInstance(getActivity(), aParamUnit, aType);
                // Indexes start at 1, so the second entry of type 3 gets the key "3_2".
                aObj.SetIdx(i + 1);
                aObj.AutoInit = aJo.getInteger(AnalyticsKeys.AUTO_INIT);
                // When the section has no loading timing, the object's own default is kept.
                if(aJo.getInteger(AnalyticsKeys.LOADING_TIMING)!=null)
                    aObj.mLoadingTiming = aJo.getInteger(AnalyticsKeys.LOADING_TIMING);
                aObj.setAdBase(aBase);
                String aKey = getAdKey(aType, aObj.mIdx);
                aObj.SetMapKey(aKey);
                // An existing object under the same key is replaced without calling its onDestroy.
                mAdMap.put(aKey, aObj);
                // Secondary params are matched by position. If that list is shorter, the later
                // objects get no mAmazonParamAd.
                if (aJo_value != null && aJa_other != null&&i<aJa_other.size()) {
                    aObj.mAmazonParamAd= aJa_other.getObject(i, ZalnoRenAdParamUnit.class);
                }
                ZalnoRenDebug.LogD(mTagName, "CreatorAd()=> ", ZalnoRenDebug.LogAdType(aObj.mType), ": value:",aParamUnit.Value, ": otherValue:",aParamUnit.OtherValue);
            }
        }
        catch (Exception e) {
            ZalnoRenDebug.LogE(mTagName, e);
        }

    }



    /**
     * With isDis true, a missing object falls back to index 1 of another type, whatever aListIdx
     * was. Native and collapsible banners fall back to the bottom banner, the top collapsible
     * banner to the top banner, and AT_IntGraphic to the interstitial. None of these targets has
     * its own fallback, so the recursion ends after one step.
     */
    public ZalnoRenAdInterface getAdObj(int aType, int aListIdx, boolean isDis) {
        ZalnoRenAdInterface aObj = getAdObj(getAdKey(aType, aListIdx));
        if (aObj == null && isDis) {
            if (aType == ZalnoRenAdsType.AT_Banner_Native) {
                ZalnoRenDebug.LogD(mTagName, "GetAdObj()=>", ZalnoRenDebug.LogAdType(aType), " to Banner_Bottom");
                return getAdObj(ZalnoRenAdsType.AT_Banner_Bottom, 1);//在原生banner获取失败，就尝试获取底部Banner
            }
            else if (aType == ZalnoRenAdsType.CollapsibleBanner) {
                ZalnoRenDebug.LogD(mTagName, "GetAdObj()=>", ZalnoRenDebug.LogAdType(aType), " to Banner_Bottom");
                return getAdObj(ZalnoRenAdsType.AT_Banner_Bottom, 1);//在可折叠banner获取失败，就尝试获取底部Banner
            }else if (aType == ZalnoRenAdsType.CollapsibleBannerTop) {
                ZalnoRenDebug.LogD(mTagName, "GetAdObj()=>", ZalnoRenDebug.LogAdType(aType), " to Banner_Bottom");
                return getAdObj(ZalnoRenAdsType.AT_Banner_Top, 1);//在可折叠banner获取失败，就尝试获取顶部Banner
            }
            else if (aType == ZalnoRenAdsType.AT_IntGraphic) {
                ZalnoRenDebug.LogD(mTagName, "GetAdObj()=>", ZalnoRenDebug.LogAdType(aType), " to Interstitial");
                return getAdObj(ZalnoRenAdsType.AT_Interstitial, 1);//获取失败，就尝试获取普通插屏
            }
        }
        return aObj;
    }

    /**
     * Returns null when the map is not created yet or the key is absent.
     */
    public ZalnoRenAdInterface getAdObj(String aKey) {
        ZalnoRenAdInterface aObj = null;
        if (mAdMap != null && mAdMap.containsKey(aKey)) {
            aObj = mAdMap.get(aKey);
        }
        return aObj;
    }

    /** 获取广告对象*/
    public ZalnoRenAdInterface getAdObj(int aType, int aListIdx, String aScene) {
        String aKey = getAdKey(aType, aListIdx);
        ZalnoRenAdInterface aObj = getAdObj(aKey);
        if(aObj==null) {//为空，添加首次加载广告
            addFirstShowScene(aKey, aScene);
        }
        if (aObj == null) {
            if (aType == ZalnoRenAdsType.AT_IntGraphic) {
                return getAdObj(ZalnoRenAdsType.AT_Interstitial, 1, aScene);
            }
            else if (aType == ZalnoRenAdsType.AT_Banner_Native) {
                return getAdObj(ZalnoRenAdsType.AT_Banner_Bottom, 1, aScene);//在原生banner获取失败，就尝试获取底部Banner
            }
        }
        return aObj;
    }

    public void addFirstShowScene(String aKey,String aScene){
        // Nothing is recorded after initNewObjEnd. For each key the first scene wins.
        if(isNewObjEnd||mFirstShowScene==null)
            return;
        if(!mFirstShowScene.containsKey(aKey)){
            ZalnoRenDebug.LogD(mTagName, "AddFirstShowScene()=> ",aKey,aScene);
            mFirstShowScene.put(aKey,aScene);
        }
    }

    /**
     * This two-argument form always allows the type fallback.
     */
    public ZalnoRenAdInterface getAdObj(int aType, int aListIdx) {
        return getAdObj(aType, aListIdx, true);
    }

    /**
     * The map itself is returned, so changes made by the caller affect this manager.
     */
    public Map<String, ZalnoRenAdInterface> getAdMap() {
        return mAdMap;
    }

    /** 根据类型变换id*/
    public void changeScene(ZalnoRenAdInterface aAdInterface) {//修改场景id,
        // This applies only to an unloaded AT_Banner_Native. If the first bottom banner is loaded,
        // the native one is marked closed and the bottom banner is shown at the native one's
        // placeId.
        if (aAdInterface != null && aAdInterface.mType == ZalnoRenAdsType.AT_Banner_Native && !aAdInterface.mIsLoaded) {
            ZalnoRenAdInterface aNewAdObj = getAdObj(ZalnoRenAdsType.AT_Banner_Bottom, 1);
            if (aNewAdObj != null && aNewAdObj.mIsLoaded) {
                aAdInterface.mAdStatus = ZalnoRenAdsStatus.Ad_Close;
                ZalnoRenDebug.LogW(mTagName, "ChangeScene()=> Banner_Native change Banner_Bottom");
                aNewAdObj.showAd(aAdInterface.mPlaceId);
            }
        }
    }

    public ZalnoRenAdListener getListener() {
        return mListener;
    }

    public void setListener(ZalnoRenAdListener aListener) {
        this.mListener = aListener;
    }

    public boolean getIsLowEndDevice() {
        return mIsLowEndDevice;
    }

    public boolean isShowAds(){
        return false;
    }

    public boolean isInterstitial(){
        return false;

    }

    @Override
    public void onPause() {//暂停
        // init must have run, since mAdMap is used without a null check.
        Iterator<Map.Entry<String, ZalnoRenAdInterface>> aIt = mAdMap.entrySet().iterator();
        while (aIt.hasNext()) {
            Map.Entry<String, ZalnoRenAdInterface> aIn = aIt.next();
            ZalnoRenAdInterface aAdObj = aIn.getValue();
            if (aAdObj != null) {
                aAdObj.onPause();
            }
        }
    }

    @Override
    public void onResume() {//恢复
        Iterator<Map.Entry<String, ZalnoRenAdInterface>> aIt = mAdMap.entrySet().iterator();
        while (aIt.hasNext()) {
            Map.Entry<String, ZalnoRenAdInterface> aIn = aIt.next();
            ZalnoRenAdInterface aAdObj = aIn.getValue();
            if (aAdObj != null) {
                aAdObj.onResume();
            }
        }
    }

    @Override
    public void onStop() {//停止
        Iterator<Map.Entry<String, ZalnoRenAdInterface>> aIt = mAdMap.entrySet().iterator();
        while (aIt.hasNext()) {
            Map.Entry<String, ZalnoRenAdInterface> aIn = aIt.next();
            ZalnoRenAdInterface aAdObj = aIn.getValue();
            if (aAdObj != null) {
                aAdObj.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {//销毁
        Iterator<Map.Entry<String, ZalnoRenAdInterface>> aIt = mAdMap.entrySet().iterator();
        while (aIt.hasNext()) {
            Map.Entry<String, ZalnoRenAdInterface> aIn = aIt.next();
            ZalnoRenAdInterface aAdObj = aIn.getValue();
            if (aAdObj != null) {
                aAdObj.onDestroy();
            }
        }
        // The map is emptied but kept and isInit stays true, so creatorAd can refill it without
        // calling init again.
        mAdMap.clear();
        super.onDestroy();
    }

    /**
     * For example, (8, 1) gives "8_1". This is the format the hard-coded keys in initNewObjEnd
     * depend on.
     */
    public String getAdKey(int aType, int aListIdx) {
        StringBuilder builder = new StringBuilder();
        builder.append(aType);
        builder.append("_");
        builder.append(aListIdx);
        return builder.toString();
    }


    /**
     * The listener is taken from the module registered as "love_ad", not from this instance. The
     * failure is reported through onVideoAdReward with mStatus 2. The info is recycled right after
     * the call, so the listener must not keep it. Without a listener nothing is reported.
     */
    public void OnFailed(int aType, String placeId) {
        ZalnoRenAdBase aBase = ServiceLocator.modules().getAd("love_ad");
        if (aBase != null && aBase.getListener() != null) {
            ZalnoRenAdInfo aInfo = ZalnoRenAdInfo.Create();
            aInfo.mType = aType;
            aInfo.mStatus = 2;
            aInfo.mPlaceId = placeId;
            aBase.getListener().onVideoAdReward(aInfo);
            ZalnoRenAdInfo.Recycle(aInfo);
        }
    }
}
