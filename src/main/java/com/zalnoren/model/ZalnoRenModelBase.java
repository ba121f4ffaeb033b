/*
 * Base for the model classes, giving each a toString built from a_2.d and a single-quoted variant
 * of it.
 */
package com.zalnoren.model;

import com.alibaba.fastjson2.annotation.JSONField;

import com.alibaba.fastjson2.a_2;
import com.alibaba.fastjson2.w_2;

import base.SerializableBase;

public class ZalnoRenModelBase extends SerializableBase {

    @Override
    @JSONField(serialize = false)
    public String toString() {
        w_2[] features = new w_2[0];
        return a_2.d(this, features);
    }

    @JSONField(serialize = false)
    public String toJSString() {
        // Double quotes become single quotes, then the quotes around nested arrays and objects are
        // dropped: {"a":"[1]"} becomes {'a':'[1]'} and then {'a':[1]}.
        String v = toString().replace("\"","'");
        v = v.replace("'[","[");
        v = v.replace("]'","]");
        v = v.replace("'{","{");
        v = v.replace("}'","}");
        return v;
    }

}
