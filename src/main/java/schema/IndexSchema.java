/*
 * Wraps a Room TableInfo.Index, moving the unique flag from last to second place when it calls
 * Room's constructor.
 */
package schema;

import androidx.room.util.TableInfo;

import java.util.List;

/** One index as the schema check expects it; compared the way Room compares indices. */
public final class IndexSchema {
    public final TableInfo.Index index;

    public IndexSchema(String name, List<String> columns, List<String> orders, boolean unique) {
        index = new TableInfo.Index(name, unique, columns, orders);
    }
}
