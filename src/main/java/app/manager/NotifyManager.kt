/*
 * Builds and posts local notifications. notifyNewMessage turns an IM message into summary text,
 * looks up the sender's nickname in a coroutine and hands a PushNotificationMessage to
 * RongPushClient to display. showNotification and showBroadcastNotification configure the same
 * builder. The first opens an activity on tap and returns the Notification. The second routes the
 * tap through NotificationBroadcast with a "targetActivity" extra. On API 26 and later each post
 * registers its channel first, and createChannels registers the "other" and "Call" channels ahead
 * of time.
 */
package app.manager

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.chat.data.ChatDataManager
import app.core.AppContext
import app.message.content.MessageSummaryKt.summaryOf
import com.blankj.utilcode.util.AppUtils
import app.picker.util.appScope
import app.picker.util.launch
import com.dalvario.vivi.activity.MainActivity
import com.dalvario.vivi.broadcast.NotificationBroadcast
import com.dalvario.vivi.lite.R
import io.message.chat.db.model.Message
import io.rong.imlib.RongIMClient
import io.rong.message.RecallNotificationMessage
import io.rong.push.RongPushClient
import io.rong.push.notification.PushNotificationMessage

object NotifyManager {


    /**
     * Source of automatic ids: showNotification's default evaluates ++notificationId on every call
     * that omits id, so those calls get 1, 2, 3 and so on, and none of them replaces another.
     */
    var notificationId = 0


    private const val OTHER_CHANNEL_ID = "other"
    private const val CALL_CHANNEL_ID = "Call"

    /**
     * Used whenever the ticker passed in is null or empty.
     */
    private const val defaultTicker = "You Have a New Message"

    @JvmStatic
    fun notifyNewMessage(message: Message) {

        // The summary is taken on the calling thread, and only the nickname lookup runs in the
        // coroutine. An unknown user gives an empty name.
        val q = summaryOf(message.content)
        appScope.launch {
            val info = ChatDataManager.getUserSync(message.targetId)
            RongPushClient.sendNotification(
                AppContext.application,
                buildPushNotificationMessage(message, q.toString(), info?.nickName ?: ""),
                0
            )
        }
    }

    /**
     * largeIcon may be an Int resource id, where 0 means the launcher icon, or a Bitmap; any other
     * type leaves the notification without a large icon. Empty title, subtitle and content are
     * passed as null, so those rows are not shown.
     */
    fun showNotification(
        context: Context = AppContext.application,
        largeIcon: Any = 0,
        smallIconRes: Int = R.mipmap.notify_icon,
        title: String? = null,
        subTitle: String? = null,
        content: String? = null,
        priority: Int = 0,
        ticker: String? = null,
        contentView: RemoteViews? = null,
        id: Int = ++notificationId,
        channelId: String = OTHER_CHANNEL_ID,
        extras: Bundle? = null,
        isOngoing: Boolean = false,
        isFullScreenIntent: Boolean = false,
        targetActivity: Class<*>? = null
    ): Notification {
        // The tap opens targetActivity directly with the given extras. Without targetActivity both
        // the content intent and the full-screen intent are null.
        val intent = if (targetActivity != null) {
            val intent = Intent(context, targetActivity)
            extras?.let { intent.putExtras(it) }
            // The notification id is the request code, so with FLAG_UPDATE_CURRENT only a
            // notification posted again under the same id rewrites the extras.
            PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else null

        // 获取【通知管理器】
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android O 版本大于等于 26，创建【通知通道】
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name here is the channel id itself. Registering an id that already
            // exists keeps the importance and user settings fixed at first registration.
            createChannel(context, channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
        }

        // 通知构造器
        val notifyBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationCompat.Builder(context, channelId) else NotificationCompat.Builder(context)



        // The Int branch decodes the bitmap from resources on every call.
        when (largeIcon) {
            is Int -> notifyBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, if (largeIcon == 0) R.mipmap.ic_launcher else largeIcon))
            is Bitmap -> notifyBuilder.setLargeIcon(largeIcon)
        }

