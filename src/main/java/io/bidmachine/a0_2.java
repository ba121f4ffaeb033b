/*
 * Three unrelated static helpers. R wraps Room's TableInfo read of one table in a TableSchema, Q
 * forwards to the coordinates' positionInRoot, and F hands out one shared executor.
 */
package io.bidmachine;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import java.util.concurrent.Executors;

import executors.ExecutorWrapper;
import executors.TaskExecutor;
import layout.Coordinates;
import schema.TableSchema;

/** R8-merged statics; the database's schema check reads tables through R. */
public final class a0_2 {
    /** The table's columns, foreign keys and indices as the database holds them. */
    public static TableSchema R(SQLiteConnection connection, String table) {
        // Each call reads the table again through the connection; the result is wrapped but not
        // cached.
        return new TableSchema(TableInfo.read(connection, table));
    }

    /** The node's position in the root, as a packed Offset (Compose positionInRoot). */
    public static long Q(Coordinates coordinates) {
        return coordinates.positionInRoot();
    }

    /**
     * Built once when the class loads and shared by every caller of F; the cached pool makes
     * threads as needed and reuses idle ones.
     */
    private static final TaskExecutor BACKGROUND = new ExecutorWrapper(Executors.newCachedThreadPool());

    /** The ad SDK's background executor. */
    public static TaskExecutor F() {
        return BACKGROUND;
    }
}
