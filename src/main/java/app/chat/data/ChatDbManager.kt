package app.chat.data

import app.chat.observer.ChatObserver
import app.conversation.asConversation
import app.message.dao.MessageDao
import app.picker.util.appScope
import app.session.UserManager
import io.message.chat.db.manager.ChatDatabaseManager
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The signed-in user's chat database for callers that do not suspend: writes run in the background, the
 * conversation lookup blocks (callers run it off the main thread).
 */
object ChatDbManager {
    private val dao: MessageDao
        get() = ChatDatabaseManager.getManager(UserManager.getUserId()).chatDao

    /**
     * With notifyChange the message then goes to ChatObserver's observers. The first message of a chat adds its
     * conversation, a temporary one while there is no relation with the target.
     */
    @JvmOverloads
    fun insertMessage(message: Message, notifyChange: Boolean = true) {
        appScope.launch(Dispatchers.IO) {
            dao.insertMessage(message)
            message.asConversation(!ChatDataManager.isFriendCached(message.targetId))?.let { dao.insertConversation(it) }
            if (notifyChange) ChatObserver.lazyInstance.value.notifyChanged(message)
        }
    }

    fun insertConversation(conversation: Conversation) {
        appScope.launch(Dispatchers.IO) { dao.insertConversation(conversation) }
    }

    fun getConversation(targetId: String): Conversation? = runBlocking { dao.getConversation(targetId) }

    fun deleteConversation(targetId: String) {
        appScope.launch(Dispatchers.IO) { dao.deleteConversation(targetId) }
    }

    fun setConversationToTop(isTop: Boolean, targetId: String) {
        appScope.launch(Dispatchers.IO) { dao.updateConversationTop(isTop, targetId) }
    }

    fun clearUnReadMessage(targetId: String) {
        appScope.launch(Dispatchers.IO) { dao.markMessagesRead(targetId) }
    }
}
