/*
 * Keeps the latest FCM and JPush tokens and uploads them for the current user. Each setter stores
 * its token and dispatches it at once, with "1" for FCM and "0" for JPush. An upload only happens
 * when a user is loaded, the user id is not blank and the token is not blank.
 */
package app.push

import android.util.Log
import app.network.ApiClient
import app.picker.util.appScope
import app.picker.util.launch
import app.picker.util.withIo
import app.session.UserManager
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object PushManager : CoroutineScope by MainScope() {

  /**
   * Both tokens stay empty until a setter runs, so dispatching earlier uploads nothing.
   */
  internal var fcmToken = ""
  internal var jpushToken = ""

  fun setFcmToken(token: String) {
    Log.e("FCMPushManager", "set fcm token")
    fcmToken = token
    dispatchToken("1")
  }

  fun setJpushToken(token: String) {
    Log.e("FCMPushManager", "set jpush token")
    jpushToken = token
    dispatchToken("0")
  }

  fun update(type: String, token: String?) {
    if (token.isNullOrBlank()) {
      return
    }
    if (UserManager.userId.isNotBlank()) {
      // The request runs in appScope on the IO dispatcher, not in this object's MainScope, and its
      // result is ignored.
      appScope.launch {
        withIo {
          ApiClient.apiService.updatePush(
            UserManager.getUserId(), type, token, UserManager.getOrLoadUser()?.playerType, AppUtils.getAppPackageName()
          )
        }
      }
    }
  }

  fun dispatchToken(type: String) {
    if (UserManager.getOrLoadUser() != null) {
      // "3" re-sends both stored tokens, and any other type does nothing.
      when (type) {
        "0" -> update(type, jpushToken)
        "1" -> update(type, fcmToken)
        "3" -> {
          update("0", jpushToken)
          update("1", fcmToken)
        }
      }
    }
  }

}
