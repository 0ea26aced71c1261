/*
 * Holds one chat conversation as a row of the Room table named Conversation, adding playerType,
 * vip, countryCode and country to the imported conversation fields. isDoNotDisturb, isPlayer and
 * isVip read the stored fields on every access, and getSummary passes latestMessage to summaryOf.
 * equals and hashCode cover every stored field, and both pass latestMessage through toJsonString,
 * so two distinct content objects can still compare equal.
 */
package io.message.chat.db.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.picker.util.CommonUtilsKt.toJsonString

import app.message.content.MessageSummaryKt.summaryOf

import io.rong.imlib.model.Conversation.ConversationNotificationStatus
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Message.SentStatus
import io.rong.imlib.model.MessageContent

@Keep
@Entity(tableName = "Conversation")
class Conversation {

    /**
     * conversationType is not part of the primary key, which is targetId alone, so two
     * conversations of different types with the same targetId would map to one row.
     */
    var conversationType: ConversationType = ConversationType.PRIVATE

    /**
     * 会话Id。
     */
    @PrimaryKey(autoGenerate = false)
    var targetId = ""

    /**
     * 会话头像URL。
     */
    var userHead: String? = null

    var userName: String? = null

    /**
     * 标题。
     */
    var conversationTitle: String? = null

    /**
     * 会话未读消息数。
     */
    var unreadMessageCount = 0

    /**
     * 会话置顶状态。
     */
    var isTop = false

    /**
     * [io.rong.imlib.model.Message.SentStatus]
     */
    var sentStatus: SentStatus? = null

    /**
     * 最后会话的消息收到的时间。
     */
    var receivedTime: Long = 0//long

    /**
     * 最后一条消息发出的时间。
     */
    var sentTime: Long = 0//long

    /**
     * 消息的类型名。
     */
    var objectName: String? = null

    /**
     * 最后一条消息发送人的Id。
     */
    var senderUserId: String? = null

    /**
     * 最新消息Id。
     */
    var latestMessageId = 0//int

    /**
     * 最新一条消息。
     */
    var latestMessage: MessageContent? = null

    /**
     * 草稿。
     */
    var draft: String? = null

    /**
     * 会话通知状态。
     */
    var notificationStatus: ConversationNotificationStatus? = null

    /**
     * 会话是不是一个临时会话。
     */
    var isTemp = false

    /**
     * isPlayer treats null, an empty string and "0" as not a player, so every new instance starts
     * as a non-player; "2", for example, gives true.
     */
    var playerType: String? = "0"

    /**
     * isVip is true for any non-empty value, so even "0" here counts as VIP.
     */
    var vip: String?=""

    var countryCode: String?=""

    var country: String?=""

    /**
     * Reads latestMessage at call time, so assigning a new latest message changes the next summary
     * with no other update.
     */
    fun getSummary(): CharSequence {
        return summaryOf(latestMessage)
    }

    /**
     * Only DO_NOT_DISTURB counts, and a null notificationStatus gives false.
     */
    val isDoNotDisturb: Boolean
        get() = notificationStatus == ConversationNotificationStatus.DO_NOT_DISTURB

    val isPlayer: Boolean
       get() = !(playerType.isNullOrEmpty() || playerType== "0")

    val isVip: Boolean
        get() = !vip.isNullOrEmpty()

    override fun toString(): String {
        return "Conversation(conversationType=$conversationType, targetId='$targetId', userHead=$userHead, userName=$userName, conversationTitle=$conversationTitle, unreadMessageCount=$unreadMessageCount, isTop=$isTop, sentStatus=$sentStatus, receivedTime=$receivedTime, sentTime=$sentTime, objectName=$objectName, senderUserId=$senderUserId, latestMessageId=$latestMessageId, latestMessage=$latestMessage, draft=$draft, notificationStatus=$notificationStatus, isTemp=$isTemp)"
    }

    /**
     * javaClass is compared, not an is-check, so an instance of a subclass never equals a plain
     * Conversation, even when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Conversation

        if (conversationType != other.conversationType) return false
        if (targetId != other.targetId) return false
        if (conversationTitle != other.conversationTitle) return false
        if (userHead != other.userHead) return false
        if (unreadMessageCount != other.unreadMessageCount) return false
        if (isTop != other.isTop) return false
        if (sentStatus != other.sentStatus) return false
        if (receivedTime != other.receivedTime) return false
        if (sentTime != other.sentTime) return false
        if (objectName != other.objectName) return false
        if (senderUserId != other.senderUserId) return false
        if (userName != other.userName) return false
        if (latestMessageId != other.latestMessageId) return false
        // MessageContent is compared through the toJsonString output of each side rather than
        // through its own equals, so separate objects with identical output count as the same.
        if (toJsonString(latestMessage) != toJsonString(other.latestMessage)) return false
        if (draft != other.draft) return false
        if (notificationStatus != other.notificationStatus) return false
        if (isTemp != other.isTemp) return false
        if (playerType != other.playerType) return false
        if (vip != other.vip) return false
        if (countryCode != other.countryCode) return false
        if (country != other.country) return false

        return true
    }

    /**
     * Starts from conversationType's hash, then for each further field multiplies by 31 and adds
     * that field's hash, or 0 for null; after two steps, for example, result is 31 * typeHash +
     * targetIdHash.
     */
    override fun hashCode(): Int {
        var result = conversationType.hashCode()
        result = 31 * result + targetId.hashCode()
        result = 31 * result + (conversationTitle?.hashCode() ?: 0)
        result = 31 * result + (userHead?.hashCode() ?: 0)
        result = 31 * result + unreadMessageCount
        result = 31 * result + isTop.hashCode()
        result = 31 * result + isTemp.hashCode()
        result = 31 * result + (playerType?.hashCode() ?: 0)
        result = 31 * result + (vip?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (sentStatus?.hashCode() ?: 0)
        result = 31 * result + receivedTime.hashCode()
        result = 31 * result + sentTime.hashCode()
        result = 31 * result + (objectName?.hashCode() ?: 0)
        result = 31 * result + (senderUserId?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + latestMessageId
        // Hashes the toJsonString form, as equals compares it, so equal conversations keep equal
        // hash codes.
        result = 31 * result + toJsonString(latestMessage).hashCode()
        result = 31 * result + (draft?.hashCode() ?: 0)
        result = 31 * result + (notificationStatus?.hashCode() ?: 0)
        return result
    }

}
