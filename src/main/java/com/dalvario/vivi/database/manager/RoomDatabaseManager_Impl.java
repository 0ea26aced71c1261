/*
 * Describes the app's cache database to Room: createOpenHelper lists the three tables and their
 * keys, and the invalidation tracker and clearAllTables cover the same three tables. Each DAO
 * getter builds its DAO once per database and keeps it. These getters implement the Kotlin
 * abstract properties, as getUserInfoDao does for userInfoDao.
 */
package com.dalvario.vivi.database.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalvario.vivi.database.dao.CallInfoDao;
import com.dalvario.vivi.database.dao.CallInfoDao_Impl;
import com.dalvario.vivi.database.dao.RelationDao;
import com.dalvario.vivi.database.dao.RelationDao_Impl;
import com.dalvario.vivi.database.dao.UserInfoDao;
import com.dalvario.vivi.database.dao.UserInfoDao_Impl;

import java.util.HashMap;

/**
 * What Room's compiler would generate for RoomDatabaseManager (no annotation processor runs here): the UserInfo,
 * Relation and CallInfo tables, the open helper and the DAOs.
 */
public final class RoomDatabaseManager_Impl extends RoomDatabaseManager {
  /**
   * Null until first asked for; volatile, so a DAO built on one thread is seen whole on the
   * others.
   */
  private volatile UserInfoDao _userInfoDao;
  private volatile RelationDao _relationDao;
  private volatile CallInfoDao _callInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // One row per ownerId: a second insert with the same ownerId conflicts, and every NOT NULL
        // column needs a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`age` TEXT, `callPrice` INTEGER, `callStatus` TEXT, `city` TEXT, `countryCode` TEXT, `country` TEXT, `fansNum` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `friend` TEXT, `giftAll` INTEGER NOT NULL, `id` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `nickName` TEXT, `playerType` TEXT, `rate` REAL NOT NULL, `location` TEXT, `sex` TEXT, `showlocal` TEXT, `status` TEXT, `userHeader` TEXT, `userImgs` TEXT, `userSign` TEXT, `vip` TEXT, `languageCode` TEXT, `activeDate` INTEGER NOT NULL, `voicePrice` INTEGER, `voiceStatus` TEXT, `imState` INTEGER NOT NULL, `userLikeCount` INTEGER NOT NULL, PRIMARY KEY(`ownerId`))");
        // Keyed by the pair, so each session user has at most one row per target; ship holds the
        // text ChatStateConverter produces, and notifyToServer holds 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Relation` (`userId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `ship` TEXT, `notifyToServer` INTEGER NOT NULL, PRIMARY KEY(`userId`, `targetId`))");
        // One row per channelName.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CallInfo` (`channelName` TEXT NOT NULL, `isEnded` INTEGER NOT NULL, PRIMARY KEY(`channelName`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all three tables, which loses every cached row.
        db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        db.execSQL("DROP TABLE IF EXISTS `Relation`");
        db.execSQL("DROP TABLE IF EXISTS `CallInfo`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    };
    // Room compares this schema hash with the one stored in the database file when it opens it.
    final RoomOpenHelper callback = new RoomOpenHelper(config, delegate, "vivi-1", "vivi-1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(callback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the same three tables as createAllTables, so observers of any of them hear of writes.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "UserInfo", "Relation", "CallInfo");
  }

  @Override
  public void clearAllTables() {
    // false: no table has foreign keys, so the rows of all three are deleted without deferring key
    // checks.
    performClear(false, "UserInfo", "Relation", "CallInfo");
  }

  @Override
  public UserInfoDao getUserInfoDao() {
    // Checked again under the lock so two threads can't each build a UserInfoDao; the other two
    // getters follow the same pattern.
    if (_userInfoDao == null) {
      synchronized (this) {
        if (_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
      }
    }
    return _userInfoDao;
  }

  @Override
  public RelationDao getRelationDao() {
    if (_relationDao == null) {
      synchronized (this) {
        if (_relationDao == null) {
          _relationDao = new RelationDao_Impl(this);
        }
      }
    }
    return _relationDao;
  }

  @Override
  public CallInfoDao getCallInfoDao() {
    if (_callInfoDao == null) {
      synchronized (this) {
        if (_callInfoDao == null) {
          _callInfoDao = new CallInfoDao_Impl(this);
        }
      }
    }
    return _callInfoDao;
  }
}
