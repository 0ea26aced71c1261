/*
 * Describes the area database's single table to Room and hands out its DAO. createOpenHelper gives
 * the steps Room runs when the file is opened, the invalidation tracker watches the same table,
 * and clearAllTables empties it.
 */
package com.dalvario.vivi.database.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalvario.vivi.database.dao.CountryAreaDao;
import com.dalvario.vivi.database.dao.CountryAreaDao_Impl;

import java.util.HashMap;

/**
 * What Room's compiler would generate for AreaDatabaseManager (no annotation processor runs here): the AreaCode
 * table, the open helper and the DAO.
 */
public final class AreaDatabaseManager_Impl extends AreaDatabaseManager {
  private volatile CountryAreaDao _countryAreaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // NAME is the only key, so a second row with the same name breaks the unique constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AreaCode` (`tel` TEXT NOT NULL, `en` TEXT NOT NULL, `NAME` TEXT NOT NULL, `pinyin` TEXT NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`NAME`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AreaCode`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The tracker is set up again on every open, so it watches the connection in use.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    };
    // Room compares this schema hash with the one stored in the database file when it opens it.
    final RoomOpenHelper callback = new RoomOpenHelper(config, delegate, "area-1", "area-1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(callback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "AreaCode");
  }

  @Override
  public void clearAllTables() {
    // false: the schema has no foreign keys, so rows are deleted without deferring key checks.
    performClear(false, "AreaCode");
  }

  @Override
  public CountryAreaDao countryAreaDao() {
    // Checked again inside the lock so two threads can't each build a DAO; the volatile field lets
    // every thread see the finished one.
    if (_countryAreaDao == null) {
      synchronized (this) {
        if (_countryAreaDao == null) {
          _countryAreaDao = new CountryAreaDao_Impl(this);
        }
      }
    }
    return _countryAreaDao;
  }
}
