/*
 * Backs a chat with one target user. It forwards message, unread-count and conversation queries to
 * a MessageTask and loads the target's user info. It also works out the relationship to that user:
 * queryConversationShip answers at once from the friend cache, or else asks the server and falls
 * back to the locally stored relation, then stores memberIds and ship. The startMediaCall
 * extension starts calls through the activity-scoped CallViewModel, passing userInfo's playerType.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.chat.data.ChatDataManager
import app.model.Gender
import app.network.ApiClient
import app.picker.util.launch
import app.picker.util.withIo
import app.session.UserManager
import app.repo.MessageTask
import app.ui.lifecycle.BaseViewModel
import com.dalvario.vivi.database.model.UserInfo
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message

class MessageViewModel : BaseViewModel() {

    /**
     * When set, loadUserInfo returns this without a lookup, and startMediaCall reads its
     * playerType, using "0" if it is null.
     */
    var userInfo: UserInfo? = null

    private val repository = MessageTask()

    var targetId = ""

    private var ship: Gender = Gender.Unknown.instance

    var memberIds: List<String>? = null
        private set

    fun getLatestMessage(): LiveData<Message?> = repository.latestMessage()

    suspend fun loadMessages(conversationId: String, lastMessageServerId: Long) =
        repository.getMessages(conversationId, lastMessageServerId)

    fun getUnreadCount(): LiveData<Int> = repository.getUnreadCount()

    /**
     * Fetching goes through targetId, so targetId must be set first. The fetched value is returned
     * but not stored back into userInfo.
     */
    suspend fun loadUserInfo() = withIo { userInfo ?: ChatDataManager.getUserSync(targetId) }

    fun queryConversationShip(targetId: String, block: (Gender) -> Unit) {
        // A cache hit calls block synchronously with Male and leaves memberIds and ship unchanged.
        val result = ChatDataManager.isFriendCached(targetId)
        if (result) {
            block.invoke(Gender.Male.instance)
        } else {
            viewModelScope.launch {
                val count = ApiClient.apiService.queryConversationShip(targetId, UserManager.getUserId())
                // Server state wins; otherwise fall back to the locally stored relation
                val newShip = when {
                    // A null response or a null isState counts as not confirmed.
                    count?.isState == true -> {
                        Gender.Male.instance
                    }

                    else -> {
                        if (ChatDataManager.getRelation2(targetId)?.ship == Gender.Female.instance)
                            Gender.Female.instance else Gender.Unknown.instance
                    }
                }
                // Only a server-confirmed relation is made sure of locally.
                if (newShip == Gender.Male.instance) {
                    ChatDataManager.ensureRelation(targetId)
                }
                memberIds = count?.verbalTrick
                // block runs before ship is reassigned, so inside the callback ship still holds
                // the previous result.
                block.invoke(newShip)
                ship = newShip
            }
        }
    }

    fun buildShip(userId: String?) {
        viewModelScope.launch {
            // Null or blank ids are ignored without a call.
            if (!userId.isNullOrBlank()) {
                repository.buildShip(userId)
            }
        }
    }

    fun getConversations() = repository.getConversations(10, viewModelScope)

}

/** A call from the chat (callType "1" voice, else video) through the host activity's CallViewModel. */
fun MessageViewModel.startMediaCall(activity: FragmentActivity, userId: String, callType: String) =
    ViewModelProvider(activity)[CallViewModel::class.java]
        .requestCallPermissions(activity, userId, callType, userInfo?.playerType ?: "0")
