/*
 * Each platform lifecycle hook (configure, create, upgrade, downgrade, open) passes its raw
 * SQLiteDatabase through wrap and hands the result to the androidx callback, in the order the
 * platform calls them. The version comes from the callback, so the platform chooses between create
 * and upgrade against it.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import cn.thinkingdata.remoteconfig.task.a_2;

/**
 * Opens a database with the platform's SQLiteOpenHelper and forwards its lifecycle to an androidx callback;
 * dbRef keeps the one androidx wrapper of the open database. Deleting a corrupt file to recover (allowDataLoss)
 * is left to the platform's default corruption handling.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    private final a_2 dbRef;
    private final SupportSQLiteOpenHelper.Callback callback;

    public DatabaseOpenHelper(Context context, String name, a_2 dbRef, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLoss) {
        // A null cursor factory keeps the platform's default cursors.
        super(context, name, null, callback.version);
        this.dbRef = dbRef;
        this.callback = callback;
    }

    private FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
        // Reuses the wrapper cached in dbRef while it still wraps this same SQLiteDatabase, so
        // every hook of one open sees one FrameworkSQLiteDatabase; a first or different database
        // replaces the cache.
        FrameworkSQLiteDatabase wrapped = (FrameworkSQLiteDatabase) dbRef.target;
        if (wrapped == null || !wrapped.isDelegate(db)) {
            wrapped = new FrameworkSQLiteDatabase(db);
            dbRef.target = wrapped;
        }
        return wrapped;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }
}
