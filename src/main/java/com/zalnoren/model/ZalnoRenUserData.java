/*
 * User record handed out through ObjectPool: Create obtains an instance and resets it, while
 * Recycle and ToRecycle return one to the pool.
 */
package com.zalnoren.model;

import pool.ObjectPool;

import com.alibaba.fastjson2.annotation.JSONField;

public class ZalnoRenUserData extends ZalnoRenModelBase {

    /**
     * Fields are reset here, so a pooled instance starts with empty strings and type 0 whatever it
     * held before.
     */
    public static ZalnoRenUserData Create() {
        ZalnoRenUserData user = (ZalnoRenUserData) ObjectPool.obtain(ZalnoRenUserData.class);
        user.mNickName = "";
        user.mUid = "";
        user.mType = 0;
        return user;
    }

    public static void Recycle(ZalnoRenUserData obj){
        ObjectPool.recycle(obj);
    }

    @Override
    public void clear() {
        mNickName = "";
        mUid = "";
        mType = 0;
    }

    public void ToRecycle(){
        ObjectPool.recycle(this);
    }

    @JSONField(name = "mNickName")
    public String mNickName;

    @JSONField(name = "mUid")
    public String mUid;

    @JSONField(name = "mType")
    public int mType;
}
