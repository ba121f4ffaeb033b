package com.zalnoren.ad.data;

import pool.ObjectPool;

import com.alibaba.fastjson2.annotation.JSONField;

import com.zalnoren.model.ZalnoRenModelBase;

/**
 * Pooled ad request parameters read from JSON. Obtain with Create and return with Recycle.
 */
public class ZalnoRenAdParam extends ZalnoRenModelBase {
    /**
     * 视频广告 ad_video
     * 互动广告 ad_banner
     * --插屏 ad_interstitial
     */
    @JSONField(name = "mType")
    public int mType;

    /**
     * AP对接项目中每个广告平台中广告单元对应的ID<br/>
     * 例如：<br/>
     * InmoBi 平台中的ID，开发者在InMobi 平台注册用户，然后创建"应用程序Id"、"广告单元"和填入"包名"<br/>
     * 在Mintegral平台中的ID，开发者在Mintegral平台注册用户，然后创建"应用程序Id"，并且需要在"广告单元"中由开发者选择广告类型，选好广告类型后再创建此广告类型对应投放环境下的"广告单元Id"<br/>
     */
    @JSONField(name = "mCpPlaceId")
    public String mCpPlaceId;

    /**
     * 该字段，目前暂时保留，可以使用不同的字符串进行区分，来表示不同的数值意义<br/>
     * 例：<br/>
     * 横幅广告的宽度和高度<br/>
     * 应用游戏次数统计
     */
    @JSONField(name = "mValue")
    public int mValue;


    /**
     * 每轮游戏的次数，计数从0开始，例如：游戏进行到第4轮，mRoundCount = 3<br/>
     * 启动应用时不会有轮次，所以默认值为0，统一从1开始，每完成一个步骤，游戏轮次+1<br/>
     * 如：当对应的展示时机为，解锁了关卡的时候，游戏轮次+1<br/>
     * et:<br/>
     *  核心玩法在第三轮游戏中点击了解锁，<br/>
     *  那么运营广告配置中对应的的游戏轮次也要要配在第三轮游戏时，才能触发广告展示<br/>
     */
    @JSONField(name = "mRoundCount")
    public int mRoundCount;

    /**
     * 按照流程分出节点，用于广告展示，并能录出持续时间;<br/>
     * 例如：开始游戏，宏观就设置流程1，游戏微观中分别是等级1， 等级2， 等级3；<br/>
     * 那么按照宏观游戏流程来算的话，就是流程1，<br/>
     * 如果按照每个等级就是流程1 流程1 流程2，<br/>
     * 当然也可以放到微观其他位置<br/>
     */
    @JSONField(name = "mStage")
    public int mStage;


    /**
     * banner广告的高度
     */
    @JSONField(name = "mHeight")
    public int mHeight;

    /**
     * banner广告的宽度
     */
    @JSONField(name = "mWidth")
    public int mWidth;

    /**
     * banner广告的x轴位置
     */
    @JSONField(name = "mPosX")
    public int mPosX;

    /**
     * banner广告的y轴位置
     */
    @JSONField(name = "mPosY")
    public int mPosY;

    /**
     * 该广告中设置的广告目标类型
     */
    @JSONField(name = "mAdCustomPlatform")
    public String mAdCustomPlatform;

    /**
     * The parameters of the trigger point
     */
    @JSONField(name = "mGameCount")
    public int mGameCount;
    
    /**
     * 用于记录匹配的Param是哪个，最终输入到运营广告中进行查询
     */
    @JSONField(name = "mIdx")
    public int mIdx;

    @JSONField(name = "mParamIdx")
    public int mParamIdx;

    /**
     * Cleared before it is returned, so leftover values from earlier use do not leak into a new
     * request.
     */
    public static ZalnoRenAdParam Create()
    {
        ZalnoRenAdParam param = (ZalnoRenAdParam) ObjectPool.obtain(ZalnoRenAdParam.class);
        param.clear();
        return param;
    }

    /**
     * After this call the instance may be reused elsewhere, so do not keep using it.
     */
    public void Recycle(){
        ObjectPool.recycle(this);
    }

    /**
     * Resets every field to its default, so nothing of an earlier request reaches the next one.
     */
    @Override
    public void clear() {
        mType = 0;
        mCpPlaceId = null;
        mValue = 0;
        mRoundCount = 0;
        mStage = 0;
        mHeight = 0;
        mWidth = 0;
        mPosY = 0;
        mPosX = 0;
        mAdCustomPlatform = null;
        mGameCount = 0;
        mIdx = 0;
        mParamIdx = 0;
    }
    
    /**
     * Copies every field into another pooled instance. The strings are shared, not copied. The
     * caller owns the copy and must Recycle it.
     */
    public ZalnoRenAdParam cloneAdParam(){
    	ZalnoRenAdParam adParam = (ZalnoRenAdParam) ObjectPool.obtain(ZalnoRenAdParam.class);
    	adParam.mType = mType;
    	adParam.mCpPlaceId = mCpPlaceId;
        adParam.mValue = mValue;
        adParam.mRoundCount = mRoundCount;
        adParam.mStage = mStage;
        adParam.mHeight = mHeight;
        adParam.mWidth = mWidth;
        adParam.mPosX = mPosX;
        adParam.mPosY = mPosY;
        adParam.mAdCustomPlatform = mAdCustomPlatform;
        adParam.mGameCount = mGameCount;
        adParam.mIdx = mIdx;
        adParam.mParamIdx = mParamIdx;
        return adParam;
    }
}
