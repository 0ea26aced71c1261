/*
 * Stores relations between a user id and a target id in Room, with a ship state and a
 * notify-to-server flag. saveRelation upserts a Relation in a transaction and returns its row id.
 * getRelation and getRelationLiveData run the same select on both ids, once now or again each time
 * the Relation table changes. The ship value passes through ChatStateConverter as a string both
 * ways, and the flag is stored as 0 or 1.
 */
package com.dalvario.vivi.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.convert.ChatStateConverter;

import com.dalvario.vivi.database.model.Relation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RelationDao_Impl implements RelationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Relation> __insertionAdapterOfRelation;

  /**
   * One converter instance serves both directions: ship to string on insert, string back to ship
   * on read.
   */
  private final ChatStateConverter __conversationShipConverter = new ChatStateConverter();

  public RelationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelation = new EntityInsertionAdapter<Relation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique key and inserts this one,
        // so saving a duplicate key overwrites instead of throwing.
        return "INSERT OR REPLACE INTO `Relation` (`userId`,`targetId`,`ship`,`notifyToServer`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Relation value) {
        // userId and targetId bind SQL NULL when absent.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTargetId());
        }
        final String _tmp;
        _tmp = __conversationShipConverter.chatStateToString(value.getShip());
        // A null converter result is bound as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // Stored as an integer, e.g. true becomes 1.
        _tmp_1 = value.getNotifyToServer() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
  }

  @Override
  public long saveRelation(Relation relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; the transaction is committed only after the
      // insert returns.
      long _result = __insertionAdapterOfRelation.insertAndReturnId(relation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Relation getRelation(String targetId, String userId) {
    // The first ? is targetId and the second userId, matching the argument order, not the column
    // order of the table.
    final String _sql = "select * from Relation where targetId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name, so the select * column order doesn't matter; a missing column
      // throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfShip = CursorUtil.getColumnIndexOrThrow(_cursor, "ship");
      final int _cursorIndexOfNotifyToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyToServer");
      final Relation _result;
      // Only the first matching row is mapped; no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new Relation();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _result.setTargetId(_tmpTargetId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfShip)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfShip);
        }
        // The raw string, possibly null, goes to the converter, so what a NULL ship becomes is up
        // to stringToChatState.
        _result.setShip(__conversationShipConverter.stringToChatState(_tmp));
        final boolean _tmpNotifyToServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotifyToServer);
        // Any nonzero integer reads as true, e.g. 1 gives true and 0 gives false.
        _tmpNotifyToServer = _tmp_1 != 0;
        _result.setNotifyToServer(_tmpNotifyToServer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Relation> getRelationLiveData(String targetId, String userId) {
    final String _sql = "select * from Relation where targetId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watches only the Relation table; each change to it re-runs the callable on a background
    // thread while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Relation"}, false, new Callable<Relation>() {
      @Override
      public Relation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfShip = CursorUtil.getColumnIndexOrThrow(_cursor, "ship");
          final int _cursorIndexOfNotifyToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyToServer");
          final Relation _result;
          // An empty result emits null, so observers also get null after the row is deleted.
          if(_cursor.moveToFirst()) {
            _result = new Relation();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _result.setTargetId(_tmpTargetId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfShip)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfShip);
            }
            _result.setShip(__conversationShipConverter.stringToChatState(_tmp));
            final boolean _tmpNotifyToServer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNotifyToServer);
            _tmpNotifyToServer = _tmp_1 != 0;
            _result.setNotifyToServer(_tmpNotifyToServer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement stays bound for all re-runs and is returned to the pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Returns no converters, even though ChatStateConverter is used; it is instantiated directly in
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
