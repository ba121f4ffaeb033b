/*
 * Maps a column name to its index in a statement's result row by delegating to Room's lookup.
 */
package sqlutil;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class StatementColumns {
    /** The column's index in the statement's result; throws IllegalArgumentException if it has none. */
    public static int columnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
