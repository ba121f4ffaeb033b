/*
 * Adapts Room's database hooks to abstract methods that a generated subclass fills in. Room's open
 * delegate and invalidation tracker come from createOpenCallback and createTableTracker. Clearing
 * reuses the tracker's table list. The public wrappers expose Room's protected thread and
 * transaction checks, and its tracker setup, to the open callback.
 */
package app.dispatch3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegateMarker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import sqlite.SqlConnection;

/**
 * A Room database whose generated subclass names its parts in the app's words: Room's hooks below forward to
 * them.
 */
public abstract class BaseDatabase extends RoomDatabase {
    /** The schema version, as the open callback gives it to Room. */
    public static final int version = 2;

    public abstract FontResult createOpenCallback();

    public abstract TableTracker createTableTracker();

    /** The schema has no auto-migrations: these two are the generated class's empty answers. */
    public abstract Set getAutoMigrationSpecs();

    public abstract List getAutoMigrations(LinkedHashMap autoMigrationSpecs);

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return createOpenCallback();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return createTableTracker();
    }

    @Override
    public void clearAllTables() {
        // Relies on createInvalidationTracker returning a TableTracker, whose stored table names
        // are what gets cleared.
        performClear(false, ((TableTracker) getInvalidationTracker()).tables);
    }

    /** The open callback's last step: start tracking the tables on the opened connection. */
    public void handleOpen(SqlConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    public void checkThread() {
        assertNotMainThread();
    }

    public void checkTransaction() {
        assertNotSuspendingTransaction();
    }
}
