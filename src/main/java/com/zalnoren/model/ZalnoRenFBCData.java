package com.zalnoren.model;

import annotation.JsonField;

public class ZalnoRenFBCData extends ZalnoRenModelBase{

    @JsonField(name = "mSource")
    public int mSource = 0;

    @JsonField(name = "mDataType")
    public int mDataType;

    @JsonField(name = "mKey")
    public String mKey = "";

    @JsonField(name = "mValue")
    public String mValue = "";

    private transient int mInt = 0;
    private transient long mLong;
    private transient double mDouble;
    private transient boolean mBool;

    /**
     * Only the first getter called on this object parses mValue. Later calls to any getter return
     * cached fields. isParse is set before parsing.
     */
    @JsonField(serialize = false)
    public int getInt() {
        if (!isParse) {
            isParse = true;
            mInt = Integer.parseInt(mValue);
        }
        return mInt;
    }

    @JsonField(serialize = false)
    public long getLong() {
        if (!isParse) {
            isParse = true;
            mLong = Long.parseLong(mValue);
        }
        return mLong;
    }

    @JsonField(serialize = false)
    public double getDouble() {
        if (!isParse) {
            isParse = true;
            mDouble = Double.parseDouble(mValue);
        }
        return mDouble;
    }

    @JsonField(serialize = false)
    public boolean getBool() {
        if (!isParse) {
            isParse = true;
            mBool = Boolean.parseBoolean(mValue);
        }
        return mBool;
    }

    private transient boolean isParse = false;
}
