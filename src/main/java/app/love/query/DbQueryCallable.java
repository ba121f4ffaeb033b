/*
 * Runs one settings lookup for a key on the database held by a DatabaseHolder, and the kind
 * chooses which lookup runs. Each branch gets the setting DAO and passes a query object, together
 * with the DAO's database, to Logger.execute.
 */
package app.love.query;

import ads.handlers.DispatchLambda;

import lookup.KeyLookup;

import settings.SettingEntity;

import settingrecord.SettingDao;
import settings.SettingRecord;

import util.Logger;

import com.zalnoren.room.ZalnoRenAppDatabase;
import com.zalnoren.room.ZalnoRenAppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Result type depends on kind: 0 gives a SettingEntity, 1 a Boolean, any other value a
 * SettingRecord.
 */
public final class DbQueryCallable implements Callable {
    /**
     * Set once at construction; the class comment says which result each value yields.
     */
    public final int kind;
    public final DatabaseHolder holder;
    public final String key;

    public DbQueryCallable(DatabaseHolder databaseHolder, String key, int kind) {
        this.kind = kind;
        this.holder = databaseHolder;
        this.key = key;
    }

    @Override
    public final Object call() {
        // The kind selects which query runs for the key
        switch (kind) {
            case 0:
                SettingDao entityDao = ((ZalnoRenAppDatabase) holder.database)
                        .getSettingDao();
                // Calling getClass() only forces a NullPointerException if the DAO is null, before
                // any query is built.
                entityDao.getClass();
                DispatchLambda dispatchLambda = new DispatchLambda(3, entityDao, key);
                return (SettingEntity) Logger
                        .execute((ZalnoRenAppDatabase_Impl) entityDao.database, true, false,
                                dispatchLambda);
            case 1:
                SettingDao settingDao = ((ZalnoRenAppDatabase) holder.database).getSettingDao();
                settingDao.getClass();
                KeyLookup existsLookup = new KeyLookup(key, 1);
                Boolean bool = (Boolean) Logger
                        .execute((ZalnoRenAppDatabase_Impl) settingDao.database, true, false,
                                existsLookup);
                // Unboxing throws NullPointerException if the lookup returned null, so the caller
                // never receives a null Boolean.
                bool.booleanValue();
                return bool;
            // Every kind other than 0 or 1, negatives included, takes this branch.
            default:
                SettingDao recordDao = ((ZalnoRenAppDatabase) holder.database).getSettingDao();
                recordDao.getClass();
                KeyLookup recordLookup = new KeyLookup(key, 2);
                return (SettingRecord) Logger.execute((ZalnoRenAppDatabase_Impl) recordDao.database, true, false, recordLookup);
        }
    }
}