        // 通知左侧小图标
        notifyBuilder.setSmallIcon(if (smallIconRes == 0) R.mipmap.ic_launcher else smallIconRes)
            // 通知内容文本
            .setContentText(if (TextUtils.isEmpty(content)) null else content)
            // 通知标题
            .setContentTitle(if (TextUtils.isEmpty(title)) null else title)
            // 通知副标题
            .setSubText(if (TextUtils.isEmpty(subTitle)) null else subTitle)
            // 通知优先级
            .setPriority(priority)
            // 消息到达栏显示文本
            .setTicker(if (TextUtils.isEmpty(ticker)) defaultTicker else ticker)
            // 自定义View
            .setContent(contentView)
            // 常驻、不可清除
            .setOngoing(isOngoing)
            // 消息到达时间
            .setWhen(System.currentTimeMillis())
            // 消息到达时间是否显示
            .setShowWhen(true)
            // 是否自动消除
            .setAutoCancel(true)
            // 通知到达时的默认行为
            .setDefaults(Notification.DEFAULT_SOUND)
            // 设置消息点击响应行为
            .setContentIntent(intent)
            // 在锁屏页面上正常显示
            .setVisibility(Notification.VISIBILITY_PUBLIC)

        // Reuses the tap intent as the full-screen intent, so it is null when no targetActivity
        // was given.
        if (isFullScreenIntent) notifyBuilder.setFullScreenIntent(intent, true)

