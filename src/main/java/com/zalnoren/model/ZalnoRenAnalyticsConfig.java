/*
 * Holds one analytics event rule, mapped to JSON by field name, and derives event keys from it.
 * GetEventKey composes a key from the name, time window and eCPM condition. SetKeyValue derives
 * the index and singular variants from that key. The two threshold lists are built lazily from
 * their string fields and cached.
 */
package com.zalnoren.model;

import com.alibaba.fastjson2.annotation.JSONField;

import app.device.StringUtils;

import com.alibaba.fastjson2.a_2;

import text.EventTypeMapper;

import java.util.List;

import constants.AnalyticsKeys;

public class ZalnoRenAnalyticsConfig {

    @JSONField(name = "ZalnoRenEventName")
    public String ZalnoRenEventName;//事件名称，组成事件KEY的基础

    @JSONField(name = "TimeType")
    public int TimeType = 0;

    @JSONField(name = "TimeValue")
    public int TimeValue = 0;

    @JSONField(name = "ConditionType")
    public int ConditionType = 0;

    @JSONField(name = "Evaluator")
    public String Evaluator = "";

    @JSONField(name = "FirebaseValue")
    public String FirebaseValue = "";

    @JSONField(name = "SingularValue")
    public String SingularValue = "";

    @JSONField(name = "Status")
    public int Status = 1;

    /**
     * These transient fields hold values derived at runtime by SetKeyValue and the list getters.
     */
    public transient String EventKeyIdx;
    public transient String EventKey;
    public transient String EventSingularKey;
    public transient String EventSingularKeyIdx;
    private transient List<Double> mFirebaseList;
    private transient List<Double> mSingularList;

    /**
     * Built from FirebaseValue once and cached. An empty or "[]" value leaves the result null, and
     * a null result is recomputed on every call.
     */
    public List<Double> GetFirebaseList() {
        if (mFirebaseList == null) {
            if (!StringUtils.isEmpty(FirebaseValue) && !FirebaseValue.equals("[]")) {
                mFirebaseList = a_2.a(FirebaseValue);
            }
        }
        return mFirebaseList;
    }

    public List<Double> GetSingularList() {
        if (mSingularList == null) {
            if (!StringUtils.isEmpty(SingularValue) && !SingularValue.equals("[]")) {
                mSingularList = a_2.a(SingularValue);
            }
        }
        return mSingularList;
    }


    /**
     * Built once and cached in EventKey, using the shared StringUtils.buffer, which is cleared
     * before and after. Example: name "Ad", TimeType 102, TimeValue 24, ConditionType 50401 and
     * Evaluator "x>=0.5&&x<1.2" split into four parts and give "AdNew24hEcpm0_5to1_2e". With
     * Evaluator "x>=0.5" the key is "AdNew24hEcpm0_5e", and TimeType 101 puts "Day" in place of
     * "New24h".
     */
    public String GetEventKey() {
        if (StringUtils.isEmpty(EventKey)) {
            StringBuilder stringBuilder = StringUtils.buffer;
            stringBuilder.setLength(0);
            stringBuilder.append(ZalnoRenEventName);

            if (TimeType == 101) {
                stringBuilder.append("Day");
            } else if (TimeType == 102) {
                stringBuilder.append("New");
                stringBuilder.append(TimeValue);
                stringBuilder.append("h");
            }
            if (ConditionType == 50401) {
                stringBuilder.append("Ecpm");

                // Splits at each comparison or logical operator. A split into neither 2 nor 4
                // parts adds no threshold, leaving just "Ecpm" followed by "e".
                String[] parts = Evaluator.split("(<=)|(>=)|(>)|(<)|(==)|(&&)|(\\|\\|)");
                if (parts.length == 2) {
                    stringBuilder.append(parts[1].replace('.', '_'));
                } else if (parts.length == 4) {
                    stringBuilder.append(parts[1].replace('.', '_'));
                    stringBuilder.append("to");
                    stringBuilder.append(parts[3].replace('.', '_'));
                }
                stringBuilder.append("e");

                // Evaluator is rewritten only on the call that builds the key, because later calls
                // return the cached EventKey.
                Evaluator = Evaluator.replace(AnalyticsKeys.ecpmPlaceholder, "#{ecpm}");
            }

            EventKey = stringBuilder.toString();
            stringBuilder.setLength(0);
        }
        return EventKey;
    }


    /**
     * EventSingularKeyIdx is built from EventSingularKey, so that assignment must stay after it.
     */
    public void SetKeyValue(){
        EventKey = GetEventKey();

        EventKeyIdx = EventTypeMapper.appendSuffix(new StringBuilder(),EventKey,"Idx");

        EventSingularKey = EventTypeMapper.appendSuffix(new StringBuilder(),EventKey,"S");

        EventSingularKeyIdx = EventTypeMapper.appendSuffix(new StringBuilder(),EventSingularKey,"Idx");
    }

}
