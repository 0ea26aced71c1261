/*
 * Reads conversations, messages and unread counts from the chat database and sends one reply
 * request through the API. Each method looks up the database manager by the user id at call time,
 * so results follow whichever user is current. The paging source factory repeats that lookup each
 * time Paging creates a new source.
 */
package app.repo

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.network.ApiClient
import app.chat.data.ChatDataManager
import app.session.UserManager
import io.message.chat.db.manager.ChatDatabaseManager
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class MessageTask {
    /**
     * cachedIn keeps the loaded pages in scope and shares them among collectors for as long as
     * that scope is active.
     */
    fun getConversations(pageSize: Int, scope: CoroutineScope): Flow<PagingData<Conversation>> {
        return Pager(
            config = PagingConfig(
                pageSize = pageSize
            ),
            pagingSourceFactory = {
                ChatDatabaseManager.getManager(UserManager.getUserId()).chatDao.queryConversations(false)
            }
        ).flow.cachedIn(scope)
    }

    fun latestMessage(): LiveData<Message?> {
        return ChatDatabaseManager.getManager(UserManager.getUserId()).chatDao.observeLatestServiceMessage()
    }

    /**
     * The API call runs first; if it throws, markRelationNotify is not reached.
     */
    suspend fun buildShip(targetPeer: String) {
        withContext(Dispatchers.IO) {
            ApiClient.apiService.replyVerbalTrick(targetPeer, UserManager.getUserId())
            if (UserManager.isPlayerTypeZeroOrMissing()){
                ChatDataManager.markRelationNotify(targetPeer)
            }
        }
    }

    suspend fun getMessages(conversationId: String, lastId: Long): List<Message> {
        // -1 means no cursor, so the conversation's messages are fetched with getMessages; any
        // other value fetches the messages before that id.
        if (lastId == -1L) {
            return ChatDatabaseManager.getManager(UserManager.getUserId()).chatDao.getMessages(conversationId)
        }
        return ChatDatabaseManager.getManager(UserManager.getUserId()).chatDao.queryMessagesBefore(conversationId, lastId)
    }

    fun getUnreadCount(): LiveData<Int> {
        return ChatDatabaseManager.getManager(UserManager.getUserId()).chatDao.observeUnreadCount()
    }
}
