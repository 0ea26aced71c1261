/*
 * Keeps follow and block state for one other user, identified by userId, which every method reads.
 * Block state is read from the IM client's blacklist into isBlocked and flipped through the chat
 * relationship API. Following goes through FollowTask, and each successful result is stamped,
 * cached in ChatDataManager and broadcast on followLiveData and the "Follow" event bus.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.data.ChatDataManager
import app.model.Fans
import app.picker.util.launch
import app.picker.util.loadingLaunch
import app.picker.util.withIo
import app.repo.FollowTask
import app.network.ApiClient
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import io.rong.imlib.RongIMClient

class FollowViewModel : BaseViewModel() {
    var isFollowing = false
    var isBlocked = false
    val followLiveData = MutableLiveData<Fans>()
    var userId = ""

    fun toggleBlock() {
        launch (viewModelScope) {
            createLoadingDialog()
            // The request sends the opposite of the current flag ("0" to unblock when isBlocked is
            // true, "1" otherwise), so the flag must match the server, which loadBlacklistStatus
            // provides. The flag is flipped only after the call returns.
            withIo { ApiClient.apiService.chatRelationship(userId, "1", if (isBlocked) "0" else "1", UserManager.getUserId()) }
            isBlocked = !isBlocked
            closeDialogs()
        }
    }

    fun follow(isFollow: Boolean) {
        if (userId.isBlank()) return
        viewModelScope.loadingLaunch {
            val fans = FollowTask.followUser(userId, isFollow)
            // A null result leaves isFollowing, the cache and every listener untouched.
            if (fans != null) {
                fans.followed = isFollow
                fans.userId = userId
                isFollowing = isFollow
                ChatDataManager.updateFollow(userId, isFollowing, fans.fansNum)
                followLiveData.postValue(fans)
                LiveEventBus.get<Fans>("Follow").post(fans)
            }
        }
    }

    fun loadBlacklistStatus() {
        RongIMClient.getInstance().getBlacklistStatus(userId, object : RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            override fun onSuccess(status: RongIMClient.BlacklistStatus) {
                isBlocked = status == RongIMClient.BlacklistStatus.IN_BLACK_LIST
            }
            // Errors are ignored, so isBlocked keeps its previous value.
            override fun onError(code: RongIMClient.ErrorCode) {}
        })
    }
}
