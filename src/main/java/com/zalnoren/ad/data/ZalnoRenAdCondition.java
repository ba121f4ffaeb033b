/*
 * Holds one ad condition read from JSON: a key with an extra argument, an expression, and an
 * integer value to compare against.
 */
package com.zalnoren.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

import com.zalnoren.model.ZalnoRenModelBase;

public class ZalnoRenAdCondition extends ZalnoRenModelBase {
    /**
     * 调用oCondition中方法的key值
     */
    @JSONField(name = "key")
    public String key;	

    /**
     * oCondition类中对应方法的参数
     */
    @JSONField(name = "extra")
    public String extra;

    /**
     * 表达式
     */
    @JSONField(name = "expression")
    public String expression;

    /**
     * 对比数值
     */
    @JSONField(name = "value")
    public int value;
}
