/*
 * Wraps the account API calls (verification code, registration, phone login, third-party login,
 * password changes and profile completion), running each off the main thread with Dispatchers.IO
 * or withIo. Login-style calls pass the returned User to UserManager.updateUserState, then call
 * RongConfig.autoConnect and send an AppsFlyer "af_login" event. Phone login also saves the
 * credentials to ConfigStore. Most calls sit in the companion object, but fullUserProfile needs a
 * LoginRepo instance.
 */
package app.repo

import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.dalvario.vivi.user.User
import app.config.AppConfig
import app.config.ChannelUtils
import app.core.AppContext
import app.im.RongConfig
import app.manager.ConfigStore
import app.manager.PushManager
import app.network.ApiClient
import app.picker.util.withIo
import app.session.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class LoginRepo {

    companion object {

        suspend fun getCode(mobileArea: String, mobile: String) = withContext(Dispatchers.IO) {
            ApiClient.apiService.getTelCode(mobileArea, mobile, AppConfig.appName)
        }

        suspend fun addUser(inviteCode: String, mobileArea: String, mobile: String) =
            withContext(Dispatchers.IO) {
                // Besides the caller's arguments, this sends the device id, app version, the fixed
                // platform "android" and the package name.
                ApiClient.apiService.addUser(
                    inviteCode,
                    mobileArea,
                    mobile,
                    DeviceUtils.getUniqueDeviceId(),
                    AppUtils.getAppVersionName(),
                    "android",
                    AppUtils.getAppPackageName()
                )

            }


        suspend fun login(
            params: Map<String, String>,
            inviteCode: String
        ): User {
            return withContext(Dispatchers.IO) {
                val user = ApiClient.apiService.login(
                    params
                )
                // A true isNotZeroSex result cancels the withContext coroutine, so this call ends
                // by cancellation instead of returning the user normally. No user state, IM
                // connection, saved account or event is recorded.
                if (UserManager.isNotZeroSex(user.playerType)) {
                    coroutineContext.cancel()
                } else {
                    UserManager.updateUserState(user)
                    RongConfig.autoConnect()

                    // Missing keys become empty strings, so saveAccount always gets non-null
                    // values.
                    val mobile = params["appLoginId"] ?: ""
                    val password = params["password"] ?: ""
                    ConfigStore.INSTANCE.saveAccount(mobile, password, inviteCode)

                    AppsFlyerLib.getInstance().trackEvent(
                        AppContext.application,
                        "af_login",
                        mapOf("af_param_1" to "phone")
                    )
                }
                user

            }
        }


        suspend fun updatePassword(password: String, mobileArea: String, mobile: String) =
            withContext(Dispatchers.IO) {
                ApiClient.apiService.updatePassword(
                    password,
                    mobileArea,
                    mobile
                )
            }

        suspend fun otherUserLogin(
            loginId: String,
            loginType: String,
            nickname: String,
            password: String,
            portrait: String,
        ) = withContext(Dispatchers.IO) {
            val user = ApiClient.apiService.otherUserLogin(
                loginId, loginType, DeviceUtils.getUniqueDeviceId(), AppUtils.getAppVersionName(), "android",
                AppUtils.getAppPackageName(), nickname, portrait, password, ChannelUtils.channel
            )
            // Unlike login, a true isNotZeroSex result here does not cancel. The user is still
            // returned, but it is not stored or tracked. This path also calls
            // PushManager.syncToken, and logs loginType rather than "phone" as the event
            // parameter.
            if (!UserManager.isNotZeroSex(user.playerType)) {
                UserManager.updateUserState(user)
                RongConfig.autoConnect()
                PushManager.syncToken()

                AppsFlyerLib.getInstance().trackEvent(
                    AppContext.application,
                    "af_login",
                    mapOf("af_param_1" to loginType)
                )
            }
            return@withContext user
        }

        suspend fun replacePassword(
            password: String,
            newPassword: String
        ): User = withContext(Dispatchers.IO) {
            // The id comes from UserManager, so a user must already be stored. The returned User
            // then replaces the stored state.
            val user = ApiClient.apiService.replacePassword(UserManager.getUserId(), password, newPassword)
            UserManager.updateUserState(user)
            return@withContext user
        }

    }

    suspend fun fullUserProfile(
        nickname: String,
        vip: String,
        sex: String,
        icon: String,
        invite: String
    ): User = withIo {
        // The id comes from the stored user, and the server's updated User replaces the local
        // state.
        val user = ApiClient.apiService.updateFullUserProfile(
            UserManager.userId,
            nickname,
            vip,
            sex,
            icon,
            invite
        )

        UserManager.updateUserState(user)
        return@withIo user

    }


}
