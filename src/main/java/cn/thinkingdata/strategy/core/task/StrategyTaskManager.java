/*
 * Keeps one manager per app id that turns remotely delivered strategy tasks into pushed results
 * when tracked events match them. updateTasks reads the strategy config, syncs the stored task
 * rows and the in-memory tasks map, replays buffered events and fires push-mode-3 tasks at once
 * with a built context. handleEvent filters incoming track events and offers each one to every
 * task through triggerTask. triggerTask runs a fixed sequence of gates (event name, age, validity
 * period, trigger rules, audience, experiment, frequency), reporting a status on the task key when
 * some later gates reject, then builds a TDStrategyResult, posts it to listeners and records the
 * trigger for frequency counting. The strategyPulled and eventsFlushed flags decide whether an
 * event is dropped, buffered or processed, and resetStrategy clears the tasks until the next
 * update.
 */
package cn.thinkingdata.strategy.core.task;

import app.player.ConfigManager;

import dao.LoveTotalDao;

import support.ResultNotifier;

import parser.RuleParser;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import taskkey.TaskKey;

import app.ads.bridge.EventBridge;

import logging.Logger;

import cn.thinkingdata.core.preset.TDPresetModel;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;
import cn.thinkingdata.core.utils.TimeUtil;
import cn.thinkingdata.core.utils.ZipUtils;
import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.remoteconfig.sysconfig.SystemConfigManager;
import cn.thinkingdata.remoteconfig.user.RemoteConfigDbHelper;
import cn.thinkingdata.remoteconfig.user.UserRecord;
import cn.thinkingdata.strategy.TDStrategy;
import cn.thinkingdata.strategy.core.exp.ExpConfig;
import cn.thinkingdata.strategy.core.frequency.FrequencyLimit;
import cn.thinkingdata.strategy.core.frequency.FrequencyRule;
import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.result.a_2;
import cn.thinkingdata.strategy.core.result.TDStrategyResult;
import cn.thinkingdata.strategy.core.result.TDStrategyResultListener;
import cn.thinkingdata.strategy.core.trigger.AbstractTrigger;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.api.RuleItem;
import cn.thinkingdata.strategy.rules.support.composite.CompositeRule;
import cn.thinkingdata.strategy.storage.db.TaskRecord;
import cn.thinkingdata.strategy.storage.db.TriggerKey;
import cn.thinkingdata.strategy.utils.ClockUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tasks map, the id and event lists and the two flags are plain fields with no locking in this
 * class; only the instances map is synchronized.
 */
public final class StrategyTaskManager {
    /**
     * Task id to StrategyTask; filled and pruned by updateTasks so it holds only tasks whose
     * delivered status was 1, and emptied by resetStrategy.
     */
    public final HashMap tasks;
    public final String appId;
    /**
     * Ids of push-mode-3 tasks that have already delivered a result; triggerTask returns at once
     * for these, and nothing in this class removes an id, so such a task fires at most once per
     * manager.
     */
    public final ArrayList triggeredTaskIds;
    /**
     * Pairs of (elapsedRealtime at buffering, event) added by handleEvent while strategyPulled is
     * true but eventsFlushed is false; capped at 20 and drained by flushPendingEvents.
     */
    public final ArrayList pendingEvents;
    /**
     * Set by updateTasks and cleared by resetStrategy; while false, handleEvent drops every event
     * without buffering it.
     */
    public boolean strategyPulled = false;
    /**
     * Set by flushPendingEvents and never reset in this class; once true, handleEvent processes
     * events directly instead of buffering them.
     */
    public boolean eventsFlushed = false;
    /**
     * Synchronized so the unlocked first lookup in getInstance can read it while another thread
     * puts a new manager.
     */
    public static final Map instances = Collections.synchronizedMap(new HashMap());
    public static long lastEventTime = 0;
    public static long lastCheckTime;

    public StrategyTaskManager(String appId) {
        this.appId = appId;
        this.triggeredTaskIds = new ArrayList();
        this.pendingEvents = new ArrayList();
        // Every construction replaces this static host, so the manager created most recently is
        // the one installed there, whatever app id it serves.
        RemoteConfigDbHelper.taskHost = new EventBridge(this, 24);
        this.tasks = new HashMap();
    }

    /**
     * Double-checked lookup: the fast path reads the map without the class lock, and the second
     * read inside the lock keeps two threads racing on a new app id from creating two managers for
     * it.
     */
    public static StrategyTaskManager getInstance(String appId) {
        Map managers = instances;
        StrategyTaskManager manager = (StrategyTaskManager) managers.get(appId);
        if (manager == null) {
            synchronized (StrategyTaskManager.class) {
                manager = (StrategyTaskManager) managers.get(appId);
                if (manager == null) {
                    manager = new StrategyTaskManager(appId);
                    managers.put(appId, manager);
                }
            }
        }
        return manager;
    }

