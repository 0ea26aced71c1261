/*
 * Sends a relationship switch for a user to the API and pages through the current user's
 * black-user list.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.UserProfile
import app.network.ApiClient
import app.session.UserManager
import app.picker.util.launchWithHandler
import app.ui.lifecycle.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlackViewModel : BaseViewModel() {

    /**
     * 标记黑名单
     */
    fun chatRelationship(userId: String, switchVal: String, type: String = "1"): MutableLiveData<Boolean> {
        // A new LiveData is made for each call: true is posted after the IO request returns, and
        // false is posted from the second block given to launchWithHandler.
        val data = MutableLiveData<Boolean>()
        viewModelScope.launchWithHandler({
            withContext(Dispatchers.IO) {
                ApiClient.apiService.chatRelationship(userId, type, switchVal, UserManager.getUserId())
            }
            data.postValue(true)
        }, {
            data.postValue(false)
        })
        return data
    }

    /**
     * Page size is fixed at 20, and unlike chatRelationship this method makes no dispatcher
     * switch.
     */
    suspend fun loadRelationships(page: Int): List<UserProfile> {
        return ApiClient.apiService.queryBlackUser(UserManager.getUserId(), page, 20)
    }
}
