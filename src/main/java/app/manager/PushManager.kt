/*
 * Registers the device with JPush and Firebase Cloud Messaging and reports each token to the
 * backend. init starts JPush, which may already have a registration ID, then Firebase, whose token
 * arrives later in a completion listener. Each setter stores its token and calls syncToken, which
 * uploads it tagged "0" for JPush or "1" for FCM; "3" uploads both. An upload happens only when a
 * user is loaded with a non-blank id and the token is non-blank. Calling syncToken() after login
 * therefore sends tokens collected before it.
 */
package app.manager

import android.annotation.SuppressLint
import android.app.Notification
import android.util.Log
import app.core.AppContext
import app.network.ApiClient
import app.picker.util.appScope
import app.picker.util.launch
import app.picker.util.withIo
import app.session.UserManager
import com.blankj.utilcode.util.AppUtils
import cn.jpush.android.api.BasicPushNotificationBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.dalvario.vivi.lite.R
import cn.jpush.android.api.JPushInterface

/**
 * FCM服务推送管理
 */
object PushManager {
    /**
     * Latest known tokens. They stay empty until set, and uploadToken skips blank values.
     */
    private var jpushToken = ""
    private var fcmToken = ""

    fun init() {
        //初始化极光推送
        initJPush()

        //初始化FCM
        initFirebase()
    }

    @SuppressLint("MissingPermission")
    private fun initFirebase() {
        try {
            FirebaseApp.initializeApp(AppContext.application)
            FirebaseAnalytics.getInstance(AppContext.application).setAnalyticsCollectionEnabled(true)
            // Asynchronous: the token is stored later on success, and a failed task leaves
            // fcmToken empty.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result
                setFcmToken(token)
            }
        } catch (e: Throwable) {
            // Any failure during Firebase setup is printed and swallowed, so JPush keeps working
            // on its own.
            e.printStackTrace()
        }
    }

    private fun initJPush() {
        //极光推送初始化
        JPushInterface.setDebugMode(false)

        //极光推送初始化
        JPushInterface.init(AppContext.application)

        // 推送的样式
        val builder = BasicPushNotificationBuilder(AppContext.application)
        builder.statusBarDrawable = R.mipmap.notify_icon
        // Status bar notifications built from JPush pushes are cancelled when tapped and may flash
        // the light; sound, vibration and lights use system defaults.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS
        builder.notificationDefaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS // 通知默认给包含响铃、震动、呼吸灯
        JPushInterface.setDefaultPushNotificationBuilder(builder)

        //获取推送token
        val registrationID = JPushInterface.getRegistrationID(AppContext.application)
        // A blank ID is not stored. setJpushToken is public, so a later ID can still be passed in.
        if (!registrationID.isBlank()) setJpushToken(registrationID)
    }

    /**
     * FCM推送token
     */
    fun setFcmToken(token: String) {
        Log.e("FCMPushManager", "set fcm token = $token")
        fcmToken = token
        syncToken("1")
    }

    /**
     * 极光推送
     */
    fun setJpushToken(token: String) {
        Log.e("FCMPushManager", "set jpush token = $token")
        jpushToken = token
        syncToken("0")
    }


    /**
     * Both the token and the user id must be non-blank. The request runs on the IO dispatcher
     * inside appScope and also sends the user's playerType and the app package name.
     */
    private fun uploadToken(type: String, token: String?) {
        if (!token.isNullOrBlank() && !UserManager.userId.isBlank()) {
            appScope.launch {
                withIo {
                    ApiClient.apiService.updatePush(UserManager.getUserId(), type, token, UserManager.getOrLoadUser()?.playerType, AppUtils.getAppPackageName())
                }
            }
        }
    }

    /**
     * 同步Token到服务器
     */
    fun syncToken(type: String = "3") {
        // With no user available, nothing is uploaded, but the stored tokens stay for a later
        // sync.
        UserManager.getOrLoadUser()?.let {

            // Type values other than "0", "1" and "3" upload nothing.
            when (type) {
                "0" -> {
                    //极光推送
                    uploadToken(type, jpushToken)
                }
                "1" -> {
                    //FCM推送
                    uploadToken(type, fcmToken)
                }
                "3" -> {
                    uploadToken("0", jpushToken)
                    uploadToken("1", fcmToken)
                }
                else -> {
                }
            }
        }
    }
}
