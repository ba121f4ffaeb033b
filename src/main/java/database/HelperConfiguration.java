/*
 * An immutable pair given to HelperFactory.create; both fields are set once and nothing checks
 * them for null.
 */
package database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** What an open helper is created from: the database name and the callback of its lifecycle. */
public final class HelperConfiguration {
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;

    public HelperConfiguration(String name, SupportSQLiteOpenHelper.Callback callback) {
        this.name = name;
        this.callback = callback;
    }
}
