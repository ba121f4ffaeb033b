/*
 * Pairs an integer type code with a string value, under the JSON names Type and Value.
 */
package com.zalnoren.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class ZalnoRenParamType {
    @JSONField(name = "Type")
    public int Type;

    @JSONField(name = "Value")
    public String Value;
}
