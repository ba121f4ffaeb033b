/*
 * A function object run against a SQL connection. The switch has only a default branch, so every
 * kind runs the same one-row boolean update.
 */
package records;

import androidx.sqlite.SQLiteStatement;

import fn.UnaryFunction;
import sqlite.SqlConnection;

/** R8-merged blocks: 0 sets the boolean value of the setting with this key. */
public final class FlagUpdater implements UnaryFunction {
    public final int kind;
    public final String key;
    public final boolean flag;

    public FlagUpdater(int kind, String key, boolean flag) {
        this.kind = kind;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object connection) {
        switch (kind) {
            // 0
            default:
                SQLiteStatement statement = ((SqlConnection) connection).prepare("UPDATE love_setting_data SET value_bool = ? WHERE mKey = ?");
                try {
                    // SQLite has no boolean type, so the flag is stored as 1 or 0.
                    statement.bindLong(1, flag ? 1 : 0);
                    // A null key binds SQL NULL, and because NULL = NULL is never true in SQL, no
                    // row is updated then.
                    if (key == null) statement.bindNull(2); else statement.bindText(2, key);
                    statement.step();
                } finally {
                    // The finally block closes the statement even when binding or stepping throws.
                    statement.close();
                }
                // The update count is not reported, so callers always get null.
                return null;
        }
    }
}
