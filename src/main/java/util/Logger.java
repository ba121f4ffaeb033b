/*
 * Groups Room database helpers with an error log. execute hands the block to
 * app.db.Logger.performBlocking with the read-only and transaction flags. prepare runs on the
 * connection before a migration, and error logs with a throwable.
 */
package util;

import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import fn.UnaryFunction;
import sqlite.SqlConnection;

/** R8 merged two helpers here: Room's DBUtil (execute, prepare) and media3's Log.e (error). */
public final class Logger {
    public static Object execute(RoomDatabase db, boolean readOnly, boolean inTransaction, UnaryFunction block) {
        return app.db.Logger.performBlocking(db, readOnly, inTransaction, block);
    }

    /** Before a migration: drops the sync triggers of FTS tables (the schema has none). */
    public static void prepare(SqlConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    public static void error(String tag, String message, Throwable error) {
        // Log.e prints the throwable's stack trace after the message.
        Log.e(tag, message, error);
    }
}
