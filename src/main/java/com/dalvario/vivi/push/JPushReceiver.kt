/*
 * Receives JPush callbacks and turns them into app actions. onMessage parses each custom message
 * as JSON and dispatches on its messageType field to chat, user, video-list or billing updates. A
 * userStatusDisturb message goes through handleDisturbMessage, which resets the cached user status
 * and then either shows a confirm dialog or sets the shared isDisturbPending flag. Notification
 * taps are ignored during a call, bring the app's launch intent forward when the main activity
 * exists, and otherwise fall back to JPush's default handling. The ids of arriving invite
 * notifications are recorded in PendingIds.items, and registration passes the token to
 * PushManager.
 */
package com.dalvario.vivi.push

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.chat.data.ChatDataManager
import app.push.ActivityGuard
import app.push.PendingIds
import app.manager.PushManager
import app.repo.MineTask
import app.session.UserManager
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.activity.MatchRtcActivity
import com.dalvario.vivi.activity.RTCActivity
import com.dalvario.vivi.bill.BillingTask
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.user.User
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import app.dialog.DialogManager
import app.ui.lifecycle.ActivityStack
import app.image.utils.Logger
import app.picker.util.appScope
import app.picker.util.launch
import org.json.JSONException
import org.json.JSONObject

class JPushReceiver : JPushMessageReceiver() {
    /**
     * Resets the cached user's status to "0" before deciding how to prompt. Confirming the dialog
     * saves chat status "1", and cancelling only dismisses it.
     */
    fun handleDisturbMessage() {
        UserManager.updateUserInfo(ResetUserStatusAction)

        val handler = DisturbConfirmAction

        val canceler = DisturbCancelAction

        val topActivity = ActivityUtils.getTopActivity()

        // With no activity, or on an allowed top activity, no dialog is shown; only isDisturbPending is set.
        if (topActivity == null || ActivityGuard.isAllowedActivity(topActivity)) {
            // Companion-level state that outlives this receiver instance; nothing in this class
            // clears it.
            isDisturbPending = true
        } else {
            val messageId = StringUtils.getString(R.string.to_be_disturb)
            val confirmText = StringUtils.getString(R.string.turn_off)
            DialogManager.showConfirmWithCallbacks(
                topActivity, "", messageId, confirmText, StringUtils.getString(R.string.text_cancel), handler, canceler
            )
        }
    }

    /**
     * Dismisses the dialog first, then runs the chat-status save in a coroutine on appScope rather
     * than inside the dialog callback.
     */
    private object DisturbConfirmAction : (DialogInterface) -> Unit {
        override fun invoke(dialog: DialogInterface) {
            dialog.dismiss()

            appScope.launch {
                MineTask.saveChatStatus("1")
            }
        }
    }

    private object DisturbCancelAction : (DialogInterface) -> Unit {
        override fun invoke(dialog: DialogInterface) {
            dialog.dismiss()
        }

    }

    /**
     * Passed to UserManager.updateUserInfo, which applies it to a User; it sets that user's status
     * to "0".
     */
    private object ResetUserStatusAction : (User) -> Unit {
        override fun invoke(user: User) {
            user.status = "0"
        }
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.d("JPush", "[MyReceiver] 用户点击打开了通知")

        try {
            // Returning here also skips super.onNotifyMessageOpened, so no default handling runs during a call.
            if (ActivityStack.INSTANCE.hasCallActivity()) {
                return
            }

            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The
            // package's launch intent is used here, and the method returns without calling the
            // default JPush handling.
            if (ActivityStack.hasMainActivity()) {
                val packageName = AppUtils.getAppPackageName()
                val packageManager = context.packageManager
                val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
                launchIntentForPackage?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntentForPackage)
                return
            }
        } catch (e: Exception) {
            // Any exception above falls through to the default handling in super.onNotifyMessageOpened.
            e.printStackTrace()
        }
        super.onNotifyMessageOpened(context, message)
    }

    // 自定义消息回调
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        // 自定义消息
        Logger.getLogger("JPush").d(customMessage.toString())
        // The payload must be a JSON object. A non-JSON message, or a required field missing from
        // getString, throws a JSONException that is caught and printed, so only that message is
        // dropped.
        try {
            val json = JSONObject(customMessage.message)
            // A message without messageType, or with a type not listed below, is ignored.
            if (json.has("messageType")) {
                when (json.getString("messageType")) {
                    "followStatus" -> {
                        // The msg text is toasted only while a match or RTC call screen is on top;
                        // otherwise a followStatus message has no visible effect.
                        if (ActivityUtils.getTopActivity() is MatchRtcActivity<*> || ActivityUtils.getTopActivity() is RTCActivity<*>) {
                            ToastUtils.showShort(json.getString("msg"))
                        }
                    }
                    "friendsStatus" -> { //好友列表发生变化
                        // A friend value of "1" first saves the relation and then updates the
                        // friendship. Any other value only updates the friendship status.
                        val status: String = json.getString("friend")
                        val user = json.getString("userId")
                        if (status == "1") {
                            ChatDataManager.saveRelation(user)
                        }
                        ChatDataManager.updateFriendShip(user, status)
                    }
                    "userStatusDisturb" -> { //打开免打扰
                        val time = json.getString("createTime")
                        handleDisturbMessage()
                    }
                    "userDataChange" -> { //更新个人信息
                        UserManager.refreshUser()
                    }
                    "getMyVideoList" -> {
                        LiveEventBus.get<Boolean>("refreshVideo").post(true)
                    }
                    "renew_vip" -> {
                        // The "subs" billing task gets shouldEndConnection set before
                        // startConnections, so the flag is already in place when the connection
                        // starts.
                        val t = BillingTask.forSkuType("subs")
                        t.shouldEndConnection = true
                        t.startConnections()
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {
        // Default handling runs first; the invite's notification id is recorded afterwards.
        super.onNotifyMessageArrived(context, notificationMessage)
        val extras = notificationMessage.notificationId
        val msg = notificationMessage.notificationContent
        // Only notifications whose content contains the video or voice invite text are recorded.
        // Empty or null content skips the check.
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("发来一条视频邀请") || msg.contains("发来一条语音邀请")) { //收到语音或到视频请求时
                PendingIds.items.add(extras)
            }
        }
    }

    override fun onRegister(context: Context, s: String) {
        Logger.getLogger("JPush").d("onRegister: $s")
        // Each registration id JPush reports is handed to PushManager as the push token.
        PushManager.setJpushToken(s)
    }

    companion object {
        var isDisturbPending = false
    }
}
