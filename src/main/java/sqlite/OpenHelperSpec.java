/*
 * Holds the options for opening a database; the constructor fixes all of them except
 * writeAheadLogging.
 */
package sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** How to open a database with the platform's SQLite: file name, callback and options (SwitchCallable case 10). */
public final class OpenHelperSpec {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLoss;
    /**
     * Not set by the constructor; it starts false and is assigned separately afterwards.
     */
    public boolean writeAheadLogging;

    public OpenHelperSpec(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLoss) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
