/*
 * Adapts Room's connection-based migration to a SQL-string callback: Room calls
 * migrate(SQLiteConnection), which wraps the connection as a SupportDatabase and calls the
 * subclass's migrate with it.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import supportdb.SupportDatabase;

/** A Room migration between two schema versions whose steps are plain SQL. */
public abstract class SchemaMigration extends Migration {
    public SchemaMigration(int from, int to) {
        super(from, to);
    }

    public abstract void migrate(SupportDatabase database);

    /** Room runs migrations on its connection; the subclass's SQL goes to it statement by statement. */
    @Override
    public void migrate(SQLiteConnection connection) {
        // The cast picks the abstract overload. Each SQL string runs immediately through
        // SQLite.execSQL, so a failing statement throws and stops the migration at that point.
        migrate((SupportDatabase) sql -> SQLite.execSQL(connection, sql));
    }
}
