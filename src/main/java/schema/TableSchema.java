/*
 * Wraps a Room TableInfo so that two table shapes can be compared. equals, hashCode and toString
 * all pass to it, which keeps equals and hashCode consistent. The second constructor unwraps
 * ColumnSchema and IndexSchema values into Room's own types.
 */
package schema;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A table's shape, expected or read from the database; equal when Room's TableInfo says so. */
public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    /**
     * Column map keys are kept exactly as given, and foreign keys pass through untouched.
     */
    public TableSchema(String name, Map<String, ColumnSchema> columns, Set foreignKeys, Set<IndexSchema> indices) {
        Map<String, TableInfo.Column> columnInfos = new HashMap<>();
        for (Map.Entry<String, ColumnSchema> entry : columns.entrySet()) {
            columnInfos.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.Index> indexInfos = new HashSet<>();
        for (IndexSchema index : indices) {
            indexInfos.add(index.index);
        }
        info = new TableInfo(name, columnInfos, foreignKeys, indexInfos);
    }

    @Override
    public boolean equals(Object other) {
        // Only another TableSchema can be equal, so a bare TableInfo never is.
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
