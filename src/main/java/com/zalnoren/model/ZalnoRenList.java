/*
 * Generic serializable list wrapper: addData appends to mValue, which starts as an empty
 * ArrayList, and size reports its length.
 */
package com.zalnoren.model;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ZalnoRenList<K> extends ZalnoRenModelBase {

    public void addData(K data) {
        mValue.add(data);
    }

    public int size() {
        return mValue.size();
    }

    @JSONField(name = "mValue")
    public List<K> mValue = new ArrayList<K>();

}
