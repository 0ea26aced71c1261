/*
 * Extends VideoViewModel and loads one user's profile into userInfo in the view-model scope;
 * nothing is posted, so callers must wait for the coroutine before reading it.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.picker.util.launch
import app.repo.UserInfoTask
import com.dalvario.vivi.database.model.UserInfo

class UserInfoViewModel : VideoViewModel() {
    var userInfo: UserInfo? = null
    var userId: String = ""
    fun getUserProfile(userId: String) {
        viewModelScope.launch {
            this@UserInfoViewModel.userInfo = UserInfoTask.getUserProfile(userId)
        }
    }
}
