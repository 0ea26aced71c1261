/*
 * Answers a pending friend request, identified by shipId, through updateFriendship with status 1
 * to accept or 2 to refuse. Each result LiveData receives the shipId on success and null when the
 * error block runs. loadingState is raised at the start and cleared by the third block.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.data.ChatDataManager
import app.im.ChatMessageKt
import app.model.Gender
import app.network.ApiClient
import app.picker.util.launchWithHandler
import app.ui.lifecycle.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import com.dalvario.vivi.lite.R
import io.rong.message.TextMessage

class FriendRequestViewModel : BaseViewModel() {

    val confirmResult = MutableLiveData<String?>()
    val refuseResult = MutableLiveData<String?>()

    fun confirmRequest(userId: String?, shipId: String) {
        viewModelScope.launchWithHandler({
            loadingState.value = true
            ApiClient.apiService.updateFriendship(shipId, 1)
            val message = TextMessage.obtain(StringUtils.getString(R.string.become_friends_success))
            // With a null userId the request is still accepted on the server, but no greeting is
            // sent, no local relation is saved and confirmResult gets no value.
            userId?.let {
                ChatMessageKt.sendText(message, it, null, null)
                ChatDataManager.saveRelation(userId, Gender.Male.instance)
                ChatDataManager.updateFriendShip(userId, "1")
                confirmResult.postValue(shipId)
            }
        }, {
            confirmResult.postValue(null)
        }, {
            loadingState.value = false
        })
    }

    fun refuseRequest(shipId: String) {
        viewModelScope.launchWithHandler({
            loadingState.value = true
            ApiClient.apiService.updateFriendship(shipId, 2)
            refuseResult.postValue(shipId)
        }, {
            refuseResult.postValue(null)
        }, {
            loadingState.value = false
        })
    }
}
