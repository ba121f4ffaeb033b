/*
 * Checks the strategy engine's rules, periods, frequency limits and database against a fixed
 * clock. fixClockAndZone installs an analytics provider that always reports NOW and sets the
 * default zone to UTC. restore undoes both and deletes td_strategy.db, so each test's
 * getStrategyDb starts fresh. Filters are given as JSON with calcuSymbol, columnName, columnType
 * and ftv values, plus nested filts for array rows. Database tests set TDStrategy.mContext before
 * touching the database.
 */
package cn.thinkingdata.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.recyclerview.widget.P0_2;

import cn.thinkingdata.core.TDApp;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;
import cn.thinkingdata.remoteconfig.user.RemoteConfigDbHelper;
import cn.thinkingdata.strategy.core.period.WeekPeriod;
import cn.thinkingdata.strategy.core.task.StrategyTask;
import cn.thinkingdata.strategy.rules.api.RuleContext;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_ALL_INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_EXIST_INCLUDERule;
import cn.thinkingdata.strategy.rules.filters.contition.ARRAY_ROW_NONE_EXISTRule;
import cn.thinkingdata.strategy.rules.filters.contition.GTERule;

import config.PeriodConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

import parser.RuleParser;

@RunWith(RobolectricTestRunner.class)
public class StrategyRulesTest {
    // Wednesday 2024-05-15 12:00 UTC
    private static final long NOW = 1715774400000L;
    /**
     * Milliseconds in a day, used for event ages and period lengths.
     */
    private static final long DAY = 86400000L;
    /**
     * The default zone in force before the test, put back in restore.
     */
    private TimeZone zone;

