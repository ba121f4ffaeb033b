/*
 * Holds the Room database and the insert adapter that query blocks use; the database is taken as
 * the generated implementation but kept as a RoomDatabase.
 */
package settingrecord;

import androidx.room.RoomDatabase;

import com.zalnoren.room.ZalnoRenAppDatabase_Impl;

import settings.SettingInsertAdapter;

/** DAO of love_setting_data; its queries run as blocks (DispatchLambda 2-4, FlagUpdater) on its database. */
public final class SettingDao {
    public final RoomDatabase database;
    public final SettingInsertAdapter insertAdapter = new SettingInsertAdapter();

    public SettingDao(ZalnoRenAppDatabase_Impl database) {
        this.database = database;
    }
}
