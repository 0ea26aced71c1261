package app.repo

import app.chat.data.ChatDataManager
import app.im.ChatMessageKt
import app.network.ApiClient
import app.picker.util.getStringFormatted
import app.picker.util.withIo
import app.session.UserManager
import com.dalvario.vivi.im.content.FriendMessage
import com.dalvario.vivi.lite.R
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * Friend requests and friendship updates. A user's friend code is "1" once friends and "2" while
 * a request is open.
 */
object FriendTask {

    @JvmStatic
    fun isFirstCode(code: String?): Boolean = code == "1"

    @JvmStatic
    fun isSecondCode(code: String?): Boolean = code == "2"

    /**
     * Asks userId for friendship and sends the request card to them as a system message (the kind
     * ReceiverListener stores); the sender keeps no copy, as its answer buttons are the receiver's.
     * Nothing is sent to a friend or while a request is open.
     */
    suspend fun requireFriend(userId: String, level: Int, name: String) {
        if (isFirstCode(level.toString()) || isSecondCode(level.toString())) return
        val shipId = withIo { ApiClient.apiService.addUserFriendship(UserManager.getUserId(), userId) }
        val card = FriendMessage().apply {
            this.userId = UserManager.getUserId()
            this.shipId = shipId
            status = "0"
            content = getStringFormatted(R.string.friend_request)
        }
        ChatMessageKt.sendMessage2(Message.obtain(userId, Conversation.ConversationType.SYSTEM, card), false, false, null, null)
        ChatDataManager.updateFriendShip(userId, "2")
    }

    /**
     * Answers the request shipId of userId: 1 accepts, 2 refuses.
     */
    suspend fun updateFriendShip(userId: String, shipId: String, status: Int) {
        withIo { ApiClient.apiService.updateFriendship(shipId, status) }
        ChatDataManager.updateFriendShip(userId, if (status == 1) "1" else "0")
    }
}