    @Before
    public void fixClockAndZone() {
        zone = TimeZone.getDefault();
        // Fixing the zone to UTC makes the expected millisecond bounds hold on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TDApp.analyticsProvider = new IAnalyticsProvider() {
            @Override
            public Pair<Long, Boolean> getCurrentTimeStamp() {
                // Every caller of getCurrentTimeStamp gets NOW, so ranges and ages are all
                // computed from one fixed instant.
                return new Pair<>(NOW, true);
            }

            @Override
            public Map<String, Object> getAnalyticsProperties(String appId) {
                return Collections.emptyMap();
            }

            @Override
            public String getLoginId(String appId) {
                return "";
            }

            @Override
            public String getDistinctId(String appId) {
                return "d1";
            }
        };
    }

    @After
    public void restore() {
        TDApp.analyticsProvider = null;
        TimeZone.setDefault(zone);
        // The next test's getStrategyDb starts a new database.
        RuntimeEnvironment.getApplication().deleteDatabase("td_strategy.db");
    }

    @Test
    public void gteOnATimestampReadsTheEventTimeInItsZoneOffset() throws Exception {
        // The threshold is 03:00 in the rule's zone (UTC).
        JSONObject filter = new JSONObject().put("calcuSymbol", "C030").put("columnName", "login_time")
                .put("columnType", "timestamp").put("ftv", new JSONArray().put("2024-05-06 03:00:00"));
        RuleContext event = new RuleContext();
        event.put("login_time", "2024-05-06 10:30:00.000");
        // The event's #zone_offset, in hours, decides which UTC instant the zone-less login_time
        // string names.
        event.put("#zone_offset", 8.0);
        // 10:30 at UTC+8 is 02:30 UTC
        assertFalse(new GTERule(filter, 0).when(event));
        event.put("#zone_offset", 6.0);
        // 10:30 at UTC+6 is 04:30 UTC, also through a parsed filter tree
        assertTrue(new GTERule(filter, 0).when(event));
        // The same filter, parsed by RuleParser into a composite rule, agrees with the direct
        // GTERule at offset 6.
        assertTrue(RuleParser.buildCompositeRule(1, new JSONArray().put(filter), 0).evaluate(event));
    }

    @Test
    public void arrayRowFiltersMatchRowsOfAnArrayProperty() throws Exception {
        RuleContext event = new RuleContext();
        event.put("items", new JSONArray("[{\"id\":\"sword\",\"level\":3},{\"id\":\"shield\",\"level\":1}]"));

        // The sword row has level 3, so "at least 2" finds a matching row and "at least 5" finds
        // none; ARRAY_ROW_NONE_EXIST is true here where the exist check is false.
        assertTrue(new ARRAY_ROW_EXIST_INCLUDERule(swordAtLeast(2, "ARRAY_ROW_EXIST_INCLUDE"), 0).when(event));
        assertFalse(new ARRAY_ROW_EXIST_INCLUDERule(swordAtLeast(5, "ARRAY_ROW_EXIST_INCLUDE"), 0).when(event));
        assertTrue(new ARRAY_ROW_NONE_EXISTRule(swordAtLeast(5, "ARRAY_ROW_NONE_EXIST"), 0).when(event));
        // The shield row fails, so not every row matches.
        assertFalse(new ARRAY_ROW_ALL_INCLUDERule(swordAtLeast(2, "ARRAY_ROW_ALL_INCLUDE"), 0).when(event));
    }

    // Rows with id "sword" and a level of at least minLevel.
    private static JSONObject swordAtLeast(int minLevel, String symbol) throws Exception {
        // Both leaves name a row field through the array column, as items.id and items.level, and
        // take their thresholds as strings in ftv.
        JSONArray leaves = new JSONArray()
                .put(new JSONObject().put("calcuSymbol", "C00").put("columnName", "items.id")
                        .put("columnType", "varchar").put("ftv", new JSONArray().put("sword")))
                .put(new JSONObject().put("calcuSymbol", "C030").put("columnName", "items.level")
                        .put("columnType", "integer").put("ftv", new JSONArray().put(String.valueOf(minLevel))));
        // The array_row rule holds one group with both leaves. The outcomes above need relation 1
        // to require both leaves to hold in the same row, since a row matching on id alone would
        // make "at least 5" true.
        return new JSONObject().put("calcuSymbol", symbol).put("columnName", "items").put("columnType", "array_row")
                .put("relation", 1).put("filts", new JSONArray().put(new JSONObject().put("relation", 1).put("filts", leaves)));
    }

    @Test
    public void aWeeklyPeriodRangeIsTheWeekHoldingNow() {
        // Start on Wednesday 2024-05-01 10:00; weeks start on Monday (start day 1).
        PeriodConfig config = new PeriodConfig();
        // The start is a Wednesday at 10:00 UTC; the Monday 00:00 of its week is 1714348800000, 2
        // days 10 hours earlier.
        config.startTime = 1714557600000L;
        config.endTime = 1735603200000L;
        P0_2 cycle = new P0_2();
        cycle.number = 1;
        cycle.unit = 2;
        cycle.startDay = 1;
        // Monday 2024-05-13 00:00 to Monday 2024-05-20 00:00
        long monday = 1715558400000L;
        assertEquals(new Pair<>(monday, monday + 7 * DAY), new WeekPeriod(config, cycle).currentRange());

        P0_2 twoWeeks = new P0_2();
        twoWeeks.number = 2;
        twoWeeks.unit = 2;
        twoWeeks.startDay = 1;
        // Cycles from Monday 2024-04-29: the second one, 2024-05-13 to 2024-05-27, holds now.
        assertEquals(new Pair<>(monday, monday + 14 * DAY), new WeekPeriod(config, twoWeeks).currentRange());
    }

    @Test
    public void aFrequencyLimitIsReachedWhenTheNextFiringWouldExceedIt() throws Exception {
        TDStrategy.mContext = RuntimeEnvironment.getApplication();
        // One TASK rule allows 2 firings; the task window spans well beyond NOW, and tzOffset 0
        // matches the UTC zone.
        JSONObject taskJson = new JSONObject().put("taskId", "t1").put("tzOffset", 0)
                .put("startDate", "2024-01-01 00:00:00").put("endDate", "2099-01-01 00:00:00")
                .put("frequencyLimits", "{\"enableFrequencyLimits\":true,\"ruleList\":[{\"maxTimes\":2,\"ruleType\":\"TASK\"}]}");
        StrategyTask task = new StrategyTask("app", "uid1", taskJson);

        // Each fired() call adds one trigger row for t1. After one row the limit is not reached;
        // after the second it is, since a further firing would make three.
        fired();
        assertFalse(task.dailyFrequency.isReached());
        fired();
        assertTrue(task.dailyFrequency.isReached());
    }

    @Test
    public void theStrategyDatabaseUpgradeKeepsEachEventsTime() {
        Context app = RuntimeEnvironment.getApplication();
        TDStrategy.mContext = app;
        // Clearing the cached helper makes getStrategyDb open the file written below instead of an
        // instance left by an earlier test.
        RemoteConfigDbHelper.strategyInstance = null;
        // A td_strategy.db of helper version 1 holding an event counted a day ago
        File file = app.getDatabasePath("td_strategy.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE t_event (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,client_uid TEXT NOT NULL, task_id TEXT NOT NULL, trigger_id INTEGER NOT NULL, key TEXT NOT NULL, event TEXT NULL, num NUMERIC NULL, event_time INTEGER NULL)");
        old.execSQL("INSERT INTO t_event (app_id, client_uid, task_id, trigger_id, key, num, event_time) VALUES ('app', 'uid1', 't1', 1, 'k', 1, ?)", new Object[]{NOW - DAY});
        // Version 1 makes opening the file through the helper run its upgrade.
        old.setVersion(1);
        old.close();

        // The row inserted with event_time NOW - DAY must still carry that value after the
        // upgrade.
        assertEquals(NOW - DAY, DatabaseUtils.longForQuery(RemoteConfigDbHelper.getStrategyDb().getReadableDatabase(), "SELECT event_time FROM t_event", null));
    }

    @Test
    public void exportedEventsComeInCreationOrder() throws Exception {
        TDStrategy.mContext = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = RemoteConfigDbHelper.getStrategyDb().getWritableDatabase();
        db.execSQL("CREATE TABLE EVENTS (creattime TEXT, clickdata TEXT)");
        // The rows go in with creattime '2' first, so getting 'a' before 'b' shows that
        // exportEvents orders by creattime, not by insertion.
        db.execSQL("INSERT INTO EVENTS VALUES ('2', 'b'), ('1', 'a')");

        JSONArray events = RemoteConfigDbHelper.getStrategyDb().exportEvents();
        assertEquals("a", events.getJSONObject(0).getString("clickdata"));
        assertEquals("b", events.getJSONObject(1).getString("clickdata"));
    }

    // One t_task_trigger row of task t1, as StrategyTaskManager writes when the task fires.
    private static void fired() {
        // The row sets only the app, user, task and a trigger_time one day before NOW; no other
        // column is given.
        ContentValues row = new ContentValues();
        row.put("app_id", "app");
        row.put("client_uid", "uid1");
        row.put("task_id", "t1");
        row.put("trigger_time", NOW - DAY);
        RemoteConfigDbHelper.getStrategyDb().getWritableDatabase().insert("t_task_trigger", null, row);
    }
}
