/*
 * Bridges Room's open delegate to abstract steps that take the app's SqlConnection wrapper. Each
 * final override wraps Room's SQLiteConnection with SqlConnection.of and calls the step of the
 * same name. Subclasses therefore implement only the wrapper-typed methods and cannot override the
 * Room-facing ones. Schema validation is converted back into Room's result type. The loader field
 * is independent of the database steps and is only stored here.
 */
package app.dispatch3;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import dispatch.ValidationResult;
import sqlite.SqlConnection;

/**
 * Room's open delegate for the app's database: Room calls the create/migrate/open steps with its connections,
 * and they reach the subclass as SqlConnections. R8 merged an EmojiCompat config into the same class; that role
 * only carries {@link #loader}.
 */
public abstract class FontResult extends RoomOpenDelegate {
    /** EmojiCompat role: the font loader of the config (DispatchRunnable case 15). */
    public Object loader;

    public FontResult(int version, String identityHash, String legacyHash) {
        // The version and both hashes go straight to Room, which uses them to recognise the schema
        // of an existing database file.
        super(version, identityHash, legacyHash);
    }

    public abstract void createTables(SqlConnection connection);

    public abstract void dropTables(SqlConnection connection);

    public abstract void onCreate(SqlConnection connection);

    public abstract void onOpen(SqlConnection connection);

    public abstract void onPreMigrate(SqlConnection connection);

    public abstract void onPostMigrate(SqlConnection connection);

    public abstract ValidationResult validateSchema(SqlConnection connection);

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        createTables(SqlConnection.of(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        dropTables(SqlConnection.of(connection));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        // This shares its name with the abstract step, and overload resolution on the parameter
        // type keeps the call from being recursive.
        onCreate(SqlConnection.of(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        onOpen(SqlConnection.of(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        onPreMigrate(SqlConnection.of(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        onPostMigrate(SqlConnection.of(connection));
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        ValidationResult result = validateSchema(SqlConnection.of(connection));
        // Only the valid flag and the expected/found message are copied, and a null result from
        // validateSchema would throw here.
        return new RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg);
    }
}
