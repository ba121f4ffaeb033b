/*
 * Wraps a Room TableInfo.Column, taking the arguments in its own order and reordering them for
 * Room's constructor.
 */
package schema;

import androidx.room.util.TableInfo;

/** One column as the schema check expects it; compared the way Room compares columns. */
public final class ColumnSchema {
    public final TableInfo.Column column;

    public ColumnSchema(int pkPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        column = new TableInfo.Column(name, type, notNull, pkPosition, defaultValue, createdFrom);
    }
}
