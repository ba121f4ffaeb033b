/*
 * Serializable list of payment records with an integer mType; addData appends, size counts the
 * records and Get reads one by index.
 */
package com.zalnoren.pay;

import com.alibaba.fastjson2.annotation.JSONField;

import com.zalnoren.model.ZalnoRenModelBase;

import java.util.ArrayList;
import java.util.List;

public class ZalnoRenPayList extends ZalnoRenModelBase {

    public void addData(ZalnoRenPayData data){
        mValue.add(data);
    }

    public int size(){
        return mValue.size();
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= i < size().
     */
    public ZalnoRenPayData Get(int i){
        return mValue.get(i);
    }

    @JSONField(name = "mType")
    public int mType;

    @JSONField(name = "mValue")
    public List<ZalnoRenPayData> mValue = new ArrayList<ZalnoRenPayData>();
}