    public final void flushPendingEvents() {
        // The flag must be set before replaying: handleEvent checks it, and if it were still false
        // each replayed event would be appended back into the very list being iterated.
        this.eventsFlushed = true;
        ArrayList events = this.pendingEvents;
        if (events.size() > 0) {
            Iterator it = events.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                // Replay passes the timestamp stored at buffering time, so the event-timeout check
                // in triggerTask measures age from when the event was buffered, not from the
                // replay.
                handleEvent((JSONObject) pair.second, ((Long) pair.first).longValue());
            }
            events.clear();
        }
    }

    /**
     * Runs one event against one task through a chain of gates, returning at the first that fails;
     * several later gates report their reason as a status on a task key through ClockUtil.report.
     * receivedAt is an elapsedRealtime timestamp, or 0 to skip the age check. On success it builds
     * the result, notifies listeners, writes trigger rows for the frequency limits and reports
     * status 5 or 6.
     */
    public final void triggerTask(StrategyTask strategyTask, String eventName, RuleContext ruleContext, long receivedAt) {
        if (this.triggeredTaskIds.contains(strategyTask.taskId)) {
            return;
        }
        // The key is reused across calls, so every field is reset first; otherwise a rejected
        // attempt would report the push id, group or times left from an earlier one. Status stays
        // -1 when an early gate returns without reporting.
        TaskKey taskKey = strategyTask.taskKey;
        taskKey.pushId = null;
        taskKey.expGroupId = null;
        taskKey.triggerTime = null;
        taskKey.finishTime = null;
        taskKey.status = -1;
        taskKey.pushMode = strategyTask.pushMode;
        boolean containsEvent;
        // An event equal to the first entry of ClockUtil.targetEvents passes this gate for every
        // task; any other name must appear in at least one of the task's triggers.
        if (!ClockUtil.targetEvents[0].equals(eventName)) {
            containsEvent = false;
            Iterator triggerIterator = strategyTask.triggers.iterator();
            while (triggerIterator.hasNext()) {
                if (((AbstractTrigger) triggerIterator.next()).containsEvent(eventName)) {
                    containsEvent = true;
                    break;
                }
            }
            if (containsEvent) {
                Logger.log("Task (" + strategyTask.taskId + ") contains target event");
            }
        } else {
            containsEvent = true;
        }
        if (!containsEvent) {
            return;
        }
        // Events received longer ago than the task's timeout are ignored
        boolean inTime = receivedAt == 0L || SystemClock.elapsedRealtime() - receivedAt <= strategyTask.eventTimeout;
        if (!inTime) {
            return;
        }
        // Push mode 3 skips the validity period and the trigger rules
        if (strategyTask.pushMode != 3) {
            // A task with no period counts as inactive, so only mode 3 tasks can get past this
            // point without one.
            Period period = strategyTask.period;
            if (period == null || !period.isActive()) {
                Logger.log("Task (" + strategyTask.taskId + ") is not in the validity period");
                return;
            }
        }
        boolean triggered;
        // Otherwise one trigger whose rules evaluate true against the context is enough; triggers
        // are ORed, not ANDed.
        if (strategyTask.pushMode == 3) {
            triggered = true;
        } else {
            triggered = false;
            Iterator ruleIterator = strategyTask.triggers.iterator();
            while (ruleIterator.hasNext()) {
                if (((AbstractTrigger) ruleIterator.next()).evaluate(ruleContext)) {
                    triggered = true;
                    break;
                }
            }
        }
        if (!triggered) {
            return;
        }
        // Set before the audience check so that status reports from the later gates carry the
        // trigger time.
        strategyTask.taskKey.triggerTime = new Date(ClockUtil.now());
        // Without a push context the task is never pushed
        boolean audienceMatched = false;
        // The push context holds an enabled flag, a list of client parameter keys, an optional
        // composite audience rule and the value resolved from the context.
        ConfigManager configManager = strategyTask.pushContext;
        if (configManager != null) {
            // A disabled push context rejects with status 101, reported on the key of the
            // StrategyTask held in the context's appId field.
            if (!configManager.enabled) {
                TaskKey ownerKey = ((StrategyTask) configManager.appId).taskKey;
                ownerKey.status = 101;
                ClockUtil.report(ownerKey);
            } else {
                // Client parameters override the event: for keys not starting with '#', any rule
                // item of that name is first removed, and a non-null client value is then put in
                // its place, so a null client value simply removes it. The context is the object
                // handleEvent passes to every task, so these changes carry over to tasks evaluated
                // later for the same event.
                ArrayList paramKeys = (ArrayList) configManager.configs;
                Iterator paramIterator = paramKeys.iterator();
                while (paramIterator.hasNext()) {
                    String paramKey = (String) paramIterator.next();
                    Object clientParamValueForKey = TDRemoteConfig.getClientParamValueForKey(paramKey);
                    if (!paramKey.startsWith("#")) {
                        RuleItem ruleItem = ruleContext.findRule(paramKey);
                        if (ruleItem != null) {
                            ruleContext.ruleItems.remove(ruleItem);
                        }
                    }
                    if (clientParamValueForKey != null) {
                        ruleContext.putValue(paramKey, clientParamValueForKey);
                    }
                }
                boolean evaluate;
                // Without a composite rule every user counts as in the audience; a false result
                // reports status 102.
                if (configManager.owner != null) {
                    Logger.log("TargetAudience------start trigger rules------");
                    evaluate = ((CompositeRule) configManager.owner).evaluate(ruleContext);
                    Logger.log("TargetAudience------end trigger rules------result is " + evaluate);
                } else {
                    evaluate = true;
                }
                if (!evaluate) {
                    TaskKey ownerKey = ((StrategyTask) configManager.appId).taskKey;
                    ownerKey.status = 102;
                    ClockUtil.report(ownerKey);
                } else {
                    // The value resolved from the context must be non-empty; an empty one reports
                    // status 13 and stops the task.
                    configManager.value = configManager.resolveClientParam(ruleContext);
                    Logger.log("Push ID :" + configManager.value);
                    if (!TextUtils.isEmpty((String) configManager.value)) {
                        audienceMatched = true;
                    } else {
                        TaskKey ownerKey = ((StrategyTask) configManager.appId).taskKey;
                        ownerKey.status = 13;
                        ClockUtil.report(ownerKey);
                    }
                }
            }
            if (audienceMatched) {
                ConfigManager pushContext = strategyTask.pushContext;
                // The push id stored on the key is resolved with a null context, not with the rule
                // context used for the check above.
                strategyTask.taskKey.pushId = pushContext == null ? "" : pushContext.resolveClientParam(null);
            }
        }
        if (!audienceMatched) {
            return;
        }
        // The experiment gate applies only to sampled, non-excluded configs; others pass. The
        // group id is copied to the key in every case so later reports carry it.
        ExpConfig expConfig = strategyTask.expConfig;
        boolean expValid;
        if (expConfig != null) {
            TaskKey expKey = strategyTask.taskKey;
            String groupId = expConfig.groupId;
            expKey.expGroupId = groupId;
            if (expConfig.sampling && !expConfig.excluded) {
                // An empty group id is accepted only when allowEmpty is set; otherwise status 12.
                boolean missingGroup = TextUtils.isEmpty(groupId) && !expConfig.allowEmpty;
                if (missingGroup) {
                    expKey.status = 12;
                    ClockUtil.report(expKey);
                    expValid = false;
                } else {
                    long now = ClockUtil.now();
                    int expType = expConfig.expType;
                    // Type 1 needs now inside the inclusive window and rejects without a status.
                    // Type 2 also rejects silently before startTime but reports status 10 after
                    // endTime. Any other type rejects without a status. Example: start 1000, end
                    // 2000, now 2000 passes both types; now 2001 gives status 10 for type 2 only.
                    if (expType == 1) {
                        expValid = now >= expConfig.startTime && now <= expConfig.endTime;
                    } else if (expType == 2) {
                        if (now < expConfig.startTime) {
                            Logger.log("Exp type: " + expConfig.expType + " is less than start time");
                            expValid = false;
                        } else if (now <= expConfig.endTime) {
                            expValid = true;
                        } else {
                            expKey.status = 10;
                            ClockUtil.report(expKey);
                            expValid = false;
                        }
                    } else {
                        expValid = false;
                    }
                }
            } else {
                expValid = true;
            }
        } else {
            expValid = true;
        }
        if (!expValid) {
            return;
        }
        // Blocking checks run in this fixed order and only the first hit is reported: daily cap
        // (2), sampling elimination (8), total cap (3), then push disabled for a sampled
        // experiment (9). A task both over its daily cap and eliminated therefore reports 2.
        boolean blocked;
        FrequencyRule dailyFrequency = strategyTask.dailyFrequency;
        if (dailyFrequency != null && dailyFrequency.isReached()) {
            TaskKey statusKey = strategyTask.taskKey;
            statusKey.status = 2;
            ClockUtil.report(statusKey);
            blocked = true;
        } else {
            ExpConfig sampledExp = strategyTask.expConfig;
            if (sampledExp != null && sampledExp.sampling && !sampledExp.excluded && sampledExp.eliminated) {
                TaskKey statusKey = strategyTask.taskKey;
                statusKey.status = 8;
                ClockUtil.report(statusKey);
                Logger.log("Task (" + strategyTask.taskId + ") is sampling and elimination");
                blocked = true;
            } else {
                FrequencyRule totalFrequency = strategyTask.totalFrequency;
                if (totalFrequency != null && totalFrequency.isReached()) {
                    TaskKey statusKey = strategyTask.taskKey;
                    statusKey.status = 3;
                    ClockUtil.report(statusKey);
                    blocked = true;
                } else {
                    ExpConfig pushExp = strategyTask.expConfig;
                    // Passes when there is no experiment, when it is not sampled or is excluded,
                    // or when pushEnabled is set.
                    if (pushExp == null || !(pushExp.sampling && !pushExp.excluded) || pushExp.pushEnabled) {
                        blocked = false;
                    } else {
                        TaskKey statusKey = strategyTask.taskKey;
                        statusKey.status = 9;
                        ClockUtil.report(statusKey);
                        Logger.log("Task (" + strategyTask.taskId + ") is skip push");
                        blocked = true;
                    }
                }
            }
        }
        if (blocked) {
            return;
        }
        // With no user rule no result is built and the method returns below without a final status
        // report.
        LoveTotalDao loveTotalDao = strategyTask.userRule;
        TDStrategyResult strategyResult;
        if (loveTotalDao != null) {
            StrategyTask ruleTask = loveTotalDao.task;
            strategyResult = new TDStrategyResult(ruleTask.appId, ruleTask.taskId, ruleTask.channelMsgType);
            JSONObject content = new JSONObject();
            JSONObject contentTemplate = loveTotalDao.contentTemplate;
            if (contentTemplate != null) {
                try {
                    // Each template entry is resolved by type: strings go through resolveTemplate
                    // then finalizeValue and are dropped when null, objects go through
                    // resolveObject and are dropped when null, arrays are resolved element by
                    // element, and any other value is copied unchanged.
                    Iterator<String> keys = contentTemplate.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object templateValue = loveTotalDao.contentTemplate.opt(key);
                        if (templateValue instanceof String) {
                            String resolved = LoveTotalDao.finalizeValue(
                                    LoveTotalDao.resolveTemplate((String) templateValue, ruleContext), ruleContext);
                            if (resolved != null) {
                                content.put(key, resolved);
                            }
                        } else if (templateValue instanceof JSONObject) {
                            JSONObject resolveObject = LoveTotalDao.resolveObject((JSONObject) templateValue, ruleContext);
                            if (resolveObject != null) {
                                content.put(key, resolveObject);
                            }
                        } else if (templateValue instanceof JSONArray) {
                            JSONArray resolvedArray = new JSONArray();
                            JSONArray templateArray = (JSONArray) templateValue;
                            // getJSONObject throws on a non-object element; the catch below then
                            // ends the whole template loop, so later keys are missing too. An
                            // array whose elements all resolve to null is still added, as an empty
                            // array.
                            for (int index = 0; index < templateArray.length(); index++) {
                                JSONObject resolveObject = LoveTotalDao.resolveObject(templateArray.getJSONObject(index), ruleContext);
                                if (resolveObject != null) {
                                    resolvedArray.put(resolveObject);
                                }
                            }
                            content.put(key, resolvedArray);
                        } else {
                            content.put(key, templateValue);
                        }
                    }
                } catch (Exception e) {
                    // Entries resolved before the failure are kept
                }
            }
            strategyResult.content = content;
            ConfigManager resultPushContext = loveTotalDao.task.pushContext;
            strategyResult.pushId = resultPushContext == null ? "" : resultPushContext.resolveClientParam(null);
            JSONObject userParams = new JSONObject();
            JSONArray userParamList = loveTotalDao.userParamList;
            if (userParamList != null) {
                try {
                    for (int index = 0; index < userParamList.length(); index++) {
                        JSONObject paramJson = userParamList.optJSONObject(index);
                        if (paramJson == null) {
                            continue;
                        }
                        String paramKey = paramJson.optString("key");
                        Object paramValue = paramJson.opt("value");
                        // A literal value wins unless it is absent or its text is 'null' in any
                        // letter case; otherwise defaultValue, read with optString and so an empty
                        // string when the key is missing, can be replaced from columnName.
                        if (paramValue != null && !paramValue.toString().equalsIgnoreCase("null")) {
                            userParams.put(paramKey, paramValue);
                        } else {
                            Object defaultValue = paramJson.optString("defaultValue");
                            String columnName = paramJson.optString("columnName");
                            if (columnName != null) {
                                // Only the second colon-separated part is used. Example:
                                // 'user:#level' gives column '#level', looked up first in the rule
                                // context and, if that yields null or empty text, as a client
                                // parameter; a column without '#' goes straight to the client
                                // parameter. A name with no colon keeps the default.
                                String[] split = columnName.split(":");
                                Object columnValue;
                                if (split != null && split.length >= 2) {
                                    String column = split[1];
                                    if (column.startsWith("#")) {
                                        columnValue = ruleContext.getValue(column);
                                    } else {
                                        columnValue = null;
                                    }
                                    if (columnValue == null || columnValue.toString().length() == 0) {
                                        columnValue = TDRemoteConfig.getClientParamValueForKey(column);
                                    }
                                } else {
                                    columnValue = null;
                                }
                                if (columnValue != null) {
                                    defaultValue = columnValue;
                                }
                            }
                            userParams.put(paramKey, defaultValue);
                        }
                    }
                } catch (Exception e) {
                    // Parameters collected before the failure are kept
                }
            }
            strategyResult.userParams = userParams;
            JSONObject opsProperties = new JSONObject();
            JSONObject receiptProperties = new JSONObject();
            try {
                // Receipt properties identify this push: project, task, experiment group, trigger
                // time and a random id generated anew for each delivered result.
                receiptProperties.put("ops_project_id", loveTotalDao.task.projectId);
                receiptProperties.put("ops_task_id", loveTotalDao.task.taskId);
                receiptProperties.put("ops_exp_group_id", loveTotalDao.task.taskKey.expGroupId);
                StrategyTask receiptTask = loveTotalDao.task;
                Date triggerTime = receiptTask.taskKey.triggerTime;
                String receiptAppId = receiptTask.appId;
                IAnalyticsProvider provider = ClockUtil.getAnalyticsProvider();
                TimeZone timeZone;
                Object zoneOffset;
                // The provider's '#zone_offset' property, read as a Double, picks the zone for
                // formatting the trigger time; without a provider or that property the device
                // default zone is used.
                if (provider != null && (zoneOffset = provider.getAnalyticsProperties(receiptAppId)
                        .get("#zone_offset")) != null) {
                    timeZone = TimeUtil.getTimeZone((Double) zoneOffset);
                } else {
                    timeZone = TimeZone.getDefault();
                }
                receiptProperties.put("ops_trigger_time", TimeUtil.formatDate(triggerTime, "yyyy-MM-dd HH:mm:ss.SSS", timeZone));
                receiptProperties.put("ops_task_exec_detail_id", UUID.randomUUID().toString());
                opsProperties.put("#ops_receipt_properties", receiptProperties);
            } catch (JSONException e) {
                // If any put throws, #ops_receipt_properties is not attached and opsProperties
                // stays empty.
                e.printStackTrace();
            }
            strategyResult.opsProperties = opsProperties;
        } else {
            strategyResult = null;
        }
        if (strategyResult == null) {
            return;
        }
        Logger.log("Task (" + strategyTask.taskId + ") will be pushed soon");
        // Each non-null listener in the shared holder's list gets its own ResultNotifier posted to
        // the holder's Handler, so listeners run later on that Handler's thread, not inside this
        // call; the holder's lock guards the list while it is walked.
        a_2 objectHolder = a_2.a();
        synchronized (objectHolder) {
            Iterator listenerIterator = ((ArrayList) objectHolder.b).iterator();
            while (listenerIterator.hasNext()) {
                TDStrategyResultListener listener = (TDStrategyResultListener) listenerIterator.next();
                if (listener != null) {
                    ((Handler) objectHolder.c).post(new ResultNotifier(28, listener, strategyResult));
                }
            }
        }
        // Only mode 3 tasks are marked, so the check at the top stops them firing again; other
        // modes are limited by the frequency rows written below.
        if (strategyTask.pushMode == 3) {
            this.triggeredTaskIds.add(strategyTask.taskId);
        }
        // finishTime marks when notifications were posted, not when listeners finished handling
        // them.
        strategyTask.taskKey.finishTime = new Date(ClockUtil.now());
        FrequencyLimit dailyLimit = strategyTask.dailyFrequency;
        // A daily trigger row is written only when the limit is active and has items. The
        // TriggerKey is built on first use and cached on the limit, so later pushes reuse its app
        // id, client uid and task id.
        if (dailyLimit != null && dailyLimit.active && dailyLimit.items.size() > 0) {
            RemoteConfigDbHelper strategyDb = RemoteConfigDbHelper.getStrategyDb();
            if (dailyLimit.cachedKey == null) {
                TriggerKey newKey = new TriggerKey();
                dailyLimit.cachedKey = newKey;
                StrategyTask owner = (StrategyTask) dailyLimit.owner;
                newKey.appId = owner.appId;
                newKey.clientUid = (String) dailyLimit.clientUid;
                newKey.taskId = owner.taskId;
            }
            TriggerKey triggerKey = (TriggerKey) dailyLimit.cachedKey;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", triggerKey.appId);
                contentValues.put("client_uid", triggerKey.clientUid);
                contentValues.put("task_id", triggerKey.taskId);
                contentValues.put("trigger_time", Long.valueOf(ClockUtil.now()));
                if (strategyDb.getWritableDatabase().insert("t_task_trigger", null, contentValues) > 0L) {
                    RemoteConfigDbHelper.refreshModifyTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A total-limit row is written whenever the limit exists. The cached UserRecord keeps the
        // push id resolved on the first push; later pushes reuse it rather than resolving again.
        FrequencyLimit totalLimit = strategyTask.totalFrequency;
        if (totalLimit != null) {
            RemoteConfigDbHelper strategyDb = RemoteConfigDbHelper.getStrategyDb();
            if (totalLimit.cachedKey == null) {
                StrategyTask owner = (StrategyTask) totalLimit.owner;
                ConfigManager ownerPushContext = owner.pushContext;
                totalLimit.cachedKey = new UserRecord(owner.appId,
                        ownerPushContext == null ? "" : ownerPushContext.resolveClientParam(null), owner.channelId);
            }
            UserRecord userRecord = (UserRecord) totalLimit.cachedKey;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", userRecord.appId);
                contentValues.put("push_id", userRecord.pushId);
                contentValues.put("channel_id", userRecord.channelId);
                contentValues.put("trigger_time", Long.valueOf(ClockUtil.now()));
                if (strategyDb.getWritableDatabase().insert("t_channel_trigger", null, contentValues) > 0L) {
                    RemoteConfigDbHelper.refreshModifyTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Status 6 when at least one listener is registered at this point, 5 when none is.
        if (((ArrayList) a_2.a().b).isEmpty()) {
            strategyTask.taskKey.status = 5;
        } else {
            strategyTask.taskKey.status = 6;
        }
        ClockUtil.report(strategyTask.taskKey);
    }

    /**
     * Applies a pulled 'td_strategy' config for one client uid: sets the pulled flags, merges the
     * delivered task list into storage and memory, removes tasks no longer delivered, replays
     * buffered events, reports newly seen push tasks and fires mode 3 tasks at once. Other config
     * types and a stopped strategy are ignored.
     */
    public final void updateTasks(String configType, String clientUid) {
        if (SystemConfigManager.getInstance().isStrategyStop(this.appId, "1.2.3")) {
            return;
        }
        if (!TextUtils.equals(configType, "td_strategy")) {
            return;
        }
        this.strategyPulled = true;
        cn.thinkingdata.remoteconfig.task.a_2 defaultInstance = cn.thinkingdata.remoteconfig.task.a_2.getDefaultInstance();
        String appId = this.appId;
        // resetStrategy writes false under this same per-app, per-client key, so the stored
        // boolean follows the last update or reset.
        String prefKey = androidx.activity.b_2.clientKey(appId, clientUid);
        SharedPreferences sharedPreferences = (SharedPreferences) defaultInstance.target;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(prefKey, true);
            edit.apply();
        }
        // A missing array is treated as empty, which, through the cleanup below, deletes every
        // stored and in-memory task for this client.
        JSONArray arrayValue = TDRemoteConfig.getData(appId, configType).get("td_strategy_info").arrayValue();
        if (arrayValue == null) {
            arrayValue = new JSONArray();
        }
        // Stored rows keyed by task id, used to choose insert, update or keep for each delivered
        // task and to find rows to delete.
        HashMap storedTasks = RemoteConfigDbHelper.getStrategyDb().queryTasks(appId, clientUid);
        ArrayList activeTaskIds = new ArrayList();
        ArrayList disabledTaskIds = new ArrayList();
        ArrayList pushTaskIds = new ArrayList();
        for (int index = 0; index < arrayValue.length(); index++) {
            JSONObject taskJson = arrayValue.optJSONObject(index);
            if (taskJson != null) {
                String taskId = taskJson.optString("taskId");
                long currentVersion = taskJson.optLong("currentVersion");
                int status = taskJson.optInt("status");
                TaskRecord taskRecord = new TaskRecord();
                taskRecord.appId = appId;
                taskRecord.clientUid = clientUid;
                taskRecord.taskId = taskId;
                taskRecord.taskVersion = currentVersion;
                // Status 1 marks an active task; any other status blanks the stored raw data and
                // keeps the task out of memory.
                if (status == 1) {
                    taskRecord.rawData = taskJson.toString();
                    TaskRecord storedRecord = (TaskRecord) storedTasks.get(taskId);
                    // New tasks are inserted with gzip-compressed raw data. Existing rows are
                    // rewritten only when the delivered version is not older; a strictly newer one
                    // also deletes the task's stored events. Example: stored version 4, delivered
                    // 5 updates and clears events; delivered 4 updates only; delivered 3 leaves
                    // the row as is.
                    if (storedRecord == null) {
                        RemoteConfigDbHelper strategyDb = RemoteConfigDbHelper.getStrategyDb();
                        try {
                            SQLiteDatabase writableDatabase = strategyDb.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("app_id", taskRecord.appId);
                            contentValues.put("client_uid", taskRecord.clientUid);
                            contentValues.put("task_id", taskRecord.taskId);
                            contentValues.put("raw_data", ZipUtils.gzip(taskRecord.rawData));
                            contentValues.put("task_version", Long.valueOf(taskRecord.taskVersion));
                            if (writableDatabase.insert("t_task", null, contentValues) > 0L) {
                                RemoteConfigDbHelper.refreshModifyTime();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (currentVersion >= storedRecord.taskVersion) {
                        RemoteConfigDbHelper.getStrategyDb().updateTask(taskRecord);
                        if (currentVersion > storedRecord.taskVersion) {
                            RemoteConfigDbHelper.getStrategyDb().deleteEvents(appId, clientUid, taskId);
                        }
                    }
                    // The id counts as active even when the stored row was kept because the
                    // delivered version was older.
                    activeTaskIds.add(taskId);
                    StrategyTask strategyTask = (StrategyTask) this.tasks.get(taskId);
                    // An equal version still rebuilds the task from JSON, so the in-memory object
                    // is replaced; only a strictly older delivered version keeps the existing one.
                    if (strategyTask == null || currentVersion >= strategyTask.currentVersion) {
                        strategyTask = new StrategyTask(appId, clientUid, taskJson);
                        this.tasks.put(taskId, strategyTask);
                    }
                    int pushMode = strategyTask.pushMode;
                    // Modes 2 and 3 are collected for the debug report; mode 3 tasks are also
                    // fired at the end of this method.
                    if (pushMode == 2 || pushMode == 3) {
                        pushTaskIds.add(taskId);
                    }
                } else {
                    disabledTaskIds.add(taskId);
                    taskRecord.rawData = "";
                    // A disabled task's row is kept with empty raw data rather than deleted, and
                    // its id is listed so the cleanup below leaves it alone.
                    RemoteConfigDbHelper.getStrategyDb().updateTask(taskRecord);
                }
            }
        }
        // Drop stored tasks that are no longer delivered by the remote config
        for (String storedTaskId : (Set<String>) storedTasks.keySet()) {
            // Rows neither active nor disabled lose their task row, events and t_task_trigger
            // rows; each delete has its own try so one failure does not stop the others.
            if (!activeTaskIds.contains(storedTaskId) && !disabledTaskIds.contains(storedTaskId)) {
                RemoteConfigDbHelper taskDb = RemoteConfigDbHelper.getStrategyDb();
                try {
                    if (taskDb.getWritableDatabase()
                            .delete("t_task", "app_id=? AND client_uid=? AND task_id=?",
                                    new String[]{appId, clientUid, storedTaskId}) > 0L) {
                        RemoteConfigDbHelper.refreshModifyTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RemoteConfigDbHelper.getStrategyDb().deleteEvents(appId, clientUid, storedTaskId);
                RemoteConfigDbHelper triggerDb = RemoteConfigDbHelper.getStrategyDb();
                try {
                    if (triggerDb.getWritableDatabase()
                            .delete("t_task_trigger", "app_id=? AND client_uid=? AND task_id=?",
                                    new String[]{appId, clientUid, storedTaskId}) > 0L) {
                        RemoteConfigDbHelper.refreshModifyTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Disabled and undelivered tasks leave memory here; removing through the iterator avoids a
        // ConcurrentModificationException while walking the map.
        Iterator taskIterator = this.tasks.entrySet().iterator();
        while (taskIterator.hasNext()) {
            if (!activeTaskIds.contains(((Map.Entry) taskIterator.next()).getKey())) {
                taskIterator.remove();
            }
        }
        // Replay runs only once the task map is final, so buffered events are matched against the
        // new tasks.
        flushPendingEvents();
        if (!pushTaskIds.isEmpty()) {
            try {
                JSONObject debugEvent = new JSONObject();
                JSONObject pullResult = new JSONObject();
                pullResult.put("business_type", "1");
                pullResult.put("is_pull_success", true);
                JSONArray newTaskIds = new JSONArray();
                Iterator pushIterator = pushTaskIds.iterator();
                while (pushIterator.hasNext()) {
                    String taskId = (String) pushIterator.next();
                    // ClockUtil.pulledTaskIds is static and only added to here; an id already in
                    // it is not reported again. Example: push ids [A, B] with A already listed
                    // sends only [B]; if both are listed no event is sent.
                    ArrayList pulledTaskIds = ClockUtil.pulledTaskIds;
                    if (!pulledTaskIds.contains(taskId)) {
                        pulledTaskIds.add(taskId);
                        newTaskIds.put(taskId);
                    }
                }
                if (newTaskIds.length() > 0) {
                    pullResult.put("ops_task_id_list", newTaskIds);
                    debugEvent.put("#rcc_pull_result", pullResult);
                    ClockUtil.sendDebugEvent("te_ops_client_debug_test", 2, appId, debugEvent);
                }
            } catch (Exception e) {
                // The debug report is optional
            }
        }
        Iterator testIterator = pushTaskIds.iterator();
        while (testIterator.hasNext()) {
            StrategyTask strategyTask = (StrategyTask) this.tasks.get(testIterator.next());
            if (strategyTask != null && strategyTask.pushMode == 3) {
                // Mode 3 tasks fire at once with a context built from preset properties, the
                // provider's analytics properties, the login id as '#account_id' when non-empty,
                // and '#distinct_id'. receivedAt 0 skips the age check, but the event-name gate in
                // triggerTask still applies to this test event name.
                RuleContext ruleContext = new RuleContext();
                Context context = TDStrategy.mContext;
                if (context != null) {
                    Map<String, Object> presetProperties = TDPresetModel.getInstance(context).getPresetProperties();
                    for (String propertyName : presetProperties.keySet()) {
                        ruleContext.putValue(propertyName, presetProperties.get(propertyName));
                    }
                }
                IAnalyticsProvider provider = ClockUtil.getAnalyticsProvider();
                if (provider != null) {
                    Map<String, Object> analyticsProperties = provider.getAnalyticsProperties(appId);
                    for (String propertyName : analyticsProperties.keySet()) {
                        ruleContext.putValue(propertyName, analyticsProperties.get(propertyName));
                    }
                    String loginId = provider.getLoginId(appId);
                    if (!TextUtils.isEmpty(loginId)) {
                        ruleContext.putValue("#account_id", loginId);
                    }
                    ruleContext.putValue("#distinct_id", provider.getDistinctId(appId));
                }
                triggerTask(strategyTask, "ta_channel_test_event", ruleContext, 0L);
            }
        }
    }

    /**
     * Offers one tracked event to every task. Null events, events arriving before strategyPulled,
     * non-track types and events carrying a '#first_check_id' are dropped.
     */
    public final void handleEvent(JSONObject event, long receivedAt) {
        if (SystemConfigManager.getInstance().isStrategyStop(this.appId, "1.2.3")) {
            return;
        }
        if (event != null && this.strategyPulled) {
            String eventType = event.optString("#type");
            String firstCheckId = event.optString("#first_check_id");
            if (TextUtils.equals(eventType, "track") && TextUtils.isEmpty(firstCheckId)) {
                if (this.eventsFlushed) {
                    String eventName = event.optString("#event_name");
                    // Only the first three internal event names are compared; a match ends the
                    // method without evaluating any task.
                    String[] internalEvents = ClockUtil.internalEvents;
                    int index = 0;
                    while (true) {
                        if (index >= 3) {
                            // The context is parsed once and the same object goes to every task,
                            // so changes made by one task's audience step are visible to the tasks
                            // after it.
                            RuleContext ruleContext = RuleParser.parseEvent(event);
                            Logger.log("Event received:" + eventName);
                            HashMap taskMap = this.tasks;
                            Iterator it = taskMap.keySet().iterator();
                            while (it.hasNext()) {
                                StrategyTask strategyTask = (StrategyTask) taskMap.get(it.next());
                                if (strategyTask != null) {
                                    triggerTask(strategyTask, eventName, ruleContext, receivedAt);
                                }
                            }
                            return;
                        } else if (internalEvents[index].equals(eventName)) {
                            return;
                        } else {
                            index++;
                        }
                    }
                }
                // Events arriving before the tasks are loaded are buffered, up to 20
                ArrayList events = this.pendingEvents;
                // At the cap, further events are dropped rather than replacing older ones; the
                // caller's receivedAt is not kept, and the stored time is taken here, so the later
                // age check counts from buffering.
                if (events.size() < 20) {
                    events.add(new Pair(Long.valueOf(SystemClock.elapsedRealtime()), event));
                }
            }
        }
    }

    /**
     * Undoes updateTasks for the 'td_strategy' type: tasks are cleared and strategyPulled reset,
     * so handleEvent drops events until the next update. eventsFlushed, pendingEvents,
     * triggeredTaskIds and the stored task rows are left unchanged.
     */
    public final void resetStrategy(String configType, String clientUid) {
        if (SystemConfigManager.getInstance().isStrategyStop(this.appId, "1.2.3")) {
            return;
        }
        if (!TextUtils.equals(configType, "td_strategy")) {
            return;
        }
        this.tasks.clear();
        this.strategyPulled = false;
        cn.thinkingdata.remoteconfig.task.a_2 defaultInstance = cn.thinkingdata.remoteconfig.task.a_2.getDefaultInstance();
        String appId = this.appId;
        // Writes false under the same key that updateTasks sets to true.
        String prefKey = androidx.activity.b_2.clientKey(appId, clientUid);
        SharedPreferences sharedPreferences = (SharedPreferences) defaultInstance.target;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(prefKey, false);
            edit.apply();
        }
    }
}
