/*
 * Keeps two SQLite databases behind one SQLiteOpenHelper subclass: a user table on one side, and
 * task, event and trigger tables on the other. Static getters cache one helper per database and
 * build a new one when the recorded file is gone from disk. Each write that changes strategy rows
 * calls refreshModifyTime, which saves the strategy file's lastModified stamp under td_modify_time
 * in shared preferences. checkDbModified compares that stamp with the file, and queryEvents and
 * queryTasks return empty results when the two differ by more than a minute. The trim methods cap
 * the task, trigger and event tables by cutting each back to 900 rows once it passes 1000.
 */
package cn.thinkingdata.remoteconfig.user;

import app.dispatch2.TaskRunnable;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.thinkingdata.core.utils.ZipUtils;
import cn.thinkingdata.remoteconfig.task.a_2;
import cn.thinkingdata.strategy.TDStrategy;
import cn.thinkingdata.strategy.core.task.StrategyTaskManager;
import cn.thinkingdata.strategy.storage.db.EventRecord;
import cn.thinkingdata.strategy.storage.db.TaskRecord;
import cn.thinkingdata.strategy.task.TaskExecutor;
import cn.thinkingdata.strategy.utils.ClockUtil;
import app.ads.bridge.EventBridge;
import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One helper class serves two databases. The schema field picks the database: 0 is
 * td_remote_config.db and 1 is td_strategy.db. The SQLiteOpenHelper version passed to super is a
 * separate number.
 */
public final class RemoteConfigDbHelper extends SQLiteOpenHelper {
    // 0: td_remote_config.db, 1: td_strategy.db
    public final int schema;
    /**
     * Cached helper for td_strategy.db. getStrategyDb replaces it when strategyDbFile no longer
     * exists on disk.
     */
    public static RemoteConfigDbHelper strategyInstance = null;
    /**
     * Stays null until getStrategyDb first builds a helper. While it is null, or the file is
     * absent, checkDbModified and refreshModifyTime do nothing.
     */
    public static File strategyDbFile;
    /**
     * Cached helper for td_remote_config.db. It is checked against remoteConfigDbFile in the same
     * way as the strategy helper.
     */
    public static RemoteConfigDbHelper remoteConfigInstance = null;
    public static File remoteConfigDbFile;
    /**
     * When this is set, checkDbModified casts its delegate to StrategyTaskManager and schedules a
     * TaskRunnable for it after a change is detected. While it is null, that step is skipped.
     */
    public static EventBridge taskHost;

