/*
 * Keeps area codes in Room with five string columns: tel, en, NAME, pinyin and locale. Writes
 * update a row matched by NAME or delete rows matched by tel, each in its own transaction. Reads
 * build AreaCode objects column by column, mapping SQL NULL to a null field. getArea returns the
 * whole table sorted by a language flag, while the two single lookups return the first matching
 * row or null.
 */
package com.dalvario.vivi.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvario.vivi.database.model.AreaCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CountryAreaDao_Impl implements CountryAreaDao {
  private final RoomDatabase __db;

  /**
   * Updates a row keyed by NAME; the OR ABORT conflict clause undoes the statement and fails if
   * the new values break a constraint.
   */
  private final EntityDeletionOrUpdateAdapter<AreaCode> __updateAdapterOfAreaCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArea;

  public CountryAreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfAreaCode = new EntityDeletionOrUpdateAdapter<AreaCode>(__db) {
      @Override
      public String createQuery() {
        // NAME is both set and used as the key with the same value, so this statement never
        // renames a row; it overwrites the other four columns of the row whose NAME equals the
        // object's name.
        return "UPDATE OR ABORT `AreaCode` SET `tel` = ?,`en` = ?,`NAME` = ?,`pinyin` = ?,`locale` = ? WHERE `NAME` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaCode value) {
        if (value.getTel() == null) {
          // Each nullable field binds SQL NULL rather than a string when absent.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTel());
        }
        if (value.getEn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEn());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPinyin());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocale());
        }
        // Position 6 fills the WHERE clause and must match position 3, the NAME being set.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
    // Shared delete statement reused by deleteArea; acquired and released around each call.
    this.__preparedStmtOfDeleteArea = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AreaCode where tel=?";
        return _query;
      }
    };
  }

  @Override
  public void update(AreaCode data) {
    // Throws if the current thread is inside a suspending Room transaction, where this blocking
    // write is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so an object with no
      // matching NAME is a silent no-op.
      __updateAdapterOfAreaCode.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArea(String tel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArea.acquire();
    int _argIndex = 1;
    if (tel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tel);
    }
    __db.beginTransaction();
    try {
      // Removes every row with this tel, not only the first; a null tel removes none, since tel =
      // NULL is never true.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the shared statement can be handed out again.
      __preparedStmtOfDeleteArea.release(_stmt);
    }
  }

  @Override
  public List<AreaCode> getArea( final int mLanguageEn_int) {
    // The flag picks the sort key. With 1, the first CASE yields en and the second yields NULL for
    // every row, so rows sort by en ascending; with 0 they sort by pinyin. Any other value makes
    // both keys NULL for all rows, leaving the order unspecified.
    final String _sql = "SELECT * FROM AreaCode ORDER BY CASE WHEN ? = 1 THEN en END ASC, CASE WHEN ? = 0 THEN pinyin END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mLanguageEn_int);
    _argIndex = 2;
    // The same flag fills both placeholders, since each ? is bound on its own.
    _statement.bindLong(_argIndex, mLanguageEn_int);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query; a missing column throws instead of reading
      // the wrong one.
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // Capacity is set to the row count up front so the list doesn't grow while filling.
      final List<AreaCode> _result = new ArrayList<AreaCode>(_cursor.getCount());
      // An empty table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final AreaCode _item;
        _item = new AreaCode();
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpEn;
        if (_cursor.isNull(_cursorIndexOfEn)) {
          _tmpEn = null;
        } else {
          _tmpEn = _cursor.getString(_cursorIndexOfEn);
        }
        _item.setEn(_tmpEn);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool once the cursor is closed and must not be used
      // after this.
      _statement.release();
    }
  }

  /**
   * Looks up by tel; when several rows share a tel only the first the cursor returns is mapped,
   * and no match gives null.
   */
  @Override
  public AreaCode getSingleArea(String tel) {
    final String _sql = "select * from AreaCode where tel=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tel);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final AreaCode _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        _result = new AreaCode();
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpEn;
        if (_cursor.isNull(_cursorIndexOfEn)) {
          _tmpEn = null;
        } else {
          _tmpEn = _cursor.getString(_cursorIndexOfEn);
        }
        _result.setEn(_tmpEn);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _result.setPinyin(_tmpPinyin);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _result.setLocale(_tmpLocale);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getSingleArea but filtered by locale; returns the first matching row or null.
   */
  @Override
  public AreaCode queryAreaBySimplify(String locale) {
    final String _sql = "select * from AreaCode where locale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final AreaCode _result;
      // Only the first row is read; later matches for the same locale are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AreaCode();
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpEn;
        if (_cursor.isNull(_cursorIndexOfEn)) {
          _tmpEn = null;
        } else {
          _tmpEn = _cursor.getString(_cursorIndexOfEn);
        }
        _result.setEn(_tmpEn);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _result.setPinyin(_tmpPinyin);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _result.setLocale(_tmpLocale);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps straight to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
