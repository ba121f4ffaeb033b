package com.zalnoren.ad.data;

import json.JsonField;

import com.zalnoren.model.ZalnoRenModelBase;

/**
 * 广告数据
 */
public class ZalnoRenAdConfigData extends ZalnoRenModelBase {
    /**
     * 占位id
     */
    @JsonField(name = "CpPlaceId")
    public String CpPlaceId;

    @JsonField(name = "AdIdx")
    public String AdIdx;

    /**
     * 冷却时间 单位/秒
     */
    @JsonField(name = "CdTime")
    public int CdTime;

    /**
     * 广告数
     */
    @JsonField(name = "Total")
    public int Total;

    /**
     * 刷新(重置)时间 单位/秒
     */
    @JsonField(name = "RefreshTime")
    public int RefreshTime;

    /**
     * 执行条件
     */
    @JsonField(name = "ConditionCode")
    public String ConditionCode;

    /**
     * 条件表达式
     */
    @JsonField(name = "Evaluator")
    public String Evaluator;

    /**
     * Kept as a string, unlike the int value in ZalnoRenAdCondition, so callers parse it
     * themselves.
     */
    @JsonField(name = "Value")
    public String Value;

    @JsonField(name = "Idx")
    public String Idx;

    /**
     * 广告保护时间
     */
    @JsonField(name = "ProtectionTime")
    public int ProtectionTime;
    
    @JsonField(name = "Status")
    public int Status;
    
    /**
     * 广告类型
     */
    @JsonField(name = "AdType")
    public int AdType;

}
