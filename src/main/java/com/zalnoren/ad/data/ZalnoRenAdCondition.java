package com.zalnoren.ad.data;

import json.JsonField;

import com.zalnoren.model.ZalnoRenModelBase;

/**
 * A JSON-mapped condition: key and extra select and feed a check, and expression compares its
 * result with value.
 */
public class ZalnoRenAdCondition extends ZalnoRenModelBase {
    /**
     * 调用oCondition中方法的key值
     */
    @JsonField(name = "key")
    public String key;	

    /**
     * oCondition类中对应方法的参数
     */
    @JsonField(name = "extra")
    public String extra;

    /**
     * 表达式
     */
    @JsonField(name = "expression")
    public String expression;

    /**
     * 对比数值
     */
    @JsonField(name = "value")
    public int value;
}
