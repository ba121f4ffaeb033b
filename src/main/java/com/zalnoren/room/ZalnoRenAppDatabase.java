/*
 * Declares the abstract database that ZalnoRenAppDatabase_Impl fills in with lazily created DAOs,
 * and holds a volatile static instance slot, a static ReentrantLock and a migration object built
 * with versions 1 and 2.
 */
package com.zalnoren.room;

import app.dispatch3.BaseDatabase;

import app.love.query.PayTableMigration;

import adrecord.LoveTotalDao;

import payrecord.HttpSourceHolder;

import settingrecord.SettingDao;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ZalnoRenAppDatabase extends BaseDatabase
{
    public static volatile ZalnoRenAppDatabase instance;
    public abstract LoveTotalDao getAdDao();

    public abstract SettingDao getSettingDao();

    public abstract HttpSourceHolder getPayDao();

    public static final ReentrantLock lock = new ReentrantLock();

    public static final PayTableMigration migration1To2 = new PayTableMigration(1, 2);
}
