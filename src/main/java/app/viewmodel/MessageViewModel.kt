package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.chat.data.ChatDataManager
import app.model.Gender
import app.network.ApiClient
import app.picker.util.launch
import app.picker.util.withIo
import app.repo.MessageTask
import com.dalvario.vivi.database.model.UserInfo
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message

class MessageViewModel : AppViewModel() {

    var userInfo: UserInfo? = null

    private val repository = MessageTask()

    var targetId = ""

    private var ship: Gender = Gender.Unknown

    var memberIds: List<String>? = null
        private set

    fun getLatestMessage(): LiveData<Message?> = repository.getLatestMessage()

    suspend fun loadMessages(conversationId: String, lastMessageServerId: Long) =
        repository.getMessages(conversationId, lastMessageServerId)

    fun getUnreadCount(): LiveData<Int> = repository.getUnreadCount()

    /**
     * A preset userInfo skips the lookup. A fetched user is returned but not stored in userInfo.
     */
    suspend fun loadUserInfo() = withIo { userInfo ?: ChatDataManager.getUserSync(targetId) }

    /**
     * A cached friend yields Male at once with no request, leaving memberIds and ship unchanged.
     * Otherwise block runs later from viewModelScope.
     */
    fun queryConversationShip(targetId: String, block: (Gender) -> Unit) {
        val result = ChatDataManager.isFriendCached(targetId)
        if (result) {
            block.invoke(Gender.Male)
        } else {
            viewModelScope.launch {
                val count = ApiClient.api.getVerbalTrick(targetId)
                // Server state wins; otherwise fall back to the locally stored relation
                val newShip = when {
                    count?.isState == true -> {
                        Gender.Male
                    }

                    else -> {
                        if (ChatDataManager.getRelation2(targetId)?.ship == Gender.Female)
                            Gender.Female else Gender.Unknown
                    }
                }
                // Only a Male result is written back to ChatDataManager.
                if (newShip == Gender.Male) {
                    ChatDataManager.updateFriendShip(targetId)
                }
                // This is overwritten on every request and becomes null when the response is null.
                memberIds = count?.verbalTrick
                block.invoke(newShip)
                // This is assigned after block runs, so block still reads the previous ship.
                ship = newShip
            }
        }
    }

    fun buildShip(userId: String?) {
        viewModelScope.launch {
            if (!userId.isNullOrBlank()) {
                repository.buildShip(userId)
            }
        }
    }

    fun getConversations() = repository.getConversations(10, viewModelScope)

}
