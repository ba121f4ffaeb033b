package com.zalnoren.pay;

import annotation.JsonField;

import com.zalnoren.model.ZalnoRenModelBase;

import java.util.ArrayList;
import java.util.List;

/**
 * mValue is never null on a new object. Get takes an index from 0 to size()-1.
 */
public class ZalnoRenPayList extends ZalnoRenModelBase {

    public void addData(ZalnoRenPayData data){
        mValue.add(data);
    }

    public int size(){
        return mValue.size();
    }

    public ZalnoRenPayData Get(int i){
        return mValue.get(i);
    }

    @JsonField(name = "mType")
    public int mType;

    @JsonField(name = "mValue")
    public List<ZalnoRenPayData> mValue = new ArrayList<ZalnoRenPayData>();
}
