/*
 * Runs a single statement that needs no bound arguments on the given connection.
 */
package sqlutil;

import androidx.sqlite.SQLite;

import sqlite.SqlConnection;

public final class SqlExec {
    /** Prepares, steps and closes one statement. */
    public static void executeSql(SqlConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
