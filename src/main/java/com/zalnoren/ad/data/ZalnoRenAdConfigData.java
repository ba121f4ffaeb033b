package com.zalnoren.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

import com.zalnoren.model.ZalnoRenModelBase;

/**
 * 广告数据
 */
public class ZalnoRenAdConfigData extends ZalnoRenModelBase {
    /**
     * 占位id
     */
    @JSONField(name = "CpPlaceId")
    public String CpPlaceId;

    @JSONField(name = "AdIdx")
    public String AdIdx;

    /**
     * 冷却时间 单位/秒
     */
    @JSONField(name = "CdTime")
    public int CdTime;

    /**
     * 广告数
     */
    @JSONField(name = "Total")
    public int Total;

    /**
     * 刷新(重置)时间 单位/秒
     */
    @JSONField(name = "RefreshTime")
    public int RefreshTime;

    /**
     * 执行条件
     */
    @JSONField(name = "ConditionCode")
    public String ConditionCode;

    /**
     * 条件表达式
     */
    @JSONField(name = "Evaluator")
    public String Evaluator;

    /**
     * Kept as a string, unlike the int value in ZalnoRenAdCondition, so callers parse it
     * themselves.
     */
    @JSONField(name = "Value")
    public String Value;

    @JSONField(name = "Idx")
    public String Idx;

    /**
     * 广告保护时间
     */
    @JSONField(name = "ProtectionTime")
    public int ProtectionTime;
    
    @JSONField(name = "Status")
    public int Status;
    
    /**
     * 广告类型
     */
    @JSONField(name = "AdType")
    public int AdType;

}
