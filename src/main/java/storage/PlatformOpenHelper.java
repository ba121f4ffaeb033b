/*
 * Builds an androidx open helper from the given options in the constructor; creating it does not
 * open the file, which happens on the helper's first database request.
 */
package storage;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import database.OpenHelper;

/** Open helper over the platform's SQLite (androidx FrameworkSQLiteOpenHelper) for the named database. */
public final class PlatformOpenHelper implements OpenHelper {
    public final SupportSQLiteOpenHelper helper;

    public PlatformOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDir, boolean allowDataLoss) {
        // useNoBackupDir keeps the file out of backups, and allowDataLoss lets recovery delete a
        // corrupt file.
        helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(callback)
                .noBackupDirectory(useNoBackupDir)
                .allowDataLossOnRecovery(allowDataLoss)
                .build());
    }
}
