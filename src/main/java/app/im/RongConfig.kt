/*
 * Sets up the RongIM client and keeps the signed-in user connected to it. init sets the push
 * config, starts the SDK, installs the message and connection-status listeners, and registers the
 * custom message classes and display providers. autoConnect either reuses the token cached in the
 * user config's title field or fetches a new one from the API. ConnectCallbackHandler then caches
 * the token, clears it, reinitialises or retries through autoConnect. The kickedOut flag and the
 * connectionStatus LiveData are state shared across the whole object.
 */
package app.im

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.im.content.CallStatusMessage
import com.dalvario.vivi.im.content.FriendMessage
import com.dalvario.vivi.im.content.GiftMessage
import com.dalvario.vivi.lite.R

import app.chat.provider.FriendMessageProvider
import app.chat.provider.GiftMessageProvider
import app.chat.provider.ImageMessageProvider
import app.chat.provider.TextMessageProvider
import app.config.AppConfig
import app.core.AppContext
import app.manager.ConfigStore
import app.message.content.MessageContentManager
import app.navigation.Navigator
import app.network.ApiClient
import app.picker.util.getAppScope
import app.picker.util.launch
import app.picker.util.logInfo
import app.session.UserManager
import app.ui.lifecycle.ActivityStack

import io.rong.common.SystemUtils
import io.rong.imlib.RongIMClient
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object RongConfig  {
    /**
     * Set after the first RC_CONN_ID_REJECT handling and never reset in this object, so later
     * rejections of that kind in the same process are only logged.
     */
    private var kickedOut = false
    /**
     * True only for CONNECTED; every other status, null included, posts false. postValue lets the
     * listener thread update it.
     */
    private val connectionStatus = MutableLiveData<Boolean>()

    @JvmStatic
    fun logout2(){
        try {
            RongIMClient.getInstance().logout()
        } catch (e: Exception) {
        }
    }

    private fun handleConnectionStatus(connectionStatus: RongIMClient.ConnectionStatusListener.ConnectionStatus?) {
        // When another client takes the session, the steps run in this order: post false, show a
        // toast, log out of IM, open the pre-login screen, close all activities, then clear the
        // local user.
        when (connectionStatus) {
            RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                this.connectionStatus.postValue(false)
                ToastUtils.showShort(R.string.text_account_login_in_other)
                RongIMClient.getInstance().logout()
                Navigator.openPreLogin(AppContext.getApplication())
                ActivityStack.finishAll()
                UserManager.logout()
            }

            RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                this.connectionStatus.postValue(true)
            }

            else -> {
                this.connectionStatus.postValue(false)
            }
        }
    }



    /**
     * A new instance is made for each connect attempt, holding the token used so onSuccess can
     * cache it.
     */
    private class ConnectCallbackHandler

        (
        private val token: String?
    ) : RongIMClient.ConnectCallback() {

        override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) {
            logInfo("onDatabaseOpened  $status")
            // Only a successful open is broadcast on the "onRCDatabaseOpened" event; other
            // statuses are only logged.
            if (status == RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS)
                LiveEventBus.get<Boolean>("onRCDatabaseOpened").post(true);
        }

        override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
            when (errorCode) {
                RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT -> {
                    // Retries at once through autoConnect, with no delay or retry count.
                    autoConnect()
                }

                RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT -> {
                    logInfo("Token 错误---onTokenIncorrect---")
                    // Clearing the cached token makes the delayed autoConnect, after 2 * 1000 =
                    // 2000 ms, fall through to fetchToken and get a fresh one.
                    ConfigStore.saveUserConfig { it.title = null }
                    launch(getAppScope()) {
                        delay(2 * 1000)
                        autoConnect()
                    }
                }

                RongIMClient.ConnectionErrorCode.RC_CLIENT_NOT_INIT -> {
                    // The SDK is initialised again with the same signKey as init before retrying.
                    RongIMClient.init(AppContext.getApplication(), AppConfig.signKey)
                    autoConnect()
                }

                RongIMClient.ConnectionErrorCode.RC_CONN_ID_REJECT -> {
                    logInfo("连接融云失败, 错误码: $errorCode = ${errorCode.value}")
                    // Re-initialize and retry only once
                    if (!kickedOut) {
                        try {
                            RongIMClient.init(
                                AppContext.getApplication(),
                                AppConfig.signKey
                            )
                            autoConnect()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // Set even when init throws, so a failed attempt still uses up the single
                        // retry.
                        kickedOut = true
                    }
                }

                else -> {}
            }
        }

        override fun onSuccess(userid: String) {
            logInfo("连接融云成功---onSuccess---用户ID:$userid\n")
            // Caches the token only when the connected id matches the app's user. After that,
            // autoConnect reconnects without an API call.
            if (TextUtils.equals(UserManager.getUserId(), userid)) {
                ConfigStore.saveUserConfig { it.title = token }
            } else {
                // Token 和当前用户不一致，去注销融云并重新连接
                RongIMClient.getInstance().logout()
                ConfigStore.saveUserConfig { it.title = null }
                // The cache was cleared first, so the autoConnect that runs 1000 ms later on the
                // main thread goes to fetchToken.
                Handler(Looper.getMainLooper()).postDelayed({
                    autoConnect()
                }, 1000L)

            }

        }
    }

    /**
     * Does nothing outside the main process (process name equal to the package name), without a
     * loaded user, without a user id and login token, or while the client is CONNECTED or
     * CONNECTING. For example, a second call during CONNECTING returns without starting another
     * connect.
     */
    fun autoConnect() {
        var packageName: String? = AppContext.getApplication().packageName
        var curProName: String? = SystemUtils.getCurrentProcessName(AppContext.getApplication())
        if (!TextUtils.equals(curProName, packageName)) {
            return
        }
        if (UserManager.getOrLoadUser() == null) {
            return
        }
        if (!TextUtils.isEmpty(UserManager.getUserId()) && !TextUtils.isEmpty(UserManager.getToken())
            && RongIMClient.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
            && RongIMClient.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
            // The title field of the user config holds the IM token, not a display title.
            val token = ConfigStore.currentUserConfig().title
            if (!TextUtils.isEmpty(token)) {
                connectToRong(token)
            } else {
                fetchToken()
            }
        }
    }

    private fun connectToRong(token: String?) {
        try {
            // Exceptions from connect are swallowed; results arrive only through the callback.
            RongIMClient.connect(token, ConnectCallbackHandler(token))
        } catch (e: Exception) {
        }
    }

    fun fetchToken() {
        launch(getAppScope()) {
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher. The value under the "token" key goes straight to
                // connect and is not cached here; onSuccess caches it once the connected user
                // matches.
                val response = ApiClient.apiService.getIMCloudToken(UserManager.getUserId())
                connectToRong(response["token"])
                response
            }
        }
    }

    fun init() {
        val builder = PushConfig.Builder()
            .enableFCM(true)

        val pushConfig = builder.build()


        // The push config is set before the SDK is initialised, and the listeners are attached
        // after.
        RongPushClient.setPushConfig(pushConfig)
        // 初始化融云 SDK
        RongIMClient.init(AppContext.getApplication(), AppConfig.signKey)
        RongIMClient.setOnReceiveMessageListener(ReceiverListener())
        RongIMClient.setConnectionStatusListener {
            handleConnectionStatus(it)
        }

        // Registers the custom content classes with MessageContentManager. The providers
        // registered next handle the text, image, friend and gift messages.
        MessageContentManager.shared.registerClasses(

            listOf(
                GiftMessage::class.java,
                CallStatusMessage::class.java,
                FriendMessage::class.java
            )
        )
        ProviderRegistry.companion.registerAll(
            listOf(
                TextMessageProvider(),
                ImageMessageProvider(),
                FriendMessageProvider(),
                GiftMessageProvider()
            )
        )
    }

    /**
     * Each object carries the type name string for one push message kind: normal gift, call gift
     * and call.
     */
    sealed class PushMessageType(val name: String) {
        object NormalGiftMessageType : PushMessageType("NormalGiftMessage")
        object CallGiftMessageType : PushMessageType("CallGiftMessage")
        object CallMessageType : PushMessageType("CallMessage")
    }
}
