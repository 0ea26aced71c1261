package app.repo

import app.im.ChatMessageKt
import app.model.CallCreate
import app.model.InviteInfo
import app.network.ApiClient
import app.session.UserManager
import app.image.utils.GsonHelper
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.CommandNotificationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Call signalling. The call is created on the server; the peer is told of invites, ends, refusals
 * and extensions by IM command notifications (data: InviteInfo JSON), sent privately and not kept
 * in the chat.
 */
object CallTask {

    /** Commands read by ReceiverListener: an invite rings the callee, a hang-up stops the ringing. */
    enum class CallAction { Invite, HangUp }

    /** Commands the match call screen reads. */
    enum class CommandNames { Ended, Rejected, Heartbeat, Check, Message, Range }

    /** Commands the one-to-one call screen reads; a status message is a hang-up with an end type. */
    enum class MessageType(val value: String) {
        CallStatusMessage(CallAction.HangUp.name),
        CallRefuseMessage(CommandNames.Rejected.name),
        CallCancelMessage("Cancel"),
        CallEndMessage(CommandNames.Ended.name)
    }

    /** The last invite sent, recalled when the caller gives up before an answer. */
    private var currentMessage: Message? = null

    suspend fun createCall(userId: String, callType: String) = withContext<CallCreate>(Dispatchers.IO) {
        ApiClient.apiService.createCall(UserManager.userId, userId, callType)
    }

    /** The block gets whether the invite was sent. */
    fun sendInvite(userId: String, channelName: String?, callType: String?, block: (Boolean) -> Unit) {
        send(userId, CallAction.Invite.name, InviteInfo(channelName, callType, null)) { ok, message ->
            if (ok) currentMessage = message
            block(ok)
        }
    }

    fun sendEnd(userId: String, channelName: String?, endType: String = "1") =
        send(userId, MessageType.CallStatusMessage.value, InviteInfo(channelName, null, endType))

    fun sendRefuse(userId: String, channelName: String?) =
        send(userId, MessageType.CallRefuseMessage.value, InviteInfo(channelName, null, null))

    fun recallCurrentMessage() {
        val message = currentMessage ?: return
        currentMessage = null
        RongIMClient.getInstance().recallMessage(message, null, null)
    }

    /** Match call: the peer's screen closes. */
    fun reportHangUp(userId: String, channelName: String?) =
        send(userId, CallAction.HangUp.name, InviteInfo(channelName, null, null))

    /** Match call: after a recharge the peer refreshes its token and extends the call. */
    fun reportCharge(userId: String, channelName: String?) =
        send(userId, CommandNames.Range.name, InviteInfo(channelName, null, null))

    /** Match call: the peer's call ends with the end type ("7" violation, "8" finished). */
    fun reportEnd(userId: String, channelName: String?, endType: String) =
        send(userId, CommandNames.Ended.name, InviteInfo(channelName, null, endType))

    private fun send(userId: String, name: String, info: InviteInfo, block: ((Boolean, Message?) -> Unit)? = null) {
        val content = CommandNotificationMessage.obtain(name, GsonHelper.toJson(info))
        ChatMessageKt.sendPrivate(RongIMClient.getInstance(), userId, content) { ok, message ->
            block?.invoke(ok, message)
        }
    }
}
