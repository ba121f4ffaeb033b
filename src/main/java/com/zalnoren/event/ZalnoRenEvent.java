/*
 * Reusable message object holding either a name string or an AnalyticsChannel, an action string,
 * and a list of arguments read back by position. The constructors and resetData overloads fill
 * these fields, and clean empties them so one instance can be refilled. The typed getters cast the
 * stored object, so each position must be read with the getter that matches the boxed type put
 * there.
 */
package com.zalnoren.event;

import com.zalnoren.util.ZalnoRenBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import plugin.AnalyticsChannel;

import core.EventBase;

/**
 * Event carrying a name or an AnalyticsChannel, an action, and positional arguments. An index past the
 * end makes each getter return its default.
 */
public class ZalnoRenEvent extends EventBase {
    public String mEventName; //主消息名称
    public AnalyticsChannel mEventTrack;    //主消息对象
    public String mEventAction;   //消息状态
    private final List<Object> mList = new ArrayList<>();// 参数列表

    /**
     * The argument list stays empty with this constructor.
     */
    public ZalnoRenEvent(AnalyticsChannel event, String action) {
        mEventTrack = event;
        mEventAction = action;
    }

    public ZalnoRenEvent(String mainCode, String code, Object... arg) {
        mEventName = mainCode;
        mEventAction = code;
        // Passing a bare null as the varargs makes arg null and leaves the list empty, while
        // (Object) null gives one null element.
        if (arg != null)
            mList.addAll(Arrays.asList(arg));
    }

    public ZalnoRenEvent(String mainCode, String code) {
        mEventName = mainCode;
        mEventAction = code;
    }

    public ZalnoRenEvent() {
    }

    public void clean() {
        mEventName = null;
        mEventTrack = null;
        mEventAction = null;
        mList.clear();
    }

    /**
     * The element must be a boxed Boolean. A null or missing element gives false.
     */
    public boolean getBool(int paramIndex) {
        // The cast unboxes, so any other stored type throws ClassCastException. A negative index
        // passes the size check, and mList.get then throws IndexOutOfBoundsException.
        if ((this.mList.size() > paramIndex) && (this.mList.get(paramIndex) != null))
            return (boolean) this.mList.get(paramIndex);
        return false;
    }

    public int getCount() {
        return this.mList.size();
    }

    public double getDouble(int paramIndex) {
        // A stored Integer is not widened here. A (double) cast on an Object needs a Double, so
        // reading an int argument with getDouble throws ClassCastException.
        if ((this.mList.size() > paramIndex) && (this.mList.get(paramIndex) != null))
            return (double) this.mList.get(paramIndex);
        return 0;
    }

    public int getInt() {
        return getInt(0);
    }

    public int getInt(int paramIndex) {
        if ((this.mList.size() > paramIndex) && (this.mList.get(paramIndex) != null))
            return (int) this.mList.get(paramIndex);
        return 0;
    }

    public long getLong(int paramIndex) {
        // Likewise, a stored Integer read with getLong throws ClassCastException, and only a Long
        // works.
        if ((this.mList.size() > paramIndex) && (this.mList.get(paramIndex) != null))
            return (long) this.mList.get(paramIndex);
        return 0;
    }

    public Object getObject() {
        return getObject(0);
    }

    public Object getObject(int paramIndex) {
        // Unlike the typed getters, a stored null comes back as null rather than a default.
        if (this.mList.size() > paramIndex)
            return this.mList.get(paramIndex);
        return null;
    }

    public String getString() {
        return getString(0);
    }

    /**
     * Out of range or null gives "". Otherwise the element's toString.
     */
    public String getString(int paramIndex) {
        if (mList.size() > paramIndex && mList.get(paramIndex) != null)
            return mList.get(paramIndex).toString();
        return "";
    }

    public void resetData(String mainCode, String code, Object arg1) {
        mEventName = mainCode;
        mEventAction = code;
        mList.clear();
        // A null arg1 is stored here, so getCount returns 1 and getObject(0) returns null.
        mList.add(arg1);
    }

    public void resetData(String mainCode, String code, Object arg1, Object arg2, Object arg3, Object arg4) {
        mEventName = mainCode;
        mEventAction = code;
        mList.clear();
        // Null arguments are skipped, so later ones shift down. For example, resetData(n, c, null,
        // "x", null, 5) stores ["x", 5], with "x" at index 0 and 5 at index 1.
        if (arg1 != null)
            mList.add(arg1);
        if (arg2 != null)
            mList.add(arg2);
        if (arg3 != null)
            mList.add(arg3);
        if (arg4 != null)
            mList.add(arg4);
    }

    public void resetData(String mainCode, String code, String first, ZalnoRenBundle param) {
        mEventName = mainCode;
        mEventAction = code;
        mList.clear();
        // Both elements are added even when null, so their positions stay fixed at 0 and 1.
        mList.add(first);
        mList.add(param);
    }

    public void resetData(String mainCode, String code, String slotTag, JSONObject json) {
        mEventName = mainCode;
        mEventAction = code;
        mList.clear();
        mList.add(slotTag);
        mList.add(json);
    }

    public void resetData(AnalyticsChannel event, String action, Object arg1, Object arg2, Object arg3, Object arg4) {
        // mEventName is not touched here, so a name from an earlier fill stays unless clean ran
        // first. The name-based overloads likewise keep mEventTrack.
        mEventTrack = event;
        mEventAction = action;
        mList.clear();
        if (arg1 != null)
            mList.add(arg1);
        if (arg2 != null)
            mList.add(arg2);
        if (arg3 != null)
            mList.add(arg3);
        if (arg4 != null)
            mList.add(arg4);
    }
}
