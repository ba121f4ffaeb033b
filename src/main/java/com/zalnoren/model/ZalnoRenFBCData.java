/*
 * Holds one typed key/value entry whose value arrives as a string. Its getters parse that string
 * to int, long, double or boolean on first use.
 */
package com.zalnoren.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class ZalnoRenFBCData extends ZalnoRenModelBase{

    @JSONField(name = "mSource")
    public int mSource = 0;

    @JSONField(name = "mDataType")
    public int mDataType;

    @JSONField(name = "mKey")
    public String mKey = "";

    @JSONField(name = "mValue")
    public String mValue = "";

    private transient int mInt = 0;
    private transient long mLong;
    private transient double mDouble;
    private transient boolean mBool;

    /**
     * A single isParse flag serves all four getters, so only the first getter called parses
     * mValue. Later calls to any getter return that getter's own stored field, which is still its
     * default if a different getter did the parsing.
     */
    @JSONField(serialize = false)
    public int getInt() {
        if (!isParse) {
            isParse = true;
            mInt = Integer.parseInt(mValue);
        }
        return mInt;
    }

    @JSONField(serialize = false)
    public long getLong() {
        if (!isParse) {
            isParse = true;
            mLong = Long.parseLong(mValue);
        }
        return mLong;
    }

    @JSONField(serialize = false)
    public double getDouble() {
        if (!isParse) {
            isParse = true;
            mDouble = Double.parseDouble(mValue);
        }
        return mDouble;
    }

    @JSONField(serialize = false)
    public boolean getBool() {
        if (!isParse) {
            isParse = true;
            mBool = Boolean.parseBoolean(mValue);
        }
        return mBool;
    }

    private transient boolean isParse = false;
}
