/*
 * Builds a rule's time windows and limits from a JSON config, then counts how often a trigger fell
 * inside a given window, using the strategy SQLite database. parse() sets active and adds (Period,
 * maxTimes) pairs to items: type 0 reads frequencyLimits, and every other type reads the channel
 * touch limits. Each Period is anchored to the range that the owner's own period returns at parse
 * time. computeCount() receives a window's bounds and builds one lookup key per instance in
 * cachedKey. It then runs a COUNT query on t_task_trigger for type 0, or on t_channel_trigger
 * otherwise.
 */
package cn.thinkingdata.strategy.core.frequency;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import androidx.recyclerview.widget.P0_2;

import cn.thinkingdata.remoteconfig.user.RemoteConfigDbHelper;
import cn.thinkingdata.remoteconfig.user.UserRecord;
import cn.thinkingdata.strategy.core.period.MonthPeriod;
import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.period.WeekPeriod;
import cn.thinkingdata.strategy.core.task.StrategyTask;
import cn.thinkingdata.strategy.storage.db.TriggerKey;

import app.player.ConfigManager;

import config.PeriodConfig;
import logging.Logger;
import parser.RuleParser;
import timeunit.TimeUnits;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrequencyLimit extends FrequencyRule {
    /**
     * Holds a UserRecord for the touch type or a TriggerKey for type 0. It is built on the first
     * computeCount call and reused after that, so the casts in computeCount rely on type staying
     * the same.
     */
    public Object cachedKey;

    public FrequencyLimit(StrategyTask owner, JSONObject config, int type) {
        // The base sets type before it parses the config
        super(owner, config, type);
    }

    @Override
    public final void parse(JSONObject content) throws JSONException {
        // default is listed first but still matches every type except 0, so any type other than 0
        // is parsed as a touch limit.
        switch (type) {
            default: // touch
                String touch = content.optString("channelTouchLimitsRuleDef");
                JSONArray jsonArray = null;
                // The assignment records whether the rule is enabled; when it is disabled, nothing
                // is added to items.
                if (this.active = content.optBoolean("enableChannelTouchLimits")) {
                    try {
                        jsonArray = new JSONArray(touch);
                    } catch (JSONException e) {
                        // A malformed channelTouchLimitsRuleDef string is only logged; jsonArray
                        // stays null and no items are added.
                        e.printStackTrace();
                    }
                    if (jsonArray != null) {
                        // All touch entries share this PeriodConfig, so each Period takes the
                        // owner period's current bounds as its startTime and endTime.
                        Pair<Long, Long> pair = ((StrategyTask) owner).period.currentRange();
                        PeriodConfig pc = new PeriodConfig();
                        pc.startTime = pair.first;
                        pc.endTime = pair.second;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            if (object != null) {
                                int maxTimes = object.optInt("maxTimes");
                                P0_2 timeCycle = new P0_2();
                                timeCycle.number = object.optInt("timeCycleNumber");
                                timeCycle.unit = TimeUnits.parseUnit(object.optString("timeCycleUnit"));
                                // Type 4 makes currentRange return a window ending at the next
                                // local midnight and makes isActive always true. Unlike the
                                // frequency branch, every entry is kept here, even one with
                                // maxTimes of 0.
                                Period period = new Period(pc, timeCycle, 4);

                                Pair<Period, Integer> data = new Pair<>(period, maxTimes);
                                items.add(data);
                            }
                        }
                    }
                }
                break;
            case 0: // frequency
                String freq = content.optString("frequencyLimits");
                jsonArray = null;
                // Unlike the touch branch, a malformed frequencyLimits string is not caught here,
                // so its JSONException leaves parse.
                JSONObject frequencyLimits = new JSONObject(freq);
                if (this.active = frequencyLimits.optBoolean("enableFrequencyLimits")) {
                    jsonArray = frequencyLimits.optJSONArray("ruleList");
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            // Only the first entry of ruleList is read; later entries are ignored.
                            JSONObject object = jsonArray.optJSONObject(0);
                            if (object != null) {
                                int maxTimes = object.optInt("maxTimes");
                                StrategyTask ownerTask = (StrategyTask) owner;
                                Period period = null;
                                try {
                                    String ruleType = object.optString("ruleType");
                                    // Without an owner period no Period is built, so nothing is
                                    // added to items.
                                    if (ownerTask.period != null) {
                                        Pair<Long, Long> pair = ownerTask.period.currentRange();
                                        PeriodConfig pc = new PeriodConfig();
                                        pc.startTime = pair.first;
                                        pc.endTime = pair.second;
                                        // TASK, CLIENT_START and TIME_CYCLE map to Period types 3,
                                        // 0 and 2. Any other ruleType leaves period null.
                                        switch (ruleType) {
                                            case "TASK":
                                                period = new Period(pc, null, 3);
                                                break;
                                            case "CLIENT_START":
                                                period = new Period(pc, null, 0);
                                                break;
                                            case "TIME_CYCLE":
                                                P0_2 timeCycle = new P0_2();
                                                timeCycle.number = object.optInt("timeCycleNumber");
                                                timeCycle.unit = TimeUnits.parseUnit(object.optString("timeCycleUnit"));
                                                period = new Period(pc, timeCycle, 2);
                                                break;
                                            case "TIME_CYCLE_ROLL":
                                                timeCycle = new P0_2();
                                                timeCycle.number = object.optInt("timeCycleNumber");
                                                timeCycle.unit = TimeUnits.parseUnit(object.optString("timeCycleUnit"));
                                                JSONObject timeCycleDef = object.optJSONObject("timeCycleDef");
                                                if (timeCycleDef != null) {
                                                    timeCycle.startDay = timeCycleDef.optInt("startDay");
                                                    RuleParser.parseStartTime(timeCycleDef.optString("startTime"), timeCycle);
                                                }
                                                // Only units 1, 2 and 3 give a calendar-aligned
                                                // relative period; any other unit leaves period
                                                // null. MonthPeriod then resets the start hour and
                                                // minute parsed above to zero.
                                                if (timeCycle.unit == 1) { // Day
                                                    period = new Period(pc, timeCycle);
                                                } else if (timeCycle.unit == 2) { // Week
                                                    period = new WeekPeriod(pc, timeCycle);
                                                } else if (timeCycle.unit == 3) { // Month
                                                    period = new MonthPeriod(pc, timeCycle);
                                                }
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure while building the period is logged and leaves
                                    // period null.
                                    e.printStackTrace();
                                }
                                // A rule is added only with a period and a positive limit, so a
                                // maxTimes of 0 or a missing value adds nothing.
                                if (period != null && maxTimes > 0) {
                                    Pair<Period, Integer> data = new Pair<>(period, maxTimes);
                                    items.add(data);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final int computeCount(long start, long end) {
        // Each branch returns how many recorded triggers have trigger_time in the inclusive range
        // [start, end]. It returns -1 when the database check reports a change or the query
        // throws.
        switch (type) {
            default: { // touch
                // The key is built once from the owner's appId, push id and channelId; later
                // changes to those owner fields are not picked up.
                if (cachedKey == null) {
                    String pushID = "";
                    ConfigManager pushContext = ((StrategyTask) owner).pushContext;
                    if (pushContext != null) {
                        // Without a pushContext the key is built with an empty push id.
                        pushID = pushContext.resolveClientParam(null);
                    }
                    this.cachedKey = new UserRecord(((StrategyTask) owner).appId, pushID, ((StrategyTask) owner).channelId);
                }
                UserRecord record = (UserRecord) this.cachedKey;
                Logger.log("Touch Limit PushID: " + record.pushId + " Start : " + RuleParser.formatTime(start) + " End : " + RuleParser.formatTime(end));
                SQLiteOpenHelper helper = RemoteConfigDbHelper.getStrategyDb();
                int count = -1;
                // When checkDbModified returns true the query is skipped and -1 is returned, the
                // same value as a failed query.
                if (!RemoteConfigDbHelper.checkDbModified()) {
                    Cursor cursor = null;
                    try {
                        // Both bounds are bound as decimal strings and compared inclusively.
                        cursor = helper.getReadableDatabase()
                                .rawQuery("SELECT COUNT(*) FROM t_channel_trigger WHERE app_id=? AND push_id=?  AND channel_id=?  AND trigger_time>=?  AND trigger_time<=?",
                                new String[]{record.appId, record.pushId, record.channelId, "" + start, "" + end});
                        // COUNT(*) yields exactly one row, so moveToFirst lands on it; a failure
                        // before this point keeps count at -1.
                        cursor.moveToFirst();
                        count = cursor.getInt(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed on every path, and the null check covers the case
                        // where rawQuery itself throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                return count;
            }
            case 0: { // frequency
                // For type 0 the key combines the owner's appId and taskId with this rule's
                // clientUid, fixed at the first call.
                if (this.cachedKey == null) {
                    TriggerKey key = new TriggerKey();
                    this.cachedKey = key;
                    key.appId = ((StrategyTask) owner).appId;
                    // For this type clientUid must hold a String, or the cast throws.
                    key.clientUid = (String) this.clientUid;
                    key.taskId = ((StrategyTask) owner).taskId;
                }
                TriggerKey triggerKey = (TriggerKey) this.cachedKey;
                Logger.log("Frequency Limit UserID: " + triggerKey.clientUid + " Start : " + RuleParser.formatTime(start) + " End : " + RuleParser.formatTime(end));
                SQLiteOpenHelper helper = RemoteConfigDbHelper.getStrategyDb();
                int count = -1;
                if (!RemoteConfigDbHelper.checkDbModified()) {
                    Cursor cursor = null;
                    try {
                        // Same inclusive range query as the touch branch, but against
                        // t_task_trigger and filtered by client_uid and task_id.
                        cursor = helper.getReadableDatabase()
                                .rawQuery("SELECT COUNT(*) FROM t_task_trigger WHERE app_id=? AND client_uid=?  AND task_id=?  AND trigger_time>=?  AND trigger_time<=?",
                                new String[]{triggerKey.appId, triggerKey.clientUid, triggerKey.taskId, "" + start, "" + end});
                        cursor.moveToFirst();
                        count = cursor.getInt(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                return count;
            }
        }
    }
}
