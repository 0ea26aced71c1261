/*
 * Backs a settings screen: it formats byte counts for display, sends location and auto-match
 * settings to the server, logs out, and saves chat status. Each network action runs in
 * viewModelScope through launchWithHandler, which takes a main block and further blocks. Results
 * reach the screen through saveStatus, logoutSuccess and loadingState, or directly through the
 * views passed in.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.picker.util.hide
import app.picker.util.launchWithHandler
import app.picker.util.show
import app.repo.UserInfoTask
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import io.common.widget.LoadingView
import io.common.widget.SwitchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class SettingViewModel : BaseViewModel() {
    val saveStatus = MutableLiveData<Boolean>()
    val logoutSuccess = MutableLiveData<Boolean>()

    /**
     * Units step by 1024, so 1536 bytes is below mb and prints 1536/1024 as "1.5KB". The decimal
     * separator follows the default locale, and negative input returns "0KB".
     */
    fun formatFileSize(bytes: Long): String {
        if (bytes < 0) return "0KB"
        val kb = 1024L
        val mb = kb * 1024
        val gb = mb * 1024

        return when {
            bytes < kb -> "%.1fB".format(Locale.getDefault(), bytes.toDouble())
            bytes < mb -> "%.1fKB".format(Locale.getDefault(), bytes.toDouble() / kb)
            bytes < gb -> "%.2fMB".format(Locale.getDefault(), bytes.toDouble() / mb)
            else -> "%.2fGB".format(Locale.getDefault(), bytes.toDouble() / gb)
        }
    }

    fun changeLocationState(
        switchView: SwitchView,
        loadingView: LoadingView,
        isCheck: Boolean,
        locationVis: Boolean,
        isAutoMc: Boolean
    ) {
        viewModelScope.launchWithHandler({
            loadingView.show()
            loadingView.startAnimation()
            // "y"/"n" flags expected by the server
            var locationType = "n"
            // The server flag is inverted, so a visible location sends "n" and a hidden one sends
            // "y".
            val invisible_citytab = if (locationVis) "n" else "y"
            // locationType is "y" only when isCheck is false. It is appended to the city after a
            // comma, so city X gives "X,y", and a null location gives ",y".
            if (isCheck) {
                locationType = "n"
            } else {
                locationType = "y"
            }
            withContext(Dispatchers.IO) {
                ApiClient.apiService.updateSetting(
                    UserManager.getUserId(),
                    (UserManager.location?.city ?: "") + ",$locationType",
                    isAutoMc,
                    invisible_citytab
                )
            }
            // The switch flips only after updateSetting returns, and then the cached user receives
            // the same three values that were sent.
            switchView.setChecked(!switchView.isChecked())
            UserManager.updateUserWith {
                it.city = (UserManager.location?.city ?: "") + ",$locationType"
                it.showlocal = invisible_citytab
                it.matchAutoConfirm = isAutoMc
            }

        }, {
            switchView.setChecked(switchView.isChecked())
        }, {
            loadingView.stopAnimation()
            loadingView.hide()
        })
    }

    fun logout() {
        viewModelScope.launchWithHandler({
            loadingState.postValue(true)
            withContext(Dispatchers.IO) {
                ApiClient.apiService.logout(UserManager.getUserId())
            }
        }, null) {
            // The session is cleared and success is posted in the trailing block, not in the main
            // block after the logout call.
            UserManager.logout()
            loadingState.postValue(false)
            logoutSuccess.postValue(true)
        }
    }

    fun saveChatStatus(status: String) {
        viewModelScope.launchWithHandler({
            // saveStatus becomes true after saveChatStatus returns, and the second block posts
            // false.
            UserInfoTask.Companion.saveChatStatus(status)
            saveStatus.postValue(true)
        }, {
            saveStatus.postValue(false)
        })
    }

}
