/*
 * Implements the database by supplying its open callback, a table tracker over the love_ad_data,
 * love_setting_data and love_pay_data tables, and empty sets of auto-migrations and type-converter
 * needs. Each of the three DAO getters creates its DAO on the first call and returns the same
 * object afterward. They use double-checked locking on this instance, so concurrent first calls
 * build only one DAO.
 */
package com.zalnoren.room;

import app.love.query.DbOpenCallback;

import adrecord.LoveTotalDao;

import payrecord.HttpSourceHolder;

import settingrecord.SettingDao;

import app.dispatch3.FontResult;
import app.dispatch3.TableTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZalnoRenAppDatabase_Impl extends ZalnoRenAppDatabase {
  public static final int RESERVED = 0;

  /**
   * The DAO fields are volatile so a reader that skips the lock in a getter still sees a fully
   * built DAO.
   */
  public volatile LoveTotalDao adDao;

  public volatile SettingDao settingDao;

  public volatile HttpSourceHolder payDao;

  @Override
  public final FontResult createOpenCallback() {
    final FontResult _openCallback = new DbOpenCallback(this);
    return _openCallback;
  }

  @Override
  public final TableTracker createTableTracker() {
    // Both maps are empty, so no table is mapped to a shadow table and no view is tied to tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TableTracker(this, _shadowTablesMap, _viewTables, "love_ad_data","love_setting_data","love_pay_data");
  }

  @Override
  public final Set getAutoMigrationSpecs() {
    Set autoMigrationSet = new HashSet<>();
    return autoMigrationSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Every DAO maps to an empty list, meaning none of them requires a type converter.
    _typeConvertersMap.put(LoveTotalDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HttpSourceHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SettingDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecsMap) {
    return new ArrayList<> ();
  }

  @Override
  public final LoveTotalDao getAdDao() {
    if (adDao != null) {
      return adDao;
    } else {
      // All three getters lock on the same object, so building one DAO briefly blocks first calls
      // to the others.
      synchronized(this) {
        if(adDao == null) {
          adDao = new LoveTotalDao(this);
        }
        return adDao;
      }
    }
  }

  @Override
  public final SettingDao getSettingDao() {
    if (settingDao != null) {
      return settingDao;
    } else {
      synchronized(this) {
        if(settingDao == null) {
          settingDao = new SettingDao(this);
        }
        return settingDao;
      }
    }
  }

  @Override
  public final HttpSourceHolder getPayDao() {
    if (payDao != null) {
      return payDao;
    } else {
      synchronized(this) {
        if(payDao == null) {
          payDao = new HttpSourceHolder(this);
        }
        return payDao;
      }
    }
  }
}
