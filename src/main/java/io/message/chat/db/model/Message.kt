/*
 * Holds one chat message as a row of the Room table named Message, keyed by messageId, which Room
 * does not generate. copyMessage builds a field-by-field duplicate, and equals and hashCode
 * compare content through toJsonString rather than through MessageContent equality.
 */
package io.message.chat.db.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.picker.util.CommonUtilsKt.toJsonString

import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Message.MessageDirection
import io.rong.imlib.model.Message.SentStatus
import io.rong.imlib.model.MessageContent

@Keep
@Entity(tableName = "Message")
class Message {

    var uId: String? = null

    var targetId = ""

    /**
     * messageId alone is the key, so two messages with the same id but different targetId would
     * share one row.
     */
    @PrimaryKey(autoGenerate = false)
    var messageId = 0

    var conversationType: ConversationType = ConversationType.PRIVATE

    var messageDirection: MessageDirection = MessageDirection.SEND

    var senderUserId: String? = null

    var sentStatus: SentStatus = SentStatus.SENDING

    var receivedTime: Long = 0//long
    var sentTime: Long = 0//long
    var readTime: Long = 0//long

    var objectName: String? = null

    var content: MessageContent? = null

    /**
     * 用来存储对消息的额外补充信息。
     */
    var extra: String? = null

    var isRead = false

    /**
     * Returns a new Message with every field copied, uId and isRead included; content is assigned
     * by reference, so a change made through either object's content is seen by both.
     */
    fun copyMessage(): Message {
        val message = Message()
        message.targetId = targetId
        message.messageId = messageId
        message.conversationType = conversationType
        message.messageDirection = messageDirection
        message.senderUserId = senderUserId
        message.sentStatus = sentStatus
        message.receivedTime = receivedTime
        message.sentTime = sentTime
        message.readTime = readTime
        message.objectName = objectName
        message.content = content
        message.extra = extra
        message.uId = uId
        message.isRead = isRead
        return message
    }

    /**
     * isRead is not compared, so a message and its copy stay equal after one of them is marked
     * read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        if (targetId != other.targetId) return false
        if (messageId != other.messageId) return false
        if (conversationType != other.conversationType) return false
        if (messageDirection != other.messageDirection) return false
        if (senderUserId != other.senderUserId) return false
        if (sentStatus != other.sentStatus) return false
        if (receivedTime != other.receivedTime) return false
        if (sentTime != other.sentTime) return false
        if (readTime != other.readTime) return false
        if (objectName != other.objectName) return false
        if (toJsonString(content) != toJsonString(other.content)) return false
        if (extra != other.extra) return false
        if (uId != other.uId) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold over the fields in the order equals checks them, but leaves
     * out extra and isRead; hashing fewer fields than equals checks still keeps equal messages at
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = targetId.hashCode()
        result = 31 * result + messageId
        result = 31 * result + conversationType.hashCode()
        result = 31 * result + messageDirection.hashCode()
        result = 31 * result + (senderUserId?.hashCode() ?: 0)
        result = 31 * result + sentStatus.hashCode()
        result = 31 * result + receivedTime.hashCode()
        result = 31 * result + sentTime.hashCode()
        result = 31 * result + readTime.hashCode()
        result = 31 * result + (objectName?.hashCode() ?: 0)
        result = 31 * result + toJsonString(content).hashCode()
        result = 31 * result + (uId?.hashCode() ?: 0)
        return result
    }


}
