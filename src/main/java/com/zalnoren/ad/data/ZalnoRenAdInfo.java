/*
 * Describes one ad's revenue, source, error and lifecycle state for JSON, and reuses instances
 * through an object pool. Create takes an instance from the pool and resets every field. The
 * three-argument Create then sets the type, status and place id. Recycle and ToRecycle hand the
 * instance back to the pool, and after that the caller must stop using it.
 */
package com.zalnoren.ad.data;

import pool.ObjectPool;

import com.alibaba.fastjson2.annotation.JSONField;

import com.zalnoren.model.ZalnoRenModelBase;

public class ZalnoRenAdInfo extends ZalnoRenModelBase {
    @JSONField(name = "ecpm")
    public String ecpm ;
    @JSONField(name = "adSourceName")
    public String adSourceName ;
    @JSONField(name = "adUnitId")
    public String adUnitId ;
    @JSONField(name = "adSourceId")
    public String adSourceId;
    @JSONField(name = "mErrorCode")
    public String mErrorCode ;
    @JSONField(name = "mErrorMessage")
    public String mErrorMessage ;
    @JSONField(name = "mNetWorkId")
    public String mNetWorkId ;

    /**
     * 展示广告的途径
     */
    @JSONField(name = "mType")
    public int mType;

    /**
     * 广告从加载到播放的全流程状态
     */
    @JSONField(name = "mStatus")
    public int mStatus;

    /**
     * 广告平台
     */
    @JSONField(name = "mAdPlatform")
    public transient String mAdPlatform;

    /**
     * 广告格式
     */
    @JSONField(name = "mFormat")
    public transient String mFormat;

    /**
     * 广告所用的打点ID
     */
    @JSONField(name = "mPlaceId")
    public String mPlaceId;

    @JSONField(name = "mIsReady")
    public transient boolean mIsReady;

    /**
     * 广告竞价模式
     */
    @JSONField(name = "mPrecisionType")
    public transient int mPrecisionType = 0;
    @JSONField(name = "mRevenue")
    public double mRevenue = 0;
    public static ZalnoRenAdInfo Create()
    {
        ZalnoRenAdInfo info = (ZalnoRenAdInfo) ObjectPool.obtain(ZalnoRenAdInfo.class);
        // A null from the pool falls back to a new instance, so Create never returns null.
        if (info == null)
            info = new ZalnoRenAdInfo();
        // Pooled instances can hold earlier values, so they are reset here: the eCPM starts as "0", the other
        // strings as non-null empty strings, and the previous ad's path, status, platform, format, place id,
        // readiness, bidding mode and revenue are dropped.
        info.ecpm = "0";
        info.adSourceName = "";
        info.adUnitId = "";
        info.adSourceId = "";
        info.mErrorCode = "";
        info.mErrorMessage = "";
        info.mNetWorkId = "";
        info.mType = 0;
        info.mStatus = 0;
        info.mAdPlatform = null;
        info.mFormat = null;
        info.mPlaceId = null;
        info.mIsReady = false;
        info.mPrecisionType = 0;
        info.mRevenue = 0;

        return info;
    }

    /**
     * Fields other than these three keep the reset values from Create, so ecpm stays "0".
     */
    public static ZalnoRenAdInfo Create(int type, int status, String placeId)
    {
        ZalnoRenAdInfo adInfo = Create();
        adInfo.mType = type;
        adInfo.mStatus = status;
        adInfo.mPlaceId = placeId;
        return adInfo;
    }

    /**
     * Static form of ToRecycle. Neither one clears fields; Create resets them when the instance is
     * taken out again.
     */
    public static void Recycle(ZalnoRenAdInfo obj)
    {
        ObjectPool.recycle(obj);
    }

    public void ToRecycle()
    {
        ObjectPool.recycle(this);
    }

    /**
     * Left empty because the reset happens in Create instead.
     */
    @Override
    public void clear() {

    }
}