        val notification = notifyBuilder.build()
        // Posting under an id that is already showing replaces that notification.
        notificationManager.notify(id, notification)
        return notification
    }


    /**
     * Same builder setup as showNotification, but the tap sends a broadcast with the given action
     * to NotificationBroadcast instead of opening an activity. With the default id of 0, repeated
     * calls replace each other. They also share one PendingIntent request code, so
     * FLAG_UPDATE_CURRENT overwrites the earlier intent's extras.
     */
    fun showBroadcastNotification(
        context: Context,
        largeIcon: Int = 0,
        smallIconRes: Int = R.mipmap.notify_icon,
        title: String? = null,
        subTitle: String? = null,
        content: String? = null,
        priority: Int = 0,
        ticker: String? = null,
        contentView: RemoteViews? = null,
        id: Int = 0,
        action: String = "${AppUtils.getAppPackageName()}.notify_action",
        channelId: String = OTHER_CHANNEL_ID,
        extras: Bundle? = null,
        isOngoing: Boolean = false,
        isFullScreenIntent: Boolean = false,
        target: String = MainActivity::class.java.name
    ) {
        val intent = Intent(context, NotificationBroadcast::class.java)
        intent.action = action
        // A "targetActivity" key already in extras wins over target. When extras is null, the
        // elvis branch adds only target, which defaults to MainActivity's name.
        extras?.run {
            intent.putExtras(this)
            if (!containsKey("targetActivity"))
                intent.putExtra("targetActivity", target)
        } ?: intent.putExtra("targetActivity", target)



        // 获取【通知管理器】
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android O 版本大于等于 26，创建【通知通道】
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
        }

        // 创建PendingIntent
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // 通知构造器
        val notifyBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationCompat.Builder(context, channelId) else NotificationCompat.Builder(context)


        // Only resource ids are accepted here, and 0 falls back to the launcher icon.
        notifyBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, if (largeIcon == 0) R.mipmap.ic_launcher else largeIcon))
        // 通知左侧小图标
        notifyBuilder.setSmallIcon(if (smallIconRes == 0) R.mipmap.ic_launcher else smallIconRes)
            // 通知内容文本
            .setContentText(if (TextUtils.isEmpty(content)) null else content)
            // 通知标题
            .setContentTitle(if (TextUtils.isEmpty(title)) null else title)
            // 通知副标题
            .setSubText(if (TextUtils.isEmpty(subTitle)) null else subTitle)
            // 通知优先级
            .setPriority(priority)
            // 消息到达栏显示文本
            .setTicker(if (TextUtils.isEmpty(ticker)) defaultTicker else ticker)
            // 自定义View
            .setContent(contentView)
            // 常驻、不可清除
            .setOngoing(isOngoing)
            // 消息到达时间
            .setWhen(System.currentTimeMillis())
            // 消息到达时间是否显示
            .setShowWhen(true)
            // 是否自动消除
            .setAutoCancel(true)
            // 通知到达时的默认行为
            .setDefaults(Notification.DEFAULT_SOUND)
            // 设置消息点击响应行为
            .setContentIntent(pendingIntent)
            // 在锁屏页面上正常显示
            .setVisibility(Notification.VISIBILITY_PUBLIC)

        if (isFullScreenIntent) notifyBuilder.setFullScreenIntent(pendingIntent, true)


        val notification = notifyBuilder.build()
        notificationManager.notify(id, notification)
    }

    /**
     * s becomes the push text, and s2, the looked-up nickname, fills both the target and the
     * sender name fields.
     */
    private fun buildPushNotificationMessage(message: Message, s: String, s2: String): PushNotificationMessage {
        val notificationMessage = PushNotificationMessage()
        notificationMessage.pushContent = s
        // Maps the message's conversation type to RongPushClient's enum through its numeric value.
        notificationMessage.conversationType = RongPushClient.ConversationType.setValue(message.conversationType.value)
        notificationMessage.targetId = message.targetId
        notificationMessage.targetUserName = s2
        notificationMessage.senderId = message.senderUserId
        notificationMessage.senderName = s2
        // Recall notices are given the fixed object name "RC:RcNtf"; every other message keeps its
        // own.
        notificationMessage.objectName = if (message.content is RecallNotificationMessage) "RC:RcNtf" else message.objectName
        notificationMessage.pushFlag = "false"
        notificationMessage.toId = RongIMClient.getInstance().currentUserId
        // Marks the push as generated locally from a message rather than received from the server,
        // with the message uId as its push id.
        notificationMessage.sourceType = PushNotificationMessage.PushSourceType.LOCAL_MESSAGE
        notificationMessage.pushId = message.uId
        return notificationMessage
    }

    /**
     * A service that is not a NotificationManager gives null through as?, so nothing is cancelled.
     * Any Throwable is printed and swallowed.
     */
    fun cancelAllNotifications() {
        try {
            val notificationManager = AppContext.application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.cancelAll()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * id must match the one passed to notify, for example callNotifyId or an id returned by the
     * counter.
     */
    fun cancelNotification(context: Context, id: Int) {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.cancel(id)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Registers both channels with their display names "Other" and "Call". Below API 26 there are
     * no channels and this does nothing.
     */
    fun createChannels(context: Context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, OTHER_CHANNEL_ID, "Other", NotificationManager.IMPORTANCE_HIGH)
            createChannel(context, CALL_CHANNEL_ID, "Call", NotificationManager.IMPORTANCE_HIGH)
        }
    }

    /**
     * Every channel gets the same settings: no badge, blue light, no vibration, full content on
     * the lock screen, and a request to bypass Do Not Disturb.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(context: Context, ID: String, name: String, importance: Int) {
        val channel = NotificationChannel(ID, name, importance).apply {
            setShowBadge(false)
            enableLights(true)
            enableVibration(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC // 锁屏显示通知
            lightColor = Color.BLUE // 闪关灯的灯光颜色
            setBypassDnd(true) // 设置可以绕过，请勿打扰模式
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    const val checkOpNoThrowName = "checkOpNoThrow"
    const val opPostNotificationName = "OP_POST_NOTIFICATION"
    /**
     * The counter starts at 1, so it reaches these fixed ids only after 7836 automatically
     * numbered notifications.
     */
    val callNotifyId = 7837
    val messageNotifyId = 7838
}