    /**
     * version is handed to SQLiteOpenHelper and decides whether onCreate or onUpgrade runs. schema
     * only chooses which tables those callbacks touch.
     */
    public RemoteConfigDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int schema) {
        super(context, name, factory, version);
        this.schema = schema;
    }

    /**
     * Returns the cached helper unless the recorded database file has disappeared; otherwise it
     * builds and caches a version 1 helper. SQLiteOpenHelper creates the file only when a database
     * is first opened, so calls made before that also see a missing file and build a fresh helper.
     */
    public static RemoteConfigDbHelper getRemoteConfigDb(Context context) {
        if ( remoteConfigInstance != null &&
                (remoteConfigDbFile == null || remoteConfigDbFile.exists())) {
            return remoteConfigInstance;
        }

        RemoteConfigDbHelper helper = new RemoteConfigDbHelper(context, "td_remote_config.db", null, 1, 0);
        remoteConfigDbFile = context.getDatabasePath("td_remote_config.db");
        remoteConfigInstance = helper;
        return remoteConfigInstance;
    }

    /**
     * Caches the same way as getRemoteConfigDb, but takes its Context from TDStrategy.mContext, so
     * that must be set first. It passes version 2, so an existing version 1 file goes through
     * migrateSchema when opened.
     */
    public static RemoteConfigDbHelper getStrategyDb() {
        if (strategyInstance != null
                && (strategyDbFile == null || strategyDbFile.exists())) {
            return strategyInstance;
        }
        Context context = TDStrategy.mContext;
        RemoteConfigDbHelper helper = new RemoteConfigDbHelper(context, "td_strategy.db", null, 2, 1);
        strategyDbFile = context.getDatabasePath("td_strategy.db");
        strategyInstance = helper;
        return strategyInstance;
    }

    /**
     * 检测 db 是否被删除/覆盖
     */
    public static boolean checkDbModified() {
        // Returns true when the strategy file's lastModified differs from the saved stamp by more
        // than 60 000 ms. A missing or unparsable stamp counts as a first sighting: the current
        // time is saved and false is returned. On true, the stamp is blanked and a task is handed
        // to TaskExecutor. Any exception is printed and gives false.
        try {
            if (strategyDbFile != null && strategyDbFile.exists()) {
                long dbModifyTime = strategyDbFile.lastModified();
                SharedPreferences preferences = (SharedPreferences) a_2.getDefaultInstance().target;
                // A null preferences object yields an empty string. Parsing that fails, so
                // lastModifyTime stays at -1 and the baseline branch below runs.
                String savedTime = preferences == null ? "" : preferences.getString("td_modify_time", "");
                long lastModifyTime = -1;
                try {
                    lastModifyTime = Long.parseLong(savedTime);
                } catch (Exception ignore) {
                }
                // Zero or negative, including the -1 left by a failed parse, means there is no
                // baseline yet. The file time is stored and no change is reported.
                if (lastModifyTime <= 0) {
                    SharedPreferences editPreferences = (SharedPreferences) a_2.getDefaultInstance().target;
                    if (editPreferences != null) {
                        editPreferences.edit().putString("td_modify_time", dbModifyTime + "").commit();
                    }
                    return false;
                }

                // Example: a saved 1 000 000 and a file time of 1 070 000 give a diff of 70 000
                // ms, above the 60 000 limit, so modified is true. A gap of 30 000 ms passes. abs
                // makes a file time older than the stamp count the same way.
                long diff = Math.abs(dbModifyTime - lastModifyTime);
                boolean modified = diff > 1000*60;
                if (modified) {
                    SharedPreferences editPreferences = (SharedPreferences) a_2.getDefaultInstance().target;
                    if (editPreferences != null) {
                        // The stamp is blanked rather than set to the new time. The next call
                        // therefore parses an empty string, stores a fresh baseline and returns
                        // false, so one detected change is reported by one call.
                        editPreferences.edit().putString("td_modify_time", "").commit();
                    }
                    // The runnable goes to TaskExecutor, so this method returns without waiting
                    // for the task manager's work.
                    if (taskHost != null) {
                        StrategyTaskManager manager = (StrategyTaskManager) taskHost.delegate;
                        TaskExecutor.getInstance().execute(new TaskRunnable(manager, 20));
                    }
                }
                return modified;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the file is unset or missing. A deleted database is therefore reported
        // as unmodified here.
        return false;
    }

    /**
     * 防止误报 修改db 立即刷新 td_modify_time
     */
    public static void refreshModifyTime() {
        // Stores the file's current lastModified as the new baseline right after this class
        // writes, so its own write is not later taken as an outside change. commit writes
        // synchronously before returning. The refresh is skipped when the file or the preferences
        // object is missing.
        try {
            if (strategyDbFile != null && strategyDbFile.exists()) {
                long dbModifyTime = strategyDbFile.lastModified();
                SharedPreferences preferences = (SharedPreferences) a_2.getDefaultInstance().target;
                if (preferences != null) {
                    preferences.edit().putString("td_modify_time", dbModifyTime + "").commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. Both schema values call createSchema,
        // which branches on schema again; any other value creates no tables.
        switch (schema) {
            case 0:
                createSchema(db);
                break;
            case 1:
                createSchema(db);
                break;
            default:
                break;
        }
    }

    /**
     * Schema 0 creates only t_users, with a plain CREATE TABLE. Schema 1 creates t_task, t_event,
     * t_task_trigger and t_channel_trigger with IF NOT EXISTS, so tables that are already present
     * are left alone.
     */
    private void createSchema(SQLiteDatabase db) {
        switch (schema) {
            case 0:
                db.execSQL("CREATE TABLE t_users (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,account_id TEXT NULL,distinct_id TEXT NULL, client_uid TEXT NULL, update_time INTEGER NULL)");
                break;
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS t_task (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,client_uid TEXT NOT NULL, task_id TEXT NOT NULL, raw_data TEXT NOT NULL, task_version INTEGER NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS t_event (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,client_uid TEXT NOT NULL, task_id TEXT NOT NULL, trigger_id INTEGER NOT NULL, key TEXT NOT NULL, event TEXT NULL, num NUMERIC NULL, event_time INTEGER NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS t_task_trigger (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,client_uid TEXT NOT NULL, task_id TEXT NOT NULL, trigger_time INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS t_channel_trigger (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,push_id TEXT NOT NULL, channel_id TEXT NOT NULL, trigger_time INTEGER NOT NULL)");
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this when the stored version is lower than the one passed to the
        // constructor. Both schemas delegate to migrateSchema.
        switch (schema) {
            case 0:
                migrateSchema(db, oldVersion, newVersion);
                break;
            case 1:
                migrateSchema(db, oldVersion, newVersion);
                break;
            default:
                break;
        }
    }

    private void migrateSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (schema) {
            case 0:
                break;
            case 1:
                // Only the step from version 1 to 2 of the strategy database does any work. An
                // upgrade from another version, or any upgrade of schema 0, leaves the tables
                // unchanged.
                if (oldVersion == 1 && newVersion == 2) {
                    //db 升级了 需要重建 event 表
                    ArrayList<EventRecord> eventRecords = new ArrayList<>();
                    Cursor cursor = null;
                    //读取所有事件数据
                    try {
                        // Rows are copied into memory before the table is dropped. A read error is
                        // printed, and the rebuild goes on with whatever rows were collected by
                        // then.
                        cursor = db.rawQuery("SELECT * FROM t_event", null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                EventRecord record = new EventRecord();
                                int idColIndex = cursor.getColumnIndex("id");
                                record.id = cursor.getLong(idColIndex);
                                int appIdColIndex = cursor.getColumnIndex("app_id");
                                record.appId = cursor.getString(appIdColIndex);
                                int clientColIndex = cursor.getColumnIndex("client_uid");
                                record.clientUid = cursor.getString(clientColIndex);
                                int taskColIndex = cursor.getColumnIndex("task_id");
                                record.taskId = cursor.getString(taskColIndex);
                                int triggerColIndex = cursor.getColumnIndex("trigger_id");
                                record.triggerId = cursor.getInt(triggerColIndex);
                                int keyColIndex = cursor.getColumnIndex("key");
                                record.key = cursor.getString(keyColIndex);
                                int numColIndex = cursor.getColumnIndex("num");
                                record.num = cursor.getDouble(numColIndex);
                                int eventColIndex = cursor.getColumnIndex("event");
                                record.event = cursor.getString(eventColIndex);
                                int eventTimeColIndex = cursor.getColumnIndex("event_time");
                                record.eventTime = cursor.getLong(eventTimeColIndex);

                                eventRecords.add(record);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        if (null != cursor) {
                            cursor.close();
                        }
                    }

                    //重新创建event 表
                    String sql = "DROP TABLE " + "t_event";
                    // The table is recreated with the same columns createSchema uses. The id is
                    // not copied back, so each reinserted row gets a new AUTOINCREMENT id, in the
                    // order the rows were read.
                    db.execSQL(sql);
                    db.execSQL("CREATE TABLE IF NOT EXISTS t_event (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL,client_uid TEXT NOT NULL, task_id TEXT NOT NULL, trigger_id INTEGER NOT NULL, key TEXT NOT NULL, event TEXT NULL, num NUMERIC NULL, event_time INTEGER NULL)");

                    //存储数据
                    long rowId = 0;
                    try {
                        for (int i = 0; i < eventRecords.size(); i++) {
                            EventRecord record = eventRecords.get(i);
                            ContentValues values = new ContentValues();
                            values.put("app_id", record.appId);
                            values.put("client_uid", record.clientUid);
                            values.put("task_id", record.taskId);
                            values.put("trigger_id", record.triggerId);
                            values.put("key", record.key);
                            values.put("num", Double.valueOf(record.num));
                            values.put("event", record.event);
                            values.put("event_time", record.eventTime);
                            // Only the last insert's row id is kept, so the stamp refresh depends
                            // on the final insert. With no saved rows, rowId stays 0 and no
                            // refresh happens.
                            rowId = db.insert("t_event", null, values);
                        }
                        if (rowId > 0) {
                            refreshModifyTime();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * event_time comes from ClockUtil.now(), not from record.eventTime, so the stored time is when
     * the row is written. Errors are printed and swallowed, and the caller gets no sign that
     * nothing was stored.
     */
    public void insertEvent(EventRecord record) {
        try {
            long rowId;
            ContentValues values = new ContentValues();
            values.put("app_id", record.appId);
            values.put("client_uid", record.clientUid);
            values.put("task_id", record.taskId);
            values.put("trigger_id", record.triggerId);
            values.put("key", record.key);
            values.put("num", Double.valueOf(record.num));
            values.put("event", record.event);
            values.put("event_time", ClockUtil.now());
            // insert returns -1 when the row cannot be added. That fails the check below, so the
            // stamp is not refreshed.
            rowId = getWritableDatabase().insert("t_event", null, values);
            if (rowId > 0) {
                refreshModifyTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes every event row that matches the app, user and task all together. The stamp is
     * refreshed only when at least one row was removed.
     */
    public void deleteEvents(String appId, String uid, String taskId) {
        try {
            int deleted;
            String whereClause = "app_id=? AND client_uid=? AND task_id=?";
            String[] whereArgs = {appId, uid, taskId};
            deleted = getWritableDatabase().delete("t_event", whereClause, whereArgs);
            if (deleted > 0) {
                refreshModifyTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty key list returns before any database work.
     */
    public void deleteEventsByKey(ArrayList<String> eventKeys, String triggerKey)  {
        try {
            if (null == eventKeys || eventKeys.size() == 0) {
                return;
            }

            ArrayList<String> argList = new ArrayList<>();
            for (int i = 0; i < eventKeys.size(); i++) {
                // The triggerKey entry is kept. Only the other keys are deleted. For example,
                // keys [a, b, c] with trigger b builds key IN (?,?) bound to a and c.
                if (!TextUtils.equals(eventKeys.get(i), triggerKey)) {
                    argList.add(eventKeys.get(i));
                }
            }

            // The IN list gets one placeholder per remaining key, and the keys are bound as
            // arguments. Key text therefore never becomes part of the SQL string.
            String[] placeholders = new String[argList.size()];
            Arrays.fill(placeholders, "?");
            String inClause = TextUtils.join(",", placeholders);
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            int deleted = sqLiteDatabase.delete("t_event", "key IN (" + inClause + ")", argList.toArray(new String[0]));
            if (deleted > 0) {
                refreshModifyTime();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Ids are bound as strings in an IN list with one placeholder each. A null list throws inside
     * the try, and the exception is only printed.
     */
    public void deleteEventsById(List<String> eventIds) {
        try {
            String[] placeholders = new String[eventIds.size()];
            Arrays.fill(placeholders, "?");
            String inClause = TextUtils.join(",", placeholders);
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            int deleted = sqLiteDatabase.delete("t_event", "id IN (" + inClause + ")", eventIds.toArray(new String[0]));
            if (deleted > 0) {
                refreshModifyTime();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Counts t_task rows and, above 1000, deletes that count minus 900 of the lowest ids, leaving
     * 900. Example: 1250 rows give a deleteCount of 350 and a subquery with LIMIT 350. At exactly
     * 1000 rows nothing is removed.
     */
    public void trimTasks() {
        try {
            String countQuery = "SELECT COUNT(*) FROM t_task";
            String sql;
            Cursor cursor = getReadableDatabase().rawQuery(countQuery, null);
            cursor.moveToFirst();
            // The count is read with getInt and widened to long before the threshold test.
            long count = cursor.getInt(0);
            cursor.close();
            if (count > 1000) {
                long deleteCount = count - 900;
                // deleteCount is a computed number, not caller text, so it is placed directly into
                // the subquery string.
                String innerSql = "(SELECT id FROM t_task ORDER BY id ASC LIMIT " + deleteCount + ")";
                sql = "id IN " + innerSql;
                SQLiteDatabase sqLiteDatabase = getWritableDatabase();
                long deleted = sqLiteDatabase.delete("t_task", sql, null);
                if (deleted > 0) {
                    refreshModifyTime();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Cuts the table back the same way trimTasks does, but removes the rows with the earliest
     * trigger_time rather than the lowest id. Example: 1001 rows lead to 101 deletions.
     */
    public void trimTaskTriggers() {
        try {
            String countQuery = "SELECT COUNT(*) FROM t_task_trigger";
            String sql;
            Cursor cursor = getReadableDatabase().rawQuery(countQuery, null);
            cursor.moveToFirst();
            long count = cursor.getInt(0);
            cursor.close();
            if (count > 1000) {
                long deleteCount = count - 900;
                String innerSql = "(SELECT id FROM t_task_trigger ORDER BY trigger_time ASC LIMIT " + deleteCount + ")";
                sql = "id IN " + innerSql;
                SQLiteDatabase sqLiteDatabase = getWritableDatabase();
                long deleted = sqLiteDatabase.delete("t_task_trigger", sql, null);
                if (deleted > 0) {
                    refreshModifyTime();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Cuts the table back to 900 rows by earliest event_time. insertEvent stamps each row with
     * ClockUtil.now(), so this drops the events written first.
     */
    public void trimEvents() {
        try {
            String countQuery = "SELECT COUNT(*) FROM t_event";
            String sql;
            Cursor cursor = getReadableDatabase().rawQuery(countQuery, null);
            cursor.moveToFirst();
            long count = cursor.getInt(0);
            cursor.close();
            if (count > 1000) {
                long deleteCount = count - 900;
                String innerSql = "(SELECT id FROM t_event ORDER BY event_time ASC LIMIT " + deleteCount + ")";
                sql = "id IN " + innerSql;
                SQLiteDatabase sqLiteDatabase = getWritableDatabase();
                long deleted = sqLiteDatabase.delete("t_event", sql, null);
                if (deleted > 0) {
                    refreshModifyTime();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * raw_data is stored gzip-compressed through ZipUtils, which matches the unGzip in queryTasks.
     * Rows are matched on app, user and task id. When no row matches, nothing is inserted and the
     * stamp stays as it was.
     */
    public void updateTask(TaskRecord task) {
        try {
            long updated;
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("raw_data", ZipUtils.gzip(task.rawData));
            values.put("task_version", task.taskVersion);
            String whereClause = "app_id=? AND client_uid=?  AND task_id=?";
            String[] whereArgs = new String[]{task.appId, task.clientUid, task.taskId};
            updated = sqLiteDatabase.update("t_task", values, whereClause, whereArgs);
            if (updated > 0) {
                refreshModifyTime();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns an empty list when checkDbModified reports an outside change. Otherwise it returns
     * events for one app, user, task and trigger whose event_time lies between triggerMin and
     * triggerMax inclusive, newest first. The key and event fields of the argument are ignored.
     */
    public ArrayList<EventRecord> queryEvents(EventRecord eventRecord, long triggerMin, long triggerMax) {
        if (checkDbModified()) {
            return new ArrayList<>();
        }
        ArrayList<EventRecord> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM t_event WHERE app_id=? AND client_uid=?  AND task_id=?  AND trigger_id=?  AND event_time>=?  AND event_time<=? ORDER BY event_time DESC";
            // The numbers are bound as strings. The INTEGER affinity of trigger_id and event_time
            // makes SQLite compare them as numbers, not as text.
            String[] params = new String[]{eventRecord.appId, eventRecord.clientUid, eventRecord.taskId, eventRecord.triggerId + "", triggerMin + "", triggerMax + ""};
            cursor = getReadableDatabase().rawQuery(sql, params);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EventRecord record = new EventRecord();
                    int idColIndex = cursor.getColumnIndex("id");
                    record.id = cursor.getLong(idColIndex);
                    int appIdColIndex = cursor.getColumnIndex("app_id");
                    record.appId = cursor.getString(appIdColIndex);
                    int clientColIndex = cursor.getColumnIndex("client_uid");
                    record.clientUid = cursor.getString(clientColIndex);
                    int taskColIndex = cursor.getColumnIndex("task_id");
                    record.taskId = cursor.getString(taskColIndex);
                    int triggerColIndex = cursor.getColumnIndex("trigger_id");
                    record.triggerId = cursor.getInt(triggerColIndex);
                    int keyColIndex = cursor.getColumnIndex("key");
                    record.key = cursor.getString(keyColIndex);
                    int numColIndex = cursor.getColumnIndex("num");
                    record.num = cursor.getDouble(numColIndex);
                    int eventColIndex = cursor.getColumnIndex("event");
                    record.event = cursor.getString(eventColIndex);
                    int eventTimeColIndex = cursor.getColumnIndex("event_time");
                    record.eventTime = cursor.getLong(eventTimeColIndex);
                    result.add(record);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns an empty map when checkDbModified reports an outside change. Results are keyed by
     * task_id, so if several rows share a task id for this app and user, the last one read
     * replaces the earlier ones. An error part way through returns the entries read so far.
     */
    public HashMap<String, TaskRecord> queryTasks(String appId, String uid) {
        if (checkDbModified()) {
            return new HashMap<>();
        }
        HashMap<String, TaskRecord> result = new HashMap<>();
        Cursor cursor = null;
        try {
            String whereClause = "app_id=? AND client_uid=?";
            String[] whereArgs = new String[]{appId, uid};
            cursor = getReadableDatabase().query("t_task", null, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TaskRecord record = new TaskRecord();
                    int appIdColIndex = cursor.getColumnIndex("app_id");
                    record.appId = cursor.getString(appIdColIndex);
                    int clientUidColIndex = cursor.getColumnIndex("client_uid");
                    record.clientUid = cursor.getString(clientUidColIndex);
                    int taskColIndex = cursor.getColumnIndex("task_id");
                    record.taskId = cursor.getString(taskColIndex);
                    int rawDataColIndex = cursor.getColumnIndex("raw_data");
                    String info = cursor.getString(rawDataColIndex);
                    // raw_data was gzip-compressed by updateTask, so it is expanded here before
                    // being stored on the record.
                    record.rawData = ZipUtils.unGzip(info);
                    int taskVersionColIndex = cursor.getColumnIndex("task_version");
                    record.taskVersion = cursor.getLong(taskVersionColIndex);
                    result.put(record.taskId, record);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }

        }
        return result;
    }

    /**
     * UserRecord.fromCursor builds the result from the matching rows. An error is logged through
     * Logger and leaves the result null, and the cursor is closed in every case.
     */
    public UserRecord queryUser(String appId, String distinctId) {
        UserRecord record = null;
        Cursor cursor = null;
        try {
            String whereClause = "app_id=? AND distinct_id=?";
            String[] whereArgs = new String[]{appId, distinctId};
            cursor = getReadableDatabase().query("t_users", null, whereClause, whereArgs, null, null, null);
            record = UserRecord.fromCursor(cursor);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Copies the creattime and clickdata of each row, read as strings, into one JSON object per
     * row, ordered by creattime. On an error, the returned array holds the rows read before it.
     */
    public JSONArray exportEvents() {
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + "EVENTS" + " ORDER BY " + "creattime";

            cursor = getReadableDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                int creatTimeColIndex = cursor.getColumnIndex("creattime");
                String creatTime = cursor.getString(creatTimeColIndex);
                jsonObject.put("creattime", creatTime);

                int clickDataColIndex = cursor.getColumnIndex("clickdata");
                String clickData = cursor.getString(clickDataColIndex);
                jsonObject.put("clickdata", clickData);
                jsonArray.put(jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsonArray;
    }
}
