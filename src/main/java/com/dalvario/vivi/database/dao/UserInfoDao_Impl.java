/*
 * Stores and reads UserInfo rows in the UserInfo table through Room's runtime helpers, mapping
 * each of the 29 columns to and from a UserInfo object by position and name. Writes go through
 * three reusable statements built once in the constructor: a whole-row insert-or-replace, a
 * friend-column update and a follow/fansNum update, each run inside its own transaction. Reads
 * come in blocking forms, which query and close the cursor immediately, and LiveData forms, which
 * keep one bound query alive and re-run it whenever the invalidation tracker reports a change to
 * UserInfo. All lookups are keyed by the pair id and ownerId, and the location column is converted
 * to and from text by a LocationConverter held here.
 */
package com.dalvario.vivi.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvario.vivi.database.model.UserInfo;

import app.conversation.convert.LocationConverter;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserInfoDao_Impl implements UserInfoDao {
    /**
     * Database every statement and transaction in this class runs against; the statements and
     * LiveData trackers below are all tied to it.
     */
    private final RoomDatabase __db;

    /**
     * Insert helper that compiles the INSERT OR REPLACE statement once and rebinds it for each
     * call to saveUser.
     */
    private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

    /**
     * Reusable compiled statement for updateFriendShip; acquire and release must be paired so the
     * next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFriendShip;

    /**
     * Reusable compiled statement for updateFollow, acquired and released around each call in the
     * same way as the friendship statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFollow;

    /**
     * Converter instance shared by the insert binding and every row read, used only for the
     * location column.
     */
    private final LocationConverter __locationConverter = new LocationConverter();

    /**
     * Builds the three write statements up front; their SQL is compiled lazily by Room on first
     * use, so the constructor touches no database file.
     */
    public UserInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous insertion adapter whose createQuery and bind together define the full-row
        // write used by saveUser.
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind positions below: age is placeholder 1,
                // callPrice 2, and so on up to userLikeCount at 29, so adding or moving a column
                // means shifting every later index in bind. OR REPLACE means a row that collides
                // on a unique key is removed and the new row written in its place rather than
                // failing.
                return "INSERT OR REPLACE INTO `UserInfo` (`age`,`callPrice`,`callStatus`,`city`,`countryCode`,`country`,`fansNum`,`follow`,`friend`,`giftAll`,`id`,`ownerId`,`nickName`,`playerType`,`rate`,`location`,`sex`,`showlocal`,`status`,`userHeader`,`userImgs`,`userSign`,`vip`,`languageCode`,`activeDate`,`voicePrice`,`voiceStatus`,`imState`,`userLikeCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 29 placeholders from the object; nullable getters are checked and bound as
            // NULL, primitive-valued getters (fansNum, giftAll, id, rate, activeDate,
            // userLikeCount and the two flags) are bound directly with no null branch.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // Each nullable String field follows this pattern: a null getter value writes SQL
                // NULL, anything else is bound as text at the column's fixed position.
                if (value.getAge() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAge());
                }
                // callPrice is a nullable number, so it is bound with bindLong only when present;
                // a null price stays NULL in the table and reads back as null.
                if (value.getCallPrice() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getCallPrice());
                }
                if (value.getCallStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCallStatus());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCity());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryCode());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCountry());
                }
                // fansNum is bound straight as a long with no null check, so the getter must
                // always yield a value.
                stmt.bindLong(7, value.getFansNum());
                final int _tmp;
                // SQLite has no boolean type, so follow is stored as 1 for true and 0 for false;
                // readers below treat any nonzero value as true.
                _tmp = value.getFollow() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                if (value.getFriend() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFriend());
                }
                stmt.bindLong(10, value.getGiftAll());
                // id is bound without a null check even though the query methods take a nullable
                // Integer id, so every stored row has a concrete id.
                stmt.bindLong(11, value.getId());
                if (value.getOwnerId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOwnerId());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNickName());
                }
                if (value.getPlayerType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPlayerType());
                }
                // rate is written as a REAL, and readers fetch it back with getDouble.
                stmt.bindDouble(15, value.getRate());
                final String _tmp_1;
                // Location is turned into text by the converter first, and whatever it returns
                // decides the binding: a null result is stored as NULL, otherwise the string is
                // stored.
                _tmp_1 = __locationConverter.locationToString(value.getLocation());
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_1);
                }
                if (value.getSex() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSex());
                }
                if (value.getShowlocal() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getShowlocal());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getStatus());
                }
                if (value.getUserHeader() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUserHeader());
                }
                if (value.getUserImgs() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getUserImgs());
                }
                if (value.getUserSign() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUserSign());
                }
                if (value.getVip() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getVip());
                }
                if (value.getLanguageCode() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getLanguageCode());
                }
                // activeDate is bound as a long here but read back with getInt in every query, so
                // the stored value is narrowed to int on the way out.
                stmt.bindLong(25, value.getActiveDate());
                if (value.getVoicePrice() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.getVoicePrice());
                }
                if (value.getVoiceStatus() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getVoiceStatus());
                }
                final int _tmp_2;
                // imState uses the same 1/0 encoding as follow.
                _tmp_2 = value.getImState() ? 1 : 0;
                stmt.bindLong(28, _tmp_2);
                // Last placeholder, 29, must stay aligned with the final column in the INSERT
                // column list.
                stmt.bindLong(29, value.getUserLikeCount());
            }
        };
        // Friendship update; placeholder order is friend, id, ownerId, which differs from the
        // parameter order of updateFriendShip, so binding follows the SQL rather than the
        // signature.
        this.__preparedStmtOfUpdateFriendShip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update UserInfo set friend=? where id=? and ownerId=?";
                return _query;
            }
        };
        // Follow update sets two columns in one statement so the follow flag and the fan count
        // change together; placeholders are follow, fansNum, id, ownerId.
        this.__preparedStmtOfUpdateFollow = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update UserInfo set follow=?,fansNum=? where id=? and ownerId=?";
                return _query;
            }
        };
    }

    /**
     * Blocking lookup of one user by id and ownerId, returning a fully populated UserInfo or null
     * when no row matches; only the first matching row is read.
     */
    @Override
    public UserInfo getUser(Integer id, String ownerId) {
        final String _sql = "select * from UserInfo where id=? and ownerId=?";
        // Acquires a pooled query object sized for two arguments; it must be released in the
        // finally block below or the pool entry leaks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null id is bound as SQL NULL, and since id=NULL is never true in SQL, a null id or
        // null ownerId makes the query match no rows and the method return null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // Guards against running this blocking query while a coroutine-based transaction is in
        // progress on the database.
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the calling thread without cancellation support; the cursor
        // must be closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading, so a missing column throws
            // here instead of reading the wrong field later.
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfCallPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "callPrice");
            final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfFansNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fansNum");
            final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
            final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
            final int _cursorIndexOfGiftAll = CursorUtil.getColumnIndexOrThrow(_cursor, "giftAll");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(_cursor, "playerType");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfShowlocal = CursorUtil.getColumnIndexOrThrow(_cursor, "showlocal");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUserHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeader");
            final int _cursorIndexOfUserImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "userImgs");
            final int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "userSign");
            final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
            final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDate");
            final int _cursorIndexOfVoicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePrice");
            final int _cursorIndexOfVoiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceStatus");
            final int _cursorIndexOfImState = CursorUtil.getColumnIndexOrThrow(_cursor, "imState");
            final int _cursorIndexOfUserLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userLikeCount");
            final UserInfo _result;
            // moveToFirst fails on an empty result, which is the path that yields null; extra
            // matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAge);
                }
                _result.setAge(_tmp);
                final Integer _tmp_1;
                // Nullable integer columns are checked with isNull first, because getInt on a NULL
                // value would produce a number instead of null.
                if (_cursor.isNull(_cursorIndexOfCallPrice)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCallPrice);
                }
                _result.setCallPrice(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCallStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
                }
                _result.setCallStatus(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCity);
                }
                _result.setCity(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCountry);
                }
                _result.setCountry(_tmp_5);
                final int _tmp_6;
                // fansNum is read without an isNull check since the object field is a primitive.
                _tmp_6 = _cursor.getInt(_cursorIndexOfFansNum);
                _result.setFansNum(_tmp_6);
                final boolean _tmp_7;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfFollow);
                // Stored 1/0 becomes a boolean by comparing with zero; a stored value of 2, for
                // example, still reads as true.
                _tmp_7 = _tmp_8 != 0;
                _result.setFollow(_tmp_7);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfFriend)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfFriend);
                }
                _result.setFriend(_tmp_9);
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfGiftAll);
                _result.setGiftAll(_tmp_10);
                final int _tmp_11;
                // id is copied back from the row, so the returned object carries the same id the
                // lookup used.
                _tmp_11 = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfOwnerId);
                }
                _result.setOwnerId(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfNickName);
                }
                _result.setNickName(_tmp_13);
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfPlayerType)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfPlayerType);
                }
                _result.setPlayerType(_tmp_14);
                final double _tmp_15;
                // rate comes back as a double regardless of how it was stored, matching the
                // bindDouble on insert.
                _tmp_15 = _cursor.getDouble(_cursorIndexOfRate);
                _result.setRate(_tmp_15);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfLocation);
                }
                // Raw location text, possibly null, is handed to the converter, which decides what
                // object or null ends up in the location field.
                _result.setLocation(__locationConverter.stringToLocation(_tmp_16));
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfSex)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfSex);
                }
                _result.setSex(_tmp_17);
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfShowlocal)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfShowlocal);
                }
                _result.setShowlocal(_tmp_18);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmp_19);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfUserHeader)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfUserHeader);
                }
                _result.setUserHeader(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfUserImgs)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfUserImgs);
                }
                _result.setUserImgs(_tmp_21);
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfUserSign)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfUserSign);
                }
                _result.setUserSign(_tmp_22);
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfVip)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_cursorIndexOfVip);
                }
                _result.setVip(_tmp_23);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                _result.setLanguageCode(_tmp_24);
                final int _tmp_25;
                // activeDate is read as an int even though it was bound as a long; a stored value
                // beyond the int range would not round-trip.
                _tmp_25 = _cursor.getInt(_cursorIndexOfActiveDate);
                _result.setActiveDate(_tmp_25);
                final Integer _tmp_26;
                if (_cursor.isNull(_cursorIndexOfVoicePrice)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getInt(_cursorIndexOfVoicePrice);
                }
                _result.setVoicePrice(_tmp_26);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfVoiceStatus)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfVoiceStatus);
                }
                _result.setVoiceStatus(_tmp_27);
                final boolean _tmp_28;
                final int _tmp_29;
                // imState is decoded with the same nonzero test as follow.
                _tmp_29 = _cursor.getInt(_cursorIndexOfImState);
                _tmp_28 = _tmp_29 != 0;
                _result.setImState(_tmp_28);
                final int _tmp_30;
                _tmp_30 = _cursor.getInt(_cursorIndexOfUserLikeCount);
                _result.setUserLikeCount(_tmp_30);
            } else {
                // No matching row: the method returns null rather than an empty UserInfo, so
                // callers must null-check.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor is closed before the statement is released so the pooled statement is not
            // returned while still in use.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Suspending save of one UserInfo; the Continuation parameter is the coroutine hook, and the
     * return value is the inserted row id delivered when the call completes.
     */
    @Override
    public Object saveUser(final UserInfo info, final Continuation<? super Long> arg1) {
        // CoroutinesRoom.execute with true runs the callable on a transaction-capable dispatcher
        // instead of the caller's thread, so the blocking insert does not run on the coroutine's
        // own thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Explicit transaction around the single insert; if the insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls it back.
                __db.beginTransaction();
                try {
                    // insertAndReturnId returns the SQLite row id of the written row; with OR
                    // REPLACE a collision still yields the id of the freshly inserted replacement
                    // row.
                    final long _result = __insertionAdapterOfUserInfo.insertAndReturnId(info);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Always ends the transaction, committing only if it was marked successful.
                    __db.endTransaction();
                }
            }
        }, arg1);
    }

    /**
     * Sets the friend column for the row matching id and ownerId; no rows are changed if nothing
     * matches or either key is null, and the affected row count is discarded.
     */
    @Override
    public void updateFriendShip(Integer id, String friend, String ownerId) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it stays locked to this call until release in the
        // finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendShip.acquire();
        int _argIndex = 1;
        // friend goes into placeholder 1 because it is the SET value; for example
        // updateFriendShip(7, "yes", "u1") binds "yes", 7, "u1" in that order.
        if (friend == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, friend);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        _argIndex = 3;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ownerId);
        }
        // Wraps the single update in a transaction so a failure rolls back and so invalidation
        // observers see one committed change.
        __db.beginTransaction();
        try {
            // Executes the update; change notifications reach LiveData queries on UserInfo after
            // the transaction ends.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Statement is released only after the transaction ends, even when the update throws,
            // so the shared statement is never left held.
            __preparedStmtOfUpdateFriendShip.release(_stmt);
        }
    }

    /**
     * Observable form of the friend lookup: the returned LiveData yields the friend value, or null
     * when the row is absent or the column is NULL, and refreshes whenever UserInfo changes.
     */
    @Override
    public LiveData<String> queryUserFriendShipLiveData(Integer id, String ownerId) {
        final String _sql = "select friend from UserInfo where id=? and ownerId=?";
        // This query object is bound once here and then reused by every re-run of the callable, so
        // the bound id and ownerId are fixed for the LiveData's lifetime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // Watches the UserInfo table; the false flag means each re-query runs outside a
        // transaction, and the callable runs off the main thread while the LiveData is active.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserInfo"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Each refresh opens a fresh cursor on the same bound statement and closes it
                // afterward, but the statement itself is kept for later refreshes.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        // Column 0 is the only column selected; a NULL friend value and a missing
                        // row both surface as null, so observers cannot tell the two apart.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Statement release is deferred to finalize, which runs only when the callable is
            // garbage-collected, because the LiveData may re-query at any time until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking counterpart of queryUserFriendShipLiveData that returns the current friend value
     * once and releases its statement immediately.
     */
    @Override
    public String queryUserFriendSync(Integer id, String ownerId) {
        final String _sql = "select friend from UserInfo where id=? and ownerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // Same guard as getUser: refuses to block inside a coroutine-driven transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read; null results mean either no match or a NULL friend
            // column.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Cursor and statement are both released before returning since nothing holds on to
            // this query.
            _statement.release();
        }
    }

    /**
     * LiveData form of getUser that emits a full UserInfo, or null when no row matches, and
     * re-reads the row after each change to UserInfo.
     */
    @Override
    public LiveData<UserInfo> getUserLiveData(Integer id, String ownerId) {
        final String _sql = "select * from UserInfo where id=? and ownerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // Any write to the UserInfo table, including changes to unrelated users, triggers a re-run
        // of this full-row read.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserInfo"}, false, new Callable<UserInfo>() {
            @Override
            public UserInfo call() throws Exception {
                // Cursor mapping below mirrors getUser field for field, so a schema change must be
                // applied to both places and to getUserAll.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved by column name on every refresh, so a missing column
                    // throws from the refresh rather than from construction.
                    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    final int _cursorIndexOfCallPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "callPrice");
                    final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfFansNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fansNum");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
                    final int _cursorIndexOfGiftAll = CursorUtil.getColumnIndexOrThrow(_cursor, "giftAll");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
                    final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(_cursor, "playerType");
                    final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfShowlocal = CursorUtil.getColumnIndexOrThrow(_cursor, "showlocal");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUserHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeader");
                    final int _cursorIndexOfUserImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "userImgs");
                    final int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "userSign");
                    final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
                    final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDate");
                    final int _cursorIndexOfVoicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePrice");
                    final int _cursorIndexOfVoiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceStatus");
                    final int _cursorIndexOfImState = CursorUtil.getColumnIndexOrThrow(_cursor, "imState");
                    final int _cursorIndexOfUserLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userLikeCount");
                    final UserInfo _result;
                    // Empty result maps to null, which the LiveData then emits to observers.
                    if (_cursor.moveToFirst()) {
                        _result = new UserInfo();
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAge)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAge);
                        }
                        _result.setAge(_tmp);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCallPrice)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCallPrice);
                        }
                        _result.setCallPrice(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCallStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
                        }
                        _result.setCallStatus(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCity);
                        }
                        _result.setCity(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        _result.setCountryCode(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _result.setCountry(_tmp_5);
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfFansNum);
                        _result.setFansNum(_tmp_6);
                        final boolean _tmp_7;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfFollow);
                        // Nonzero stored follow value becomes true, as in the blocking reader.
                        _tmp_7 = _tmp_8 != 0;
                        _result.setFollow(_tmp_7);
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfFriend)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfFriend);
                        }
                        _result.setFriend(_tmp_9);
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfGiftAll);
                        _result.setGiftAll(_tmp_10);
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmp_11);
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        _result.setOwnerId(_tmp_12);
                        final String _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getString(_cursorIndexOfNickName);
                        }
                        _result.setNickName(_tmp_13);
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfPlayerType)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfPlayerType);
                        }
                        _result.setPlayerType(_tmp_14);
                        final double _tmp_15;
                        _tmp_15 = _cursor.getDouble(_cursorIndexOfRate);
                        _result.setRate(_tmp_15);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // Location text is converted on each refresh, creating a new location
                        // object every time the row is re-read.
                        _result.setLocation(__locationConverter.stringToLocation(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfSex)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfSex);
                        }
                        _result.setSex(_tmp_17);
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfShowlocal)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfShowlocal);
                        }
                        _result.setShowlocal(_tmp_18);
                        final String _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(_tmp_19);
                        final String _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfUserHeader)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(_cursorIndexOfUserHeader);
                        }
                        _result.setUserHeader(_tmp_20);
                        final String _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfUserImgs)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(_cursorIndexOfUserImgs);
                        }
                        _result.setUserImgs(_tmp_21);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfUserSign)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfUserSign);
                        }
                        _result.setUserSign(_tmp_22);
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfVip)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfVip);
                        }
                        _result.setVip(_tmp_23);
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfLanguageCode);
                        }
                        _result.setLanguageCode(_tmp_24);
                        final int _tmp_25;
                        _tmp_25 = _cursor.getInt(_cursorIndexOfActiveDate);
                        _result.setActiveDate(_tmp_25);
                        final Integer _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfVoicePrice)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getInt(_cursorIndexOfVoicePrice);
                        }
                        _result.setVoicePrice(_tmp_26);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfVoiceStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfVoiceStatus);
                        }
                        _result.setVoiceStatus(_tmp_27);
                        final boolean _tmp_28;
                        final int _tmp_29;
                        _tmp_29 = _cursor.getInt(_cursorIndexOfImState);
                        _tmp_28 = _tmp_29 != 0;
                        _result.setImState(_tmp_28);
                        final int _tmp_30;
                        _tmp_30 = _cursor.getInt(_cursorIndexOfUserLikeCount);
                        _result.setUserLikeCount(_tmp_30);
                    } else {
                        // Null is emitted as a value, so observers receive null when the watched
                        // user is deleted or never existed.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per refresh; the statement remains bound for the
                    // next invalidation.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the callable is collected, as with the other LiveData
            // queries.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observable follow flag for one user, emitted as a nullable Boolean: null for a missing row
     * or NULL column, otherwise true for any nonzero value.
     */
    @Override
    public LiveData<Boolean> queryUserFollowLiveData(Integer id, String ownerId) {
        final String _sql = "select follow from UserInfo where id=? and ownerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // Re-queries the follow column whenever UserInfo is invalidated, using the statement bound
        // above for the LiveData's whole life.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserInfo"}, false, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // The column is read into a nullable Integer first so a NULL value can map
                        // to a null Boolean instead of false.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        // Three outcomes: null for NULL, false for 0, true for any other number
                        // such as 1.
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        // No matching row also yields null, unlike queryUserFollowSync, which
                        // returns false in that case.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of the follow flag, returning a primitive boolean; no matching row gives
     * false, so a missing user and a user not followed look the same to the caller.
     */
    @Override
    public boolean queryUserFollowSync(Integer id, String ownerId) {
        final String _sql = "select follow from UserInfo where id=? and ownerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // Blocks the caller, and is refused while a suspending transaction holds the database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // The column is read with getInt without an isNull check, because the primitive
                // result leaves no way to return null.
                _tmp = _cursor.getInt(0);
                // Any nonzero stored value is treated as followed, e.g. 1 reads as true and 0 as
                // false.
                _result = _tmp != 0;
            } else {
                // Empty result falls back to false rather than signalling absence.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // Statement goes back to the pool right away since this query is one-shot.
            _statement.release();
        }
    }

    /**
     * Writes the follow flag and fan count together for the row matching id and ownerId; fansNum
     * is stored exactly as given, so the caller supplies the already-adjusted count.
     */
    @Override
    public void updateFollow(Integer id, boolean follow, int fansNum, String ownerId) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared follow statement, which must be released in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollow.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Boolean parameter is encoded as 1 or 0 to match how the insert stores follow.
        _tmp = follow ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // fansNum fills placeholder 2; for example updateFollow(7, true, 12, "u1") produces
        // follow=1, fansNum=12 where id=7 and ownerId="u1".
        _stmt.bindLong(_argIndex, fansNum);
        _argIndex = 3;
        // A null id binds NULL, which matches no row, so the update silently changes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        _argIndex = 4;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ownerId);
        }
        // Single-statement transaction; an exception from the update skips
        // setTransactionSuccessful and rolls back both columns together.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release runs after endTransaction on every path, returning the statement for the
            // next caller.
            __preparedStmtOfUpdateFollow.release(_stmt);
        }
    }

    /**
     * Observable list of every stored UserInfo row, across all ownerId values, rebuilt in full
     * after any change to the table.
     */
    @Override
    public LiveData<List<UserInfo>> getUserAll() {
        final String _sql = "select * from UserInfo";
        // Zero arguments are bound, so the statement needs no per-call setup and is shared by all
        // refreshes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Table-level watch on UserInfo; each invalidation re-reads the entire table rather than
        // just the changed rows.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserInfo"}, false, new Callable<List<UserInfo>>() {
            @Override
            public List<UserInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    final int _cursorIndexOfCallPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "callPrice");
                    final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfFansNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fansNum");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
                    final int _cursorIndexOfGiftAll = CursorUtil.getColumnIndexOrThrow(_cursor, "giftAll");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
                    final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(_cursor, "playerType");
                    final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfShowlocal = CursorUtil.getColumnIndexOrThrow(_cursor, "showlocal");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUserHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeader");
                    final int _cursorIndexOfUserImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "userImgs");
                    final int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "userSign");
                    final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
                    final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDate");
                    final int _cursorIndexOfVoicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePrice");
                    final int _cursorIndexOfVoiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceStatus");
                    final int _cursorIndexOfImState = CursorUtil.getColumnIndexOrThrow(_cursor, "imState");
                    final int _cursorIndexOfUserLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userLikeCount");
                    // List is presized to the cursor's row count, so an empty table yields an
                    // empty list, never null.
                    final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row once
                    // and stops after the last.
                    while (_cursor.moveToNext()) {
                        final UserInfo _item;
                        // A new UserInfo is created per row, so the emitted list never shares
                        // objects with earlier emissions.
                        _item = new UserInfo();
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAge)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAge);
                        }
                        _item.setAge(_tmp);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCallPrice)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCallPrice);
                        }
                        _item.setCallPrice(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCallStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
                        }
                        _item.setCallStatus(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCity);
                        }
                        _item.setCity(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        _item.setCountryCode(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _item.setCountry(_tmp_5);
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfFansNum);
                        _item.setFansNum(_tmp_6);
                        final boolean _tmp_7;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfFollow);
                        // Follow flag is decoded per row with the same nonzero test used in the
                        // single-row readers.
                        _tmp_7 = _tmp_8 != 0;
                        _item.setFollow(_tmp_7);
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfFriend)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfFriend);
                        }
                        _item.setFriend(_tmp_9);
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfGiftAll);
                        _item.setGiftAll(_tmp_10);
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmp_11);
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        _item.setOwnerId(_tmp_12);
                        final String _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getString(_cursorIndexOfNickName);
                        }
                        _item.setNickName(_tmp_13);
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfPlayerType)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfPlayerType);
                        }
                        _item.setPlayerType(_tmp_14);
                        final double _tmp_15;
                        _tmp_15 = _cursor.getDouble(_cursorIndexOfRate);
                        _item.setRate(_tmp_15);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // The location converter runs once per row, so its cost grows with the
                        // table size on every refresh.
                        _item.setLocation(__locationConverter.stringToLocation(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfSex)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfSex);
                        }
                        _item.setSex(_tmp_17);
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfShowlocal)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfShowlocal);
                        }
                        _item.setShowlocal(_tmp_18);
                        final String _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmp_19);
                        final String _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfUserHeader)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(_cursorIndexOfUserHeader);
                        }
                        _item.setUserHeader(_tmp_20);
                        final String _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfUserImgs)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(_cursorIndexOfUserImgs);
                        }
                        _item.setUserImgs(_tmp_21);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfUserSign)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfUserSign);
                        }
                        _item.setUserSign(_tmp_22);
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfVip)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfVip);
                        }
                        _item.setVip(_tmp_23);
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfLanguageCode);
                        }
                        _item.setLanguageCode(_tmp_24);
                        final int _tmp_25;
                        _tmp_25 = _cursor.getInt(_cursorIndexOfActiveDate);
                        // activeDate is narrowed to int here as in the other readers.
                        _item.setActiveDate(_tmp_25);
                        final Integer _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfVoicePrice)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getInt(_cursorIndexOfVoicePrice);
                        }
                        _item.setVoicePrice(_tmp_26);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfVoiceStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfVoiceStatus);
                        }
                        _item.setVoiceStatus(_tmp_27);
                        final boolean _tmp_28;
                        final int _tmp_29;
                        _tmp_29 = _cursor.getInt(_cursorIndexOfImState);
                        _tmp_28 = _tmp_29 != 0;
                        _item.setImState(_tmp_28);
                        final int _tmp_30;
                        _tmp_30 = _cursor.getInt(_cursorIndexOfUserLikeCount);
                        _item.setUserLikeCount(_tmp_30);
                        // Rows are appended in cursor order; the query has no ORDER BY, so the
                        // list order is whatever SQLite returns.
                        _result.add(_item);
                    }
                    // The complete list is returned and emitted; observers receive a fresh list on
                    // each table change.
                    return _result;
                } finally {
                    // Only the cursor is closed on each refresh; the unparameterized statement
                    // stays alive for reuse.
                    _cursor.close();
                }
            }

            // Pooled statement is returned once this callable is collected, ending its reuse
            // across refreshes.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports that the database builder needs to supply no type converters for this DAO, since the
     * LocationConverter is created directly in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
