/*
 * Room invalidation tracker that also keeps the table names it was built with, so the database can
 * clear exactly those tables. The shadow and view maps go to Room unchanged.
 */
package app.dispatch3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/** Room's invalidation tracker over the database's tables; keeps their names for clearing. */
public final class TableTracker extends InvalidationTracker {
    public final String[] tables;

    public TableTracker(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        super(database, shadowTables, viewTables, tables);
        this.tables = tables;
    }
}
