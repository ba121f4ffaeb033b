package io.bidmachine;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import schema.TableSchema;

/** R8-merged statics; the database's schema check reads tables through R. */
public final class a0_2 {
    /** The table's columns, foreign keys and indices as the database holds them. */
    public static TableSchema R(SQLiteConnection connection, String table) {
        return new TableSchema(TableInfo.read(connection, table));
    }
}
