/*
 * Room data access for locally stored chat messages and conversations. Methods that take a
 * Continuation suspend and deliver their result through it. LiveData methods emit again whenever
 * the queried tables change. queryConversations feeds a paging list whose time, unread count and
 * latest content for each row are computed from the message table.
 */
package app.message.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import io.message.chat.db.model.Conversation;
import io.message.chat.db.model.Message;

import java.util.List;

@Dao
public interface MessageDao {

    @Query("select * from message where targetId=:targetId order by sentTime DESC limit 20")
    Object getMessages(String targetId, Continuation<? super List<Message>> continuation);

    /**
     * Pages backward: pass the oldest sentTime already loaded to get the next 20 older messages.
     * The strict comparison keeps that boundary message from repeating.
     */
    @Query("select * from message where targetId=:targetId and sentTime<:sentTime order by sentTime DESC limit 20")
    Object queryMessagesBefore(String targetId, long sentTime, Continuation<? super List<Message>> continuation);

    @Query("select * from conversation where targetId = :targetId")
    Object getConversation(String targetId, Continuation<? super Conversation> continuation);

    /**
     * Both inserts use conflict strategy 1, Room's REPLACE, so inserting an existing primary key
     * overwrites that row.
     */
    @Insert(onConflict = 1)
    Object insertConversation(Conversation conversation, Continuation<? super Long> continuation);

    @Insert(onConflict = 1)
    Object insertMessage(Message message, Continuation<? super Long> continuation);


    @Query("delete from message where targetId=:targetId")
    Object deleteMessages(String targetId, Continuation<? super Unit> continuation);

    @Query("delete from conversation where targetId=:targetId")
    Object deleteConversation(String targetId, Continuation<? super Unit> continuation);

    @Query("update message set isRead=1 where targetId=:targetId")
    Object markMessagesRead(String targetId, Continuation<? super Unit> continuation);

    @Query("update conversation set isTop=:isTop where targetId=:targetId")
    Object updateConversationTop(boolean isTop, String targetId, Continuation<? super Unit> continuation);

    /**
     * Tracks the newest message with direction 2 for target 100001, and emits null when none
     * exists.
     */
    @Query("select * from message where targetId='100001' and messageDirection=2 order by sentTime DESC limit 1")
    LiveData<Message> observeLatestServiceMessage();

    @Query("select count(messageId) from message where targetId='100001' and messageDirection=2 and isRead=0")
    LiveData<Integer> observeServiceUnreadCount();

    /**
     * Resolves to null when the message table is empty, since MAX over no rows is NULL.
     */
    @Query("select max(messageId) from  message")
    Object getMaxMessageId(Continuation<? super Integer> continuation);

    @Query("select count(messageId) from message where isRead=0 and messageDirection=2")
    LiveData<Integer> observeUnreadCount();

    /**
     * Time, unread count and latest content are computed for each conversation from Message rather
     * than read from stored columns. latestMessage is the content whose sentTime equals that
     * newest time. Pinned conversations come first, then the most recently active.
     */
    @Query("SELECT c.conversationType,c.targetId,c.isTop,c.country,c.countryCode,c.userName,c.userHead,c.receivedTime,c.playerType,c.vip,(SELECT MAX(sentTime) FROM Message where targetId=c.targetId) as sentTime,c.sentStatus,c.notificationStatus,c.isTemp,(SELECT COUNT(isRead) FROM Message where isRead=0 and messageDirection=2 and targetId=c.targetId ) as unreadMessageCount,c.latestMessageId,(SELECT content FROM Message where targetId=c.targetId and sentTime=(SELECT MAX(sentTime) FROM Message where targetId=c.targetId)) as latestMessage FROM Conversation c where isTemp=:isTemp and conversationType=1 order by isTop DESC,sentTime DESC")
    PagingSource<Integer, Conversation> queryConversations(boolean isTemp);

}
