/*
 * Forwards to Room's DBUtil.performBlocking. Each Room connection is wrapped in SqlConnection
 * before block sees it, and block's result is returned unchanged.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import fn.UnaryFunction;
import sqlite.SqlConnection;

/** Room's DBUtil under the app's name. */
public final class Logger {
    /** Runs block on a connection of db (a reader, or a writer in a transaction) off the main thread; returns its result. */
    public static Object performBlocking(RoomDatabase db, boolean readOnly, boolean inTransaction, UnaryFunction block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, connection -> block.invoke(SqlConnection.of(connection)));
    }
}
