/*
 * Builds one strategy task from its JSON description. The constructor stores appId and ownerId,
 * then runs parseBasicInfo, parseTriggers and the helper objects in that fixed order. That order
 * matters: TaskKey reads appId and ownerId, and every trigger reads the task's tzOffset and
 * ownerId while it is being built. ExpConfig also receives the parsed tzOffset. Any exception is
 * printed and swallowed, so a half-built task can have null fields.
 */
package cn.thinkingdata.strategy.core.task;

import app.player.ConfigManager;

import dao.LoveTotalDao;

import taskkey.TaskKey;

import config.PeriodConfig;

import cn.thinkingdata.strategy.core.exp.ExpConfig;
import cn.thinkingdata.strategy.core.frequency.FrequencyLimit;
import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.trigger.AbstractTrigger;
import cn.thinkingdata.strategy.core.trigger.SimpleTrigger;
import cn.thinkingdata.strategy.core.trigger.WindowTrigger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StrategyTask {
    public final String appId;
    public double tzOffset;
    public String projectId;
    public TaskKey taskKey;
    public String taskId;
    public final String ownerId;
    /**
     * Holds AbstractTrigger instances in the order of the triggerRule array; entries with an
     * unknown type are left out.
     */
    public final ArrayList triggers = new ArrayList();
    public Period period;
    public ConfigManager pushContext;
    public ExpConfig expConfig;
    public long currentVersion;
    public String channelMsgType;
    public String channelId;
    public int pushMode;
    public long eventTimeout;
    public FrequencyLimit dailyFrequency;
    public FrequencyLimit totalFrequency;
    public LoveTotalDao userRule;

    public StrategyTask(String appId, String ownerId, JSONObject taskJson) {
        this.appId = appId;
        this.ownerId = ownerId;
        // If a step throws, every later field keeps its default. For example, a failure in
        // parseTriggers leaves pushContext, expConfig, both frequency limits and userRule null.
        try {
            parseBasicInfo(taskJson);
            parseTriggers(taskJson);
            boolean isTargetUser = taskJson.optBoolean("isTargetUser");
            JSONObject clientQp;
            // clientQp arrives as a JSON string; a missing or malformed value falls back to an
            // empty object, so ConfigManager never receives null here.
            try {
                clientQp = new JSONObject(taskJson.optString("clientQp"));
            } catch (JSONException unused) {
                clientQp = new JSONObject();
            }
            this.pushContext = new ConfigManager(this, isTargetUser, clientQp, taskJson.optString("pushId"));
            this.expConfig = new ExpConfig(taskJson, this.tzOffset);
            // The same task JSON is read twice, with selector 0 for the daily limit and 1 for the
            // total limit.
            this.dailyFrequency = new FrequencyLimit(this, taskJson, 0);
            this.totalFrequency = new FrequencyLimit(this, taskJson, 1);
            this.userRule = new LoveTotalDao(this, taskJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the scalar task settings and builds the task-wide Period; appId and ownerId must
     * already be set because TaskKey is built from them.
     */
    public final void parseBasicInfo(JSONObject taskJson) {
        this.taskId = taskJson.optString("taskId");
        this.projectId = taskJson.optString("projectId");
        this.taskKey = new TaskKey(this.appId, this.taskId, this.ownerId);
        // With org.json, a missing tzOffset yields NaN rather than 0, and that value flows into
        // both periods and ExpConfig.
        this.tzOffset = taskJson.optDouble("tzOffset");
        this.currentVersion = taskJson.optLong("currentVersion");
        this.channelMsgType = taskJson.optString("channelMsgType");
        this.channelId = taskJson.optString("channelId");
        // pushMode defaults to 1 and eventTimeout defaults to 5000 when absent.
        this.pushMode = taskJson.optInt("pushMode", 1);
        String startDate = taskJson.optString("startDate");
        String endDate = taskJson.optString("endDate");
        this.eventTimeout = taskJson.optLong("eventTimeout", 5000L);
        PeriodConfig periodConfig = new PeriodConfig();
        periodConfig.startDate = startDate;
        periodConfig.endDate = endDate;
        periodConfig.tzOffset = this.tzOffset;
        periodConfig.dateFormat = "yyyy-MM-dd HH:mm:ss";
        // Same Period construction, with no cycle config and kind 3, that AbstractTrigger uses for
        // the TS02 symbol.
        this.period = new Period(periodConfig, null, 3);
    }

    /**
     * triggerRule is a JSON array stored as a string; if it does not parse, the task ends up with
     * no triggers. The array index becomes triggerId even when entries are skipped, so [window,
     * type 2, simple] yields triggers with ids 0 and 2. Only type 1 gives WindowTrigger and only 3
     * gives SimpleTrigger.
     */
    public final void parseTriggers(JSONObject taskJson) {
        String triggerRule = taskJson.optString("triggerRule");
        JSONArray triggerArray = null;
        try {
            triggerArray = new JSONArray(triggerRule);
        } catch (Exception unused) {
        }
        if (triggerArray != null) {
            for (int i = 0; i < triggerArray.length(); i++) {
                JSONObject triggerJson = triggerArray.optJSONObject(i);
                if (triggerJson != null) {
                    int eventTriggerType = triggerJson.optInt("eventTriggerType");
                    int caliberType = triggerJson.optInt("eventTriggerCaliberType");
                    AbstractTrigger trigger = null;
                    if (eventTriggerType == 1) {
                        trigger = new WindowTrigger(this, triggerJson, caliberType, i);
                    } else if (eventTriggerType == 3) {
                        trigger = new SimpleTrigger(this, triggerJson, caliberType, i);
                    }
                    if (trigger != null) {
                        this.triggers.add(trigger);
                    }
                }
            }
        }
    }
}
