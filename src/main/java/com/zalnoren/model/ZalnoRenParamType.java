package com.zalnoren.model;

import annotation.JsonField;

/**
 * Both fields are read from the JSON keys "Type" and "Value".
 */
public class ZalnoRenParamType {
    @JsonField(name = "Type")
    public int Type;

    @JsonField(name = "Value")
    public String Value;
}
