package app.message.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.message.convert.ConversationTypeConverter;
import app.message.convert.MessageContentConverter;
import app.message.convert.MessageDirectionConverter;
import app.message.convert.NotificationStatusConverter;
import app.message.convert.SentStatusConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import io.message.chat.db.model.Conversation;
import io.message.chat.db.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChatDaoImpl implements MessageDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

    public final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

    public final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

    public final ConversationTypeConverter __conversationTypeConverter = new ConversationTypeConverter();

    public final MessageDirectionConverter __messageDirectionConverter = new MessageDirectionConverter();

    public final SentStatusConverter __sentStatusConverter = new SentStatusConverter();

    public final MessageContentConverter __messageContentConverter = new MessageContentConverter();

    public final NotificationStatusConverter __notificationStatusConverter = new NotificationStatusConverter();

    public final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUId;

    public final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

    public final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByTarget;

    public final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

    public final SharedSQLiteStatement __preparedStmtOfUpdateConversationTop;

    public final SharedSQLiteStatement __preparedStmtOfUpdateMessageRead;

    public final SharedSQLiteStatement __preparedStmtOfUpdateConversationUnreadCount;

    public ChatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
                    public String createQuery() {
                        return "INSERT OR REPLACE INTO `Message` (`targetId`,`messageId`,`conversationType`,`messageDirection`,`senderUserId`,`sentStatus`,`receivedTime`,`sentTime`,`readTime`,`objectName`,`content`,`extra`,`uId`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    public void bind(SupportSQLiteStatement stmt, Message value) {
                        if (value.getTargetId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getTargetId());
                        }
                        stmt.bindLong(2, value.getMessageId());
                        stmt.bindLong(3, __conversationTypeConverter.toInt(value.getConversationType()));
                        stmt.bindLong(4, __messageDirectionConverter.toInt(value.getMessageDirection()));
                        if (value.getSenderUserId() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getSenderUserId());
                        }
                        stmt.bindLong(6, __sentStatusConverter.toInt(value.getSentStatus()));
                        stmt.bindLong(7, value.getReceivedTime());
                        stmt.bindLong(8, value.getSentTime());
                        stmt.bindLong(9, value.getReadTime());
                        if (value.getObjectName() == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, value.getObjectName());
                        }
                        final String _tmp;
                        _tmp = __messageContentConverter.serialize(value.getContent());
                        if (_tmp == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, _tmp);
                        }
                        if (value.getExtra() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, value.getExtra());
                        }
                        if (value.getUId() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, value.getUId());
                        }
                        final int _tmp_1;
                        _tmp_1 = value.isRead() ? 1 : 0;
                        stmt.bindLong(14, _tmp_1);
                    }
                };
        this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
                    public String createQuery() {
                        return "INSERT OR REPLACE INTO `Conversation` (`conversationType`,`targetId`,`userHead`,`userName`,`conversationTitle`,`unreadMessageCount`,`isTop`,`sentStatus`,`receivedTime`,`sentTime`,`objectName`,`senderUserId`,`latestMessageId`,`latestMessage`,`draft`,`notificationStatus`,`isTemp`,`playerType`,`vip`,`countryCode`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    public void bind(SupportSQLiteStatement stmt, Conversation value) {
                        stmt.bindLong(1, __conversationTypeConverter.toInt(value.getConversationType()));
                        if (value.getTargetId() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getTargetId());
                        }
                        if (value.getUserHead() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getUserHead());
                        }
                        if (value.getUserName() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getUserName());
                        }
                        if (value.getConversationTitle() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getConversationTitle());
                        }
                        stmt.bindLong(6, value.getUnreadMessageCount());
                        final int _tmp;
                        _tmp = value.isTop() ? 1 : 0;
                        stmt.bindLong(7, _tmp);
                        stmt.bindLong(8, __sentStatusConverter.toInt(value.getSentStatus()));
                        stmt.bindLong(9, value.getReceivedTime());
                        stmt.bindLong(10, value.getSentTime());
                        if (value.getObjectName() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, value.getObjectName());
                        }
                        if (value.getSenderUserId() == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, value.getSenderUserId());
                        }
                        stmt.bindLong(13, value.getLatestMessageId());
                        final String _tmp_1;
                        _tmp_1 = __messageContentConverter.serialize(value.getLatestMessage());
                        if (_tmp_1 == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, _tmp_1);
                        }
                        if (value.getDraft() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, value.getDraft());
                        }
                        stmt.bindLong(16, __notificationStatusConverter.toInt(value.getNotificationStatus()));
                        final int _tmp_2;
                        _tmp_2 = value.isTemp() ? 1 : 0;
                        stmt.bindLong(17, _tmp_2);
                        if (value.getPlayerType() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, value.getPlayerType());
                        }
                        if (value.getVip() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, value.getVip());
                        }
                        if (value.getCountryCode() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, value.getCountryCode());
                        }
                        if (value.getCountry() == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindString(21, value.getCountry());
                        }
                    }
                };
        this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
                    public String createQuery() {
                        return "DELETE FROM `Conversation` WHERE `targetId` = ?";
                    }

                    public void bind(SupportSQLiteStatement stmt, Conversation value) {
                        if (value.getTargetId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getTargetId());
                        }
                    }
                };
        this.__preparedStmtOfDeleteMessageByUId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "delete from Message where uId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "delete from message where messageId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMessagesByTarget = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "delete from message where targetId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "delete from conversation where targetId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateConversationTop = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "update conversation set isTop=? where targetId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageRead = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "update message set isRead=1 where targetId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateConversationUnreadCount = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "update conversation set unreadMessageCount=0 where targetId=?";
                return _query;
            }
        };
    }

    // This DAO needs no type converters injected from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertMessage(final Message message,
            Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
                    public Long call() throws Exception {
                        __db.beginTransaction();
                        try {
                            long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public LiveData<Integer> observeUnreadCount() {
        final String _sql = "select count(messageId) from message where isRead=0 and messageDirection=2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false,
                new Callable<Integer>() {
                    public Integer call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            Integer _result;
                            if (_cursor.moveToFirst()) {
                                final Integer _tmp;
                                if (_cursor.isNull(0)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(0);
                                }
                                _result = _tmp;
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public Object queryMessagesBefore(String targetId, long sentTime,
            Continuation<? super List<Message>> continuation) {
        final String _sql = "select * from message where targetId=? and sentTime<? order by sentTime DESC limit 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (targetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, targetId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, sentTime);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Message>>() {
                    public List<Message> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
                            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
                            final int _cursorIndexOfMessageDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDirection");
                            final int _cursorIndexOfSenderUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserId");
                            final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
                            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
                            final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
                            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
                            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
                            final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
                            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Message _item;
                                _item = new Message();
                                final String _tmpTargetId;
                                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                                    _tmpTargetId = null;
                                } else {
                                    _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
                                }
                                _item.setTargetId(_tmpTargetId);
                                final int _tmpMessageId;
                                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                                _item.setMessageId(_tmpMessageId);
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfConversationType);
                                _item.setConversationType(__conversationTypeConverter.toConversationType(_tmp));
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfMessageDirection);
                                _item.setMessageDirection(__messageDirectionConverter.toMessageDirection(_tmp_1));
                                final String _tmpSenderUserId;
                                if (_cursor.isNull(_cursorIndexOfSenderUserId)) {
                                    _tmpSenderUserId = null;
                                } else {
                                    _tmpSenderUserId = _cursor.getString(_cursorIndexOfSenderUserId);
                                }
                                _item.setSenderUserId(_tmpSenderUserId);
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfSentStatus);
                                _item.setSentStatus(__sentStatusConverter.toSentStatus(_tmp_2));
                                final long _tmpReceivedTime;
                                _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
                                _item.setReceivedTime(_tmpReceivedTime);
                                final long _tmpSentTime;
                                _tmpSentTime = _cursor.getLong(_cursorIndexOfSentTime);
                                _item.setSentTime(_tmpSentTime);
                                final long _tmpReadTime;
                                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                                _item.setReadTime(_tmpReadTime);
                                final String _tmpObjectName;
                                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                                    _tmpObjectName = null;
                                } else {
                                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                                }
                                _item.setObjectName(_tmpObjectName);
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfContent)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfContent);
                                }
                                _item.setContent(__messageContentConverter.deserialize(_tmp_3));
                                final String _tmpExtra;
                                if (_cursor.isNull(_cursorIndexOfExtra)) {
                                    _tmpExtra = null;
                                } else {
                                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                                }
                                _item.setExtra(_tmpExtra);
                                final String _tmpUId;
                                if (_cursor.isNull(_cursorIndexOfUId)) {
                                    _tmpUId = null;
                                } else {
                                    _tmpUId = _cursor.getString(_cursorIndexOfUId);
                                }
                                _item.setUId(_tmpUId);
                                final boolean _tmpRead;
                                _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                                _item.setRead(_tmpRead);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object getConversation(String targetId,
            Continuation<? super Conversation> continuation) {
        final String _sql = "select * from conversation where targetId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (targetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, targetId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Conversation>() {
                    public Conversation call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
                            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
                            final int _cursorIndexOfUserHead = CursorUtil.getColumnIndexOrThrow(_cursor, "userHead");
                            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                            final int _cursorIndexOfConversationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationTitle");
                            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
                            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
                            final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
                            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
                            final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
                            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
                            final int _cursorIndexOfSenderUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserId");
                            final int _cursorIndexOfLatestMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMessageId");
                            final int _cursorIndexOfLatestMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMessage");
                            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
                            final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
                            final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
                            final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(_cursor, "playerType");
                            final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
                            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                            final Conversation _result;
                            if (_cursor.moveToFirst()) {
                                _result = new Conversation();
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfConversationType);
                                _result.setConversationType(__conversationTypeConverter.toConversationType(_tmp));
                                final String _tmpTargetId;
                                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                                    _tmpTargetId = null;
                                } else {
                                    _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
                                }
                                _result.setTargetId(_tmpTargetId);
                                final String _tmpUserHead;
                                if (_cursor.isNull(_cursorIndexOfUserHead)) {
                                    _tmpUserHead = null;
                                } else {
                                    _tmpUserHead = _cursor.getString(_cursorIndexOfUserHead);
                                }
                                _result.setUserHead(_tmpUserHead);
                                final String _tmpUserName;
                                if (_cursor.isNull(_cursorIndexOfUserName)) {
                                    _tmpUserName = null;
                                } else {
                                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                                }
                                _result.setUserName(_tmpUserName);
                                final String _tmpConversationTitle;
                                if (_cursor.isNull(_cursorIndexOfConversationTitle)) {
                                    _tmpConversationTitle = null;
                                } else {
                                    _tmpConversationTitle = _cursor.getString(_cursorIndexOfConversationTitle);
                                }
                                _result.setConversationTitle(_tmpConversationTitle);
                                final int _tmpUnreadMessageCount;
                                _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                                _result.setUnreadMessageCount(_tmpUnreadMessageCount);
                                final boolean _tmpTop;
                                _tmpTop = _cursor.getInt(_cursorIndexOfTop) != 0;
                                _result.setTop(_tmpTop);
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfSentStatus);
                                _result.setSentStatus(__sentStatusConverter.toSentStatus(_tmp_1));
                                final long _tmpReceivedTime;
                                _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
                                _result.setReceivedTime(_tmpReceivedTime);
                                final long _tmpSentTime;
                                _tmpSentTime = _cursor.getLong(_cursorIndexOfSentTime);
                                _result.setSentTime(_tmpSentTime);
                                final String _tmpObjectName;
                                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                                    _tmpObjectName = null;
                                } else {
                                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                                }
                                _result.setObjectName(_tmpObjectName);
                                final String _tmpSenderUserId;
                                if (_cursor.isNull(_cursorIndexOfSenderUserId)) {
                                    _tmpSenderUserId = null;
                                } else {
                                    _tmpSenderUserId = _cursor.getString(_cursorIndexOfSenderUserId);
                                }
                                _result.setSenderUserId(_tmpSenderUserId);
                                final int _tmpLatestMessageId;
                                _tmpLatestMessageId = _cursor.getInt(_cursorIndexOfLatestMessageId);
                                _result.setLatestMessageId(_tmpLatestMessageId);
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfLatestMessage)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfLatestMessage);
                                }
                                _result.setLatestMessage(__messageContentConverter.deserialize(_tmp_2));
                                final String _tmpDraft;
                                if (_cursor.isNull(_cursorIndexOfDraft)) {
                                    _tmpDraft = null;
                                } else {
                                    _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                                }
                                _result.setDraft(_tmpDraft);
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationStatus);
                                _result.setNotificationStatus(__notificationStatusConverter.toNotificationStatus(_tmp_3));
                                final boolean _tmpTemp;
                                _tmpTemp = _cursor.getInt(_cursorIndexOfTemp) != 0;
                                _result.setTemp(_tmpTemp);
                                final String _tmpPlayerType;
                                if (_cursor.isNull(_cursorIndexOfPlayerType)) {
                                    _tmpPlayerType = null;
                                } else {
                                    _tmpPlayerType = _cursor.getString(_cursorIndexOfPlayerType);
                                }
                                _result.setPlayerType(_tmpPlayerType);
                                final String _tmpVip;
                                if (_cursor.isNull(_cursorIndexOfVip)) {
                                    _tmpVip = null;
                                } else {
                                    _tmpVip = _cursor.getString(_cursorIndexOfVip);
                                }
                                _result.setVip(_tmpVip);
                                final String _tmpCountryCode;
                                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                                    _tmpCountryCode = null;
                                } else {
                                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                                }
                                _result.setCountryCode(_tmpCountryCode);
                                final String _tmpCountry;
                                if (_cursor.isNull(_cursorIndexOfCountry)) {
                                    _tmpCountry = null;
                                } else {
                                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                                }
                                _result.setCountry(_tmpCountry);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object updateConversationTop(final boolean isTop, final String targetId,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationTop.acquire();
                        int _argIndex = 1;
                        final int _tmp;
                        _tmp = isTop ? 1 : 0;
                        _stmt.bindLong(_argIndex, _tmp);
                        _argIndex = 2;
                        if (targetId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindString(_argIndex, targetId);
                        }
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            __preparedStmtOfUpdateConversationTop.release(_stmt);
                        }
                    }
                }, continuation);
    }

    @Override
    public LiveData<Integer> observeServiceUnreadCount() {
        final String _sql = "select count(messageId) from message where targetId='100001' and messageDirection=2 and isRead=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false,
                new Callable<Integer>() {
                    public Integer call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            Integer _result;
                            if (_cursor.moveToFirst()) {
                                final Integer _tmp;
                                if (_cursor.isNull(0)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(0);
                                }
                                _result = _tmp;
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public Object markMessagesRead(final String targetId,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageRead.acquire();
                        int _argIndex = 1;
                        if (targetId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindString(_argIndex, targetId);
                        }
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            __preparedStmtOfUpdateMessageRead.release(_stmt);
                        }
                    }
                }, continuation);
    }

    @Override
    public PagingSource<Integer, Conversation> queryConversations(boolean isTemp) {
        final String _sql = "SELECT c.conversationType,c.targetId,c.isTop,c.country,c.countryCode,c.userName,c.userHead,c.receivedTime,c.playerType,c.vip,(SELECT MAX(sentTime) FROM Message where targetId=c.targetId) as sentTime,c.sentStatus,c.notificationStatus,c.isTemp,(SELECT COUNT(isRead) FROM Message where isRead=0 and messageDirection=2 and targetId=c.targetId ) as unreadMessageCount,c.latestMessageId,(SELECT content FROM Message where targetId=c.targetId and sentTime=(SELECT MAX(sentTime) FROM Message where targetId=c.targetId)) as latestMessage FROM Conversation c where isTemp=? and conversationType=1 order by isTop DESC,sentTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isTemp ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return new DataSource.Factory<Integer, Conversation>() {
                    @Override
                    public LimitOffsetDataSource<Conversation> create() {
                        return new LimitOffsetDataSource<Conversation>(__db, _statement, false, false, "Message","Conversation") {
                                    @Override
                                    protected List<Conversation> convertRows(final Cursor cursor) {
                                        final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(cursor, "conversationType");
                                        final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
                                        final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "isTop");
                                        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                                        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                                        final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                                        final int _cursorIndexOfUserHead = CursorUtil.getColumnIndexOrThrow(cursor, "userHead");
                                        final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(cursor, "receivedTime");
                                        final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(cursor, "playerType");
                                        final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(cursor, "vip");
                                        final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(cursor, "sentTime");
                                        final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(cursor, "sentStatus");
                                        final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(cursor, "notificationStatus");
                                        final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(cursor, "isTemp");
                                        final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount");
                                        final int _cursorIndexOfLatestMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "latestMessageId");
                                        final int _cursorIndexOfLatestMessage = CursorUtil.getColumnIndexOrThrow(cursor, "latestMessage");
                                        final List<Conversation> _result = new ArrayList<Conversation>(cursor.getCount());
                                        while (cursor.moveToNext()) {
                                            final Conversation _item;
                                            _item = new Conversation();
                                            final int _tmp;
                                            _tmp = cursor.getInt(_cursorIndexOfConversationType);
                                            _item.setConversationType(__conversationTypeConverter.toConversationType(_tmp));
                                            final String _tmpTargetId;
                                            if (cursor.isNull(_cursorIndexOfTargetId)) {
                                                _tmpTargetId = null;
                                            } else {
                                                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
                                            }
                                            _item.setTargetId(_tmpTargetId);
                                            final boolean _tmpTop;
                                            _tmpTop = cursor.getInt(_cursorIndexOfTop) != 0;
                                            _item.setTop(_tmpTop);
                                            final String _tmpCountry;
                                            if (cursor.isNull(_cursorIndexOfCountry)) {
                                                _tmpCountry = null;
                                            } else {
                                                _tmpCountry = cursor.getString(_cursorIndexOfCountry);
                                            }
                                            _item.setCountry(_tmpCountry);
                                            final String _tmpCountryCode;
                                            if (cursor.isNull(_cursorIndexOfCountryCode)) {
                                                _tmpCountryCode = null;
                                            } else {
                                                _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
                                            }
                                            _item.setCountryCode(_tmpCountryCode);
                                            final String _tmpUserName;
                                            if (cursor.isNull(_cursorIndexOfUserName)) {
                                                _tmpUserName = null;
                                            } else {
                                                _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                                            }
                                            _item.setUserName(_tmpUserName);
                                            final String _tmpUserHead;
                                            if (cursor.isNull(_cursorIndexOfUserHead)) {
                                                _tmpUserHead = null;
                                            } else {
                                                _tmpUserHead = cursor.getString(_cursorIndexOfUserHead);
                                            }
                                            _item.setUserHead(_tmpUserHead);
                                            final long _tmpReceivedTime;
                                            _tmpReceivedTime = cursor.getLong(_cursorIndexOfReceivedTime);
                                            _item.setReceivedTime(_tmpReceivedTime);
                                            final String _tmpPlayerType;
                                            if (cursor.isNull(_cursorIndexOfPlayerType)) {
                                                _tmpPlayerType = null;
                                            } else {
                                                _tmpPlayerType = cursor.getString(_cursorIndexOfPlayerType);
                                            }
                                            _item.setPlayerType(_tmpPlayerType);
                                            final String _tmpVip;
                                            if (cursor.isNull(_cursorIndexOfVip)) {
                                                _tmpVip = null;
                                            } else {
                                                _tmpVip = cursor.getString(_cursorIndexOfVip);
                                            }
                                            _item.setVip(_tmpVip);
                                            final long _tmpSentTime;
                                            _tmpSentTime = cursor.getLong(_cursorIndexOfSentTime);
                                            _item.setSentTime(_tmpSentTime);
                                            final int _tmp_1;
                                            _tmp_1 = cursor.getInt(_cursorIndexOfSentStatus);
                                            _item.setSentStatus(__sentStatusConverter.toSentStatus(_tmp_1));
                                            final int _tmp_2;
                                            _tmp_2 = cursor.getInt(_cursorIndexOfNotificationStatus);
                                            _item.setNotificationStatus(__notificationStatusConverter.toNotificationStatus(_tmp_2));
                                            final boolean _tmpTemp;
                                            _tmpTemp = cursor.getInt(_cursorIndexOfTemp) != 0;
                                            _item.setTemp(_tmpTemp);
                                            final int _tmpUnreadMessageCount;
                                            _tmpUnreadMessageCount = cursor.getInt(_cursorIndexOfUnreadMessageCount);
                                            _item.setUnreadMessageCount(_tmpUnreadMessageCount);
                                            final int _tmpLatestMessageId;
                                            _tmpLatestMessageId = cursor.getInt(_cursorIndexOfLatestMessageId);
                                            _item.setLatestMessageId(_tmpLatestMessageId);
                                            final String _tmp_3;
                                            if (cursor.isNull(_cursorIndexOfLatestMessage)) {
                                                _tmp_3 = null;
                                            } else {
                                                _tmp_3 = cursor.getString(_cursorIndexOfLatestMessage);
                                            }
                                            _item.setLatestMessage(__messageContentConverter.deserialize(_tmp_3));
                                            _result.add(_item);
                                        }
                                        return _result;
                                    }
                                };
                    }
                }.asPagingSourceFactory().invoke();
    }

    @Override
    public Object getMaxMessageId(Continuation<? super Integer> continuation) {
        final String _sql = "select max(messageId) from  message";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
                    public Integer call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final Integer _result;
                            if (_cursor.moveToFirst()) {
                                final Integer _tmp;
                                if (_cursor.isNull(0)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(0);
                                }
                                _result = _tmp;
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object deleteConversation(final String targetId,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversation.acquire();
                        int _argIndex = 1;
                        if (targetId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindString(_argIndex, targetId);
                        }
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            __preparedStmtOfDeleteConversation.release(_stmt);
                        }
                    }
                }, continuation);
    }

    @Override
    public Object deleteMessages(final String targetId,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByTarget.acquire();
                        int _argIndex = 1;
                        if (targetId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindString(_argIndex, targetId);
                        }
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            __preparedStmtOfDeleteMessagesByTarget.release(_stmt);
                        }
                    }
                }, continuation);
    }

    @Override
    public Object getMessages(String targetId,
            Continuation<? super List<Message>> continuation) {
        final String _sql = "select * from message where targetId=? order by sentTime DESC limit 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (targetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, targetId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Message>>() {
                    public List<Message> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
                            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
                            final int _cursorIndexOfMessageDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDirection");
                            final int _cursorIndexOfSenderUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserId");
                            final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
                            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
                            final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
                            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
                            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
                            final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
                            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Message _item;
                                _item = new Message();
                                final String _tmpTargetId;
                                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                                    _tmpTargetId = null;
                                } else {
                                    _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
                                }
                                _item.setTargetId(_tmpTargetId);
                                final int _tmpMessageId;
                                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                                _item.setMessageId(_tmpMessageId);
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfConversationType);
                                _item.setConversationType(__conversationTypeConverter.toConversationType(_tmp));
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfMessageDirection);
                                _item.setMessageDirection(__messageDirectionConverter.toMessageDirection(_tmp_1));
                                final String _tmpSenderUserId;
                                if (_cursor.isNull(_cursorIndexOfSenderUserId)) {
                                    _tmpSenderUserId = null;
                                } else {
                                    _tmpSenderUserId = _cursor.getString(_cursorIndexOfSenderUserId);
                                }
                                _item.setSenderUserId(_tmpSenderUserId);
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfSentStatus);
                                _item.setSentStatus(__sentStatusConverter.toSentStatus(_tmp_2));
                                final long _tmpReceivedTime;
                                _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
                                _item.setReceivedTime(_tmpReceivedTime);
                                final long _tmpSentTime;
                                _tmpSentTime = _cursor.getLong(_cursorIndexOfSentTime);
                                _item.setSentTime(_tmpSentTime);
                                final long _tmpReadTime;
                                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                                _item.setReadTime(_tmpReadTime);
                                final String _tmpObjectName;
                                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                                    _tmpObjectName = null;
                                } else {
                                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                                }
                                _item.setObjectName(_tmpObjectName);
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfContent)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfContent);
                                }
                                _item.setContent(__messageContentConverter.deserialize(_tmp_3));
                                final String _tmpExtra;
                                if (_cursor.isNull(_cursorIndexOfExtra)) {
                                    _tmpExtra = null;
                                } else {
                                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                                }
                                _item.setExtra(_tmpExtra);
                                final String _tmpUId;
                                if (_cursor.isNull(_cursorIndexOfUId)) {
                                    _tmpUId = null;
                                } else {
                                    _tmpUId = _cursor.getString(_cursorIndexOfUId);
                                }
                                _item.setUId(_tmpUId);
                                final boolean _tmpRead;
                                _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                                _item.setRead(_tmpRead);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public LiveData<Message> observeLatestServiceMessage() {
        final String _sql = "select * from message where targetId='100001' and messageDirection=2 order by sentTime DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false,
                new Callable<Message>() {
                    public Message call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
                            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
                            final int _cursorIndexOfMessageDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDirection");
                            final int _cursorIndexOfSenderUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserId");
                            final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentStatus");
                            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
                            final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
                            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
                            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
                            final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
                            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                            final Message _result;
                            if (_cursor.moveToFirst()) {
                                _result = new Message();
                                final String _tmpTargetId;
                                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                                    _tmpTargetId = null;
                                } else {
                                    _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
                                }
                                _result.setTargetId(_tmpTargetId);
                                final int _tmpMessageId;
                                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                                _result.setMessageId(_tmpMessageId);
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfConversationType);
                                _result.setConversationType(__conversationTypeConverter.toConversationType(_tmp));
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfMessageDirection);
                                _result.setMessageDirection(__messageDirectionConverter.toMessageDirection(_tmp_1));
                                final String _tmpSenderUserId;
                                if (_cursor.isNull(_cursorIndexOfSenderUserId)) {
                                    _tmpSenderUserId = null;
                                } else {
                                    _tmpSenderUserId = _cursor.getString(_cursorIndexOfSenderUserId);
                                }
                                _result.setSenderUserId(_tmpSenderUserId);
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfSentStatus);
                                _result.setSentStatus(__sentStatusConverter.toSentStatus(_tmp_2));
                                final long _tmpReceivedTime;
                                _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
                                _result.setReceivedTime(_tmpReceivedTime);
                                final long _tmpSentTime;
                                _tmpSentTime = _cursor.getLong(_cursorIndexOfSentTime);
                                _result.setSentTime(_tmpSentTime);
                                final long _tmpReadTime;
                                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                                _result.setReadTime(_tmpReadTime);
                                final String _tmpObjectName;
                                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                                    _tmpObjectName = null;
                                } else {
                                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                                }
                                _result.setObjectName(_tmpObjectName);
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfContent)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfContent);
                                }
                                _result.setContent(__messageContentConverter.deserialize(_tmp_3));
                                final String _tmpExtra;
                                if (_cursor.isNull(_cursorIndexOfExtra)) {
                                    _tmpExtra = null;
                                } else {
                                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                                }
                                _result.setExtra(_tmpExtra);
                                final String _tmpUId;
                                if (_cursor.isNull(_cursorIndexOfUId)) {
                                    _tmpUId = null;
                                } else {
                                    _tmpUId = _cursor.getString(_cursorIndexOfUId);
                                }
                                _result.setUId(_tmpUId);
                                final boolean _tmpRead;
                                _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                                _result.setRead(_tmpRead);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public Object insertConversation(final Conversation conversation,
            Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
                    public Long call() throws Exception {
                        __db.beginTransaction();
                        try {
                            long _result = __insertionAdapterOfConversation.insertAndReturnId(conversation);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, continuation);
    }
}
