/*
 * Decides the starting user at launch. With no stored user it emits null at once; otherwise it
 * refreshes the user from the server and emits the result through the read-only userData.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiException
import app.picker.util.launchWithHandler
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import com.dalvario.vivi.user.User

class LaunchViewModel : BaseViewModel() {

    val userLiveData by lazy { MutableLiveData<User?>() }
    val userData: LiveData<User?> get() = userLiveData

    fun loadUserData() {
        if (UserManager.getOrLoadUser() != null) {
            viewModelScope.launchWithHandler({
                val user = ApiClient.apiService.getUserData(UserManager.getUserId())
                // A null or empty token logs the user out, yet the fetched user is still emitted
                // below.
                if (TextUtils.isEmpty(user?.token)) UserManager.logout()
                else UserManager.updateUserState(user!!)
                userLiveData.value = user
            }, {
                // An ApiException ends the session and emits null, while any other error falls
                // back to the locally stored user.
                if (it is ApiException) {
                    UserManager.logout()
                    userLiveData.value = null
                } else userLiveData.value = UserManager.getOrLoadUser()
            })
        } else userLiveData.value = null
    }
}
