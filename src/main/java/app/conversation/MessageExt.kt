/*
 * Converts chat messages between the local database model and the Rong IM model, stores them, and
 * builds local conversation records from them. Storing a Rong message first converts it with
 * toLocalMessage and then hands it to ChatDbManager.insertMessage. asConversation runs its
 * database and user lookups on the IO dispatcher, so callers must call it from a coroutine.
 */
package app.conversation

import app.chat.data.ChatDataManager
import app.chat.data.ChatDbManager
import com.dalvario.vivi.database.model.UserInfo
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message
import io.rong.imlib.model.Conversation.ConversationNotificationStatus
import io.rong.imlib.model.Conversation.ConversationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.rong.imlib.model.Message as RongMessage

/**
 * Builds a conversation for this message. If a conversation already exists, only its temp flag
 * is updated and it is returned when the flag changed; otherwise null is returned.
 */
suspend fun Message.asConversation(isTemp: Boolean = false): Conversation? {
    // The parameter is shadowed by a var so that it can be forced to false further down.
    var isTemp = isTemp
    return withContext(Dispatchers.IO) {
        // Only the in-memory copy's flag is changed below; nothing in this function writes it back
        // to the database.
        val find = ChatDbManager.getConversation(targetId)
        if (find != null) {
            if (find.isTemp != isTemp) {
                find.isTemp = isTemp
                return@withContext find
            }
            return@withContext null
        } else {
            // With no user info for the target, null is returned and no conversation is built.
            val info: UserInfo = ChatDataManager.getUserSync(targetId) ?: return@withContext null
            // A user whose imState is true always gets a non-temp conversation, whatever the
            // caller passed.
            if (info.imState) {
                isTemp = false
            }
            return@withContext Conversation().apply {
                conversationType = this@asConversation.conversationType
                // A null targetId is stored as an empty string.
                targetId = this@asConversation.targetId ?: ""
                userHead = info.userHeader
                isTop = false
                sentStatus = this@asConversation.sentStatus
                receivedTime = this@asConversation.receivedTime
                sentTime = this@asConversation.sentTime
                objectName = this@asConversation.objectName
                senderUserId = this@asConversation.senderUserId
                userName = info.nickName
                latestMessageId = this@asConversation.messageId
                latestMessage = this@asConversation.content
                this.isTemp = isTemp
                countryCode = info.countryCode
                country = info.country
                notificationStatus = ConversationNotificationStatus.NOTIFY
            }
        }
    }
}


fun RongMessage.toLocalMessage(): Message {
    return Message().also {
        // Null Rong fields fall back to PRIVATE, SEND and SENDING.
        it.conversationType = this.conversationType ?: ConversationType.PRIVATE
        it.targetId = this.targetId
        it.messageId = this.messageId
        it.messageDirection = this.messageDirection ?: RongMessage.MessageDirection.SEND
        it.senderUserId = this.senderUserId
        // Read unless the status says otherwise: a null receivedStatus gives true, and only isRead
        // == false gives false.
        it.isRead = this.receivedStatus?.isRead != false
        it.sentStatus = this.sentStatus ?: RongMessage.SentStatus.SENDING
        it.receivedTime = this.receivedTime
        it.sentTime = this.sentTime
        it.readTime = this.readTime
        it.objectName = this.objectName
        it.content = this.content
        it.extra = this.extra
        it.uId = this.uId
    }
}


/**
 * Copies the same fields as toLocalMessage, except isRead, which has no counterpart set here.
 */
fun Message.toRongMessage(): RongMessage {
    return RongMessage().also {
        it.conversationType = this.conversationType
        it.targetId = this.targetId
        it.messageId = this.messageId
        it.messageDirection = this.messageDirection
        it.senderUserId = this.senderUserId
        it.sentStatus = this.sentStatus
        it.receivedTime = this.receivedTime
        it.sentTime = this.sentTime
        it.readTime = this.readTime
        it.objectName = this.objectName
        it.content = this.content
        it.extra = this.extra
        it.uId = this.uId
    }
}

fun Message.updateMessage(notifyChange: Boolean = true) {
    // Any stored message goes through insertMessage, and notifyChange is passed through unchanged.
    ChatDbManager.insertMessage(this, notifyChange)
}


fun RongMessage.updateRongMessage(notifyChange: Boolean = true) {
    val rongMessage = this
    rongMessage.toLocalMessage().updateMessage(notifyChange)
}
