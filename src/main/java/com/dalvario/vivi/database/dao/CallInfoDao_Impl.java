/*
 * Backs the call status DAO with Room. saveCall binds a shared prepared upsert and runs it in a
 * transaction. getCallStatusLiveData returns LiveData that re-runs its select each time the
 * CallInfo table changes while it is observed. The flag is stored as 0 or 1 and read back as
 * nonzero-is-true.
 */
package com.dalvario.vivi.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallInfoDao_Impl implements CallInfoDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfSaveCall;

  public CallInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiled once and reused; each acquire must be matched by a release, as saveCall does in its
    // finally block.
    this.__preparedStmtOfSaveCall = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO `CallInfo` (`channelName`,`isEnded`) VALUES (?,?)";
        return _query;
      }
    };
  }

  @Override
  public LiveData<Boolean> getCallStatusLiveData(String channelName) {
    final String _sql = "select isEnded from CallInfo where channelName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and channelName = NULL matches no row, so the LiveData then
    // yields null.
    if (channelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelName);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"CallInfo"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // No row and a NULL column both give null, not false, so observers see three states.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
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
        // The bound query is kept for every re-run and freed only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void saveCall(String channelName, boolean isEnded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveCall.acquire();
    int _argIndex = 1;
    if (channelName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelName);
    }
    _argIndex = 2;
    final int _tmp = isEnded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      // If executeInsert threw, the transaction ends without being marked successful and is rolled
      // back.
      __db.endTransaction();
      __preparedStmtOfSaveCall.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
