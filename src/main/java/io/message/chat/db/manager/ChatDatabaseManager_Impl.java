/*
 * Builds the Room open helper for ChatDatabaseManager. Its delegate creates or drops the Message
 * and Conversation tables, and on open it stores the database and starts the invalidation tracker
 * on both tables. The version 1 and the hash strings given to RoomOpenHelper identify this schema;
 * RoomOpenHelper checks them against an existing database file when it opens it. getChatDao
 * creates ChatDaoImpl lazily on the first call, then returns that same instance.
 */
package io.message.chat.db.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.message.dao.ChatDaoImpl;
import app.message.dao.MessageDao;

import java.util.HashMap;

/**
 * What Room's compiler would generate for ChatDatabaseManager (no annotation processor runs here): the schema of
 * the Message and Conversation tables, the open helper and the DAO.
 */
public final class ChatDatabaseManager_Impl extends ChatDatabaseManager {
  /**
   * volatile, so the double-checked lazy init in getChatDao publishes a fully built DAO to other
   * threads.
   */
  private volatile MessageDao _chatDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // messageId alone is the primary key, so one id holds one row across all conversations.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`targetId` TEXT NOT NULL, `messageId` INTEGER NOT NULL, `conversationType` INTEGER NOT NULL, `messageDirection` INTEGER NOT NULL, `senderUserId` TEXT, `sentStatus` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `sentTime` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `objectName` TEXT, `content` TEXT, `extra` TEXT, `uId` TEXT, `isRead` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // Keyed by targetId alone, so each target has one row whatever its conversationType.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`conversationType` INTEGER NOT NULL, `targetId` TEXT NOT NULL, `userHead` TEXT, `userName` TEXT, `conversationTitle` TEXT, `unreadMessageCount` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `sentStatus` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `sentTime` INTEGER NOT NULL, `objectName` TEXT, `senderUserId` TEXT, `latestMessageId` INTEGER NOT NULL, `latestMessage` TEXT, `draft` TEXT, `notificationStatus` INTEGER NOT NULL, `isTemp` INTEGER NOT NULL, `playerType` TEXT, `vip` TEXT, `countryCode` TEXT, `country` TEXT, PRIMARY KEY(`targetId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Message`");
        db.execSQL("DROP TABLE IF EXISTS `Conversation`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Sets the database on RoomDatabase before the invalidation tracker is initialised on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    };
    // A schema change that leaves the version and these hashes unchanged is not recognised as new
    // by RoomOpenHelper.
    final RoomOpenHelper callback = new RoomOpenHelper(config, delegate, "chat-1", "chat-1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(callback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views; change notifications are tracked per
    // table for Message and Conversation.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Message", "Conversation");
  }

  @Override
  public void clearAllTables() {
    // false says the tables have no foreign keys, so clearing does not defer foreign-key checks.
    performClear(false, "Message", "Conversation");
  }

  @Override
  public MessageDao getChatDao() {
    // Double-checked locking: the lock is taken only while the DAO is still unset.
    if (_chatDao == null) {
      synchronized (this) {
        if (_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
      }
    }
    return _chatDao;
  }
}
