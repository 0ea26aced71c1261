/*
 * Routes each incoming RongIM message by its content type. Recall and hang-up commands clear the
 * pending call state, and call invites drive the incoming-call flow. Gift and text messages update
 * local conversation data and raise notifications, and other payloads are rebroadcast on
 * LiveEventBus channels. onReceived is the single entry point: it calls handleTargetMessage to
 * record a first contact, updateMessage to persist, and sendNotify to show either an in-app push
 * or a system notification. For an invite, the ringCall result decides between opening a call
 * screen at once (foreground) or going through startCallWithDelay, which may post a full-screen
 * call notification and store a pending intent in GlobalState.launchIntent.
 */
package app.im

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.NotificationTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.activity.ChatActivity
import com.dalvario.vivi.activity.MatchVideoActivity
import com.dalvario.vivi.activity.MatchVoiceActivity
import com.dalvario.vivi.activity.VideoActivity
import com.dalvario.vivi.activity.VoiceActivity
import com.dalvario.vivi.broadcast.NotificationBroadcast
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.im.content.CallStatusMessage
import com.dalvario.vivi.im.content.GiftMessage
import com.dalvario.vivi.lite.R
import app.core.AppContext.application
import app.conversation.toLocalMessage
import app.conversation.updateRongMessage as updateMessage
import app.chat.data.ChatDataManager
import app.global.GlobalState
import app.im.RongConfig.PushMessageType
import app.image.utils.GsonHelper
import app.image.utils.Logger
import app.manager.NotifyManager
import app.manager.PushHelper
import app.manager.RingManager
import app.model.CallChat
import app.model.CallCreate
import app.model.EventType
import app.model.GiftMessageHolder
import app.model.InviteInfo
import app.navigation.Navigator
import app.network.ApiClient
import app.picker.util.getAppScope
import app.picker.util.fromJson
import app.picker.util.CommonUtilsKt
import app.picker.util.launch
import app.picker.util.toDisplaySize
import app.picker.util.toJsonString
import app.repo.CallTask
import app.repo.CallTask.CallAction
import app.repo.MatchTask.Gender
import app.session.UserManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import io.rong.message.CommandNotificationMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.plus

class ReceiverListener : RongIMClient.OnReceiveMessageListener {


    /**
     * Branch order matters. A recall is matched before anything else, and the SYSTEM conversation
     * check runs before the type checks, so a TextMessage in a system conversation takes the
     * system branch and never reaches the text branch. Every matched branch returns true; only the
     * final else returns false.
     */
    override fun onReceived(message: Message?, i: Int): Boolean {
        val messageContent = message?.content
        Logger.logDebugFormat(message.toJsonString())
        when {
            messageContent is RecallNotificationMessage -> {
                // A recall clears the stored launch intent, so a later app open cannot resume the
                // withdrawn call. It also cancels the call notification, stops ringing and removes
                // the recall message from local storage.
                GlobalState.launchIntent = null
                NotifyManager.cancelNotification(
                    application,
                    NotifyManager.callNotifyId,
                )
                RingManager.instance.stopRinging()
                // message is non-null here because messageContent was read from it through a safe
                // call and matched a type.
                RongIMClient.getInstance().deleteMessages(intArrayOf(message!!.messageId), null)
                return true
            }

            message?.conversationType == Conversation.ConversationType.SYSTEM -> {
                if (messageContent is TextMessage) {
                    val content = messageContent.content
                    // Only a system text containing "add a friend", in any letter case, refreshes
                    // the message count; every system message is still stored and notified below.
                    if (content.contains("add a friend", ignoreCase = true)) {
                        GlobalState.refreshMessageCount()
                    }
                }
                // The local copy is built and announced before updateMessage persists the message
                // and sendNotify decides how to surface it.
                val localMessage = message!!.toLocalMessage()
                NotifyManager.notifyNewMessage(localMessage)
                message.updateMessage()
                sendNotify(message)
                return true
            }

            // Call status messages are persisted and notified but skip the first-contact step that
            // gifts and texts go through.
            messageContent is CallStatusMessage -> {
                message!!.updateMessage()
                sendNotify(message)
                return true
            }

            messageContent is InformationNotificationMessage -> {
                // Information notifications are published on the call-gift channel and then
                // deleted locally, so they do not stay in the stored history.
                handleTargetMessage(message!!)
                LiveEventBus.get<Any>(PushMessageType.CallGiftMessageType.name).post(messageContent)
                RongIMClient.getInstance().deleteMessages(intArrayOf(message.messageId), null)
                return true
            }

            messageContent is CommandNotificationMessage -> {
                val data = messageContent.data
                if (messageContent.name == CallAction.Invite.name) {
                    try {

                        // InviteInfo is parsed only when data is non-empty, so an empty payload
                        // sends a null channel name to ringCall. A parse error is swallowed by the
                        // catch below, and that invite is dropped.
                        val info = if (CommonUtilsKt.isNotEmpty(data)) {
                            data.fromJson<InviteInfo>()
                        } else null
                        getAppScope().launch {
                            val callCreate =
                                withContext(Dispatchers.IO) { ApiClient.apiService.ringCall(UserManager.userId, info?.channelName) }

                            callCreate?.apply {
                                // The channel name is saved before any UI decision, with an empty
                                // string when the server returned none.
                                ChatDataManager.saveCall2(channelName ?: "")
                            }
                            // callFrom "2" opens the direct call screen and any other value opens
                            // the matching screen. For example, callFrom "2" with the app in the
                            // background goes to sendEndNotify, and from there to a VoiceActivity
                            // or VideoActivity notification.
                            if (AppUtils.isAppForeground()) {
                                if (callCreate?.callFrom == "2") {
                                    endCall(callCreate)
                                } else {
                                    startMatch(callCreate)
                                }
                            } else {
                                if (callCreate?.callFrom == "2") {
                                    sendEndNotify(callCreate)
                                } else {
                                    sendWaitNotify(callCreate)
                                }
                            }
                        }

                    } catch (e: Exception) {
                    }
                } else {
                    // Every command notification other than Invite is rebroadcast on the call
                    // channel first; HangUp then also tears down local ringing state.
                    val messageType = PushMessageType.CallMessageType
                    LiveEventBus.get<Any>(messageType.name).post(messageContent)
                    if (messageContent.name == CallAction.HangUp.name) {
                        try {
                            GlobalState.launchIntent = null
                            NotifyManager.cancelNotification(application, NotifyManager.callNotifyId)
                            val data = messageContent.data

                            // A malformed payload yields null here, so channelName falls back to
                            // an empty string rather than aborting the hang-up.
                            val info = try {
                                GsonHelper.fromJsonType<InviteInfo>(data, CommandTypeToken().type)
                            } catch (e: Exception) {
                                null
                            }
                            val channelName = info?.channelName ?: ""
                            ChatDataManager.startCall(channelName)
                            getAppScope().launch {
                                RingManager.instance.stopRinging()
                            }
                            Logger.logInfoFormat("挂断 channelName = ${messageContent.data}")
                        } catch (e: Exception) {
                        }
                    }
                }
                // Invite and non-invite command notifications are both deleted locally once
                // handled.
                RongIMClient.getInstance()
                    .deleteMessages(intArrayOf(message!!.messageId), null)
                return true
            }

            messageContent is GiftMessage -> {
                handleTargetMessage(message!!)
                // The holder pairs the gift content with the sender's id, stored in its content
                // field, for the normal-gift channel.
                val giftMessage = GiftMessageHolder()
                giftMessage.giftMessage = messageContent
                giftMessage.content = message.targetId
                val normalMessageType = PushMessageType.NormalGiftMessageType
                LiveEventBus.get<Any>(normalMessageType.name).post(giftMessage)
                message.updateMessage()
                sendNotify(message)
                return true
            }

            messageContent is CommandMessage -> {
                // Only two command names are acted on. Any other CommandMessage still returns true
                // but is neither stored nor notified.
                when (messageContent.name) {
                    "Call_Chat" -> {
                        val data = messageContent.data
                        val callChat = try {
                            GsonHelper.fromJsonType<CallChat>(data, CallChatTypeToken().type)
                        } catch (e: Exception) {
                            null
                        }
                        // The message is persisted even when the CallChat payload fails to parse;
                        // only the event post depends on a successful parse.
                        message!!.updateMessage()
                        callChat?.let {
                            LiveEventBus.get<Any>("Call_Chat").post(it)
                        }
                    }

                    "call_praise" -> {
                        LiveEventBus.get<Any>("call_praise").post(true)
                    }
                }
                return true
            }

            messageContent is TextMessage -> {
                // Plain text from non-system conversations goes through the first-contact step,
                // persistence and notification.
                handleTargetMessage(message!!)
                message.updateMessage()
                sendNotify(message)
                return true
            }

            else -> return false
        }
    }

    /**
     * Subclassing TypeToken captures InviteInfo as a Type for the Gson-based helper.
     */
    private class CommandTypeToken : TypeToken<InviteInfo>()
    private fun sendEndNotify(callCreate: CallCreate?) {
        /**
         * Nothing happens until GlobalState is initialized. The bundle defaults token to an empty
         * string and price to "0", while totalTime may be null.
         */
        if (!GlobalState.isInitialized) {
            return
        }
        val bundle = bundleOf(
            "role" to EventType.TypeTwo.INSTANCE,
            "caller" to callCreate?.caller,
            "token" to (callCreate?.token ?: ""),
            "channelName" to (callCreate?.channelName ?: ""),
            "totalTime" to callCreate?.time,
            "price" to (callCreate?.price ?: "0")
        )
        startCallWithDelay(callCreate, bundle)
    }

    /**
     * Unlike sendEndNotify, this path has no initialization check and no token. It adds isWait and
     * the verified filter, and passes price without a default.
     */
    private fun sendWaitNotify(callCreate: CallCreate?) {
        val bundle = bundleOf(
            "role" to EventType.TypeTwo.INSTANCE,
            "caller" to callCreate?.caller,
            "channelName" to (callCreate?.channelName ?: ""),
            "totalTime" to callCreate?.time,
            "isWait" to true,
            "price" to callCreate?.price,
            "filter" to Gender.Verified.code
        )
        startCallWithDelay(callCreate, bundle)
    }

    private fun startCallWithDelay(callCreate: CallCreate?, intetn: Bundle) {
        // Below Android Q, the call screen is opened directly and a "CallActivityStart" event is
        // awaited for 1000 ms. If the event arrives, the fallback is skipped. On Q and later no
        // observer is added, isStartSuccess stays false, and the fallback runs with no delay.
        callCreate ?: return
        var isStartSuccess = false
        val handler = Handler(Looper.getMainLooper())
        // The observer and the delayed runnable both run on the main looper, so the flag is
        // written and read on the same thread.
        val observer = Observer<Any> {
            isStartSuccess = true
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            LiveEventBus.get<Any>("CallActivityStart").observeForever(observer)
            if (callCreate.callFrom == "2") {
                endCall(callCreate)
            } else {
                startMatch(callCreate)
            }
        }
        handler.postDelayed({
            // The observer is removed before the flag check, so the one-second window is the only
            // time a start event counts.
            LiveEventBus.get<Any>("CallActivityStart").removeObserver(observer)
            if (isStartSuccess) {
                return@postDelayed
            }
            // callType "1" selects voice and anything else video; callFrom "2" picks the direct
            // call activity, otherwise the matching one. For example, callFrom "1" with callType
            // "2" gives MatchVideoActivity.
            val target = if (callCreate.callFrom == "2") {
                if (callCreate.callType == "1") VoiceActivity::class.java else VideoActivity::class.java
            } else if (callCreate.callType == "1") MatchVoiceActivity::class.java else MatchVideoActivity::class.java
            showCallNotification(callCreate, intetn, target)
            val intent = if (callCreate.callType == "1") {
                Intent(
                    application,
                    if (callCreate.callFrom == "2") VoiceActivity::class.java else MatchVoiceActivity::class.java,
                )
            } else {
                Intent(
                    application,
                    if (callCreate.callFrom == "2") VideoActivity::class.java else MatchVideoActivity::class.java,
                )
            }
            intent.putExtras(intetn)
            // The intent carries the time it was built alongside the server's waitTime.
            intent.putExtra("createTime", System.currentTimeMillis())
            intent.putExtra("waitTime", callCreate.waitTime)
            // The intent is stored, not started; recall and hang-up clear it again.
            GlobalState.launchIntent = intent
        }, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) 1000L else 0L)
    }

    private fun endCall(callCreate: CallCreate?) {
        // Before initialization the call is not shown. Instead an end signal with code "6" is sent
        // to the caller, and nothing is sent at all if the caller has no user id.
        if (!GlobalState.isInitialized) {
            val uid = callCreate?.caller?.userId?.toString() ?: return
            CallTask.sendEnd(uid, callCreate?.channelName, "6")
            return
        }

        // The "endMatch" event is posted before the call screen opens.
        LiveEventBus.get<Any>("endMatch").post(1)
        if (callCreate?.callType == "1") {
            Navigator.openVoiceCall(
                EventType.TypeTwo.INSTANCE,
                callCreate?.caller,
                callCreate?.token ?: "",
                callCreate?.channelName ?: "",
                callCreate?.time,
                callCreate?.price ?: "0"
            )
        } else {
            Navigator.openVideoCall(
                EventType.TypeTwo.INSTANCE,
                callCreate?.caller,
                callCreate?.token ?: "",
                callCreate?.channelName ?: "",
                callCreate?.time,
                callCreate?.price ?: "0"
            )
        }
    }

    private fun startMatch(callCreate: CallCreate?) {
        // Opens the voice matching screen for callType "1", otherwise the video one, always with
        // the wait flag set and the verified filter.
        callCreate ?: return
        if (callCreate?.callType == "1") {
            Navigator.openVoiceMatch(
                EventType.TypeTwo.INSTANCE,
                callCreate?.caller,
                callCreate?.channelName ?: "",
                callCreate!!.time,
                true,
                callCreate.waitTime,
                callCreate.price ?: "0",
                Gender.Verified.code
            )
        } else {
            Navigator.openVideoMatch(
                EventType.TypeTwo.INSTANCE,
                callCreate?.caller,
                callCreate?.channelName ?: "",
                callCreate!!.time,
                true,
                callCreate.waitTime,
                callCreate.price ?: "0",
                Gender.Verified.code
            )
        }
    }

    /**
     * Builds a custom notification with accept and refuse buttons. Both PendingIntents use
     * callCreate.hashCode() as request code but differ in kind (broadcast and activity), and
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching earlier intent.
     */
    private fun showCallNotification(
        callCreate: CallCreate?,
        intetn: Bundle?,
        target: Class<*>
    ) {

        callCreate ?: return
        val remoteViews = RemoteViews(
            AppUtils.getAppPackageName(),
            R.layout.notifycation_call
        )
        val callExtra = callCreate.caller
        remoteViews.setTextViewText(R.id.name, callExtra?.nickName)
        remoteViews.setTextViewText(
            R.id.tip, StringUtils.getString(
                R.string.call_notification_text,
                if (callCreate.callType == "1") "voice" else "video"
            )
        )
        val refuseIntent = PendingIntent.getBroadcast(
            application,
            callCreate.hashCode(),
            Intent(application, NotificationBroadcast::class.java)
                .apply {
                    // The refuse broadcast action is prefixed with the package name and carries
                    // the caller id and channel so the call can be declined.
                    action = "${AppUtils.getAppPackageName()}." + "call_action_refuse"
                    putExtra("targetId", callExtra?.userId?.toString())
                    putExtra("channelName", callCreate.channelName)
                },
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
        remoteViews.setOnClickPendingIntent(
            R.id.refuse, refuseIntent
        )
        // A null bundle becomes an empty one, so the accept intent still carries the fromNotify
        // flag.
        val callExtras = intetn ?: Bundle()
        val acceptIntent = PendingIntent.getActivity(
            application,
            callCreate.hashCode(),
            Intent(application, target).apply {
                putExtras(callExtras)
                putExtra("fromNotify", true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
        remoteViews.setOnClickPendingIntent(
            R.id.accept, acceptIntent
        )
        // The fixed callNotifyId lets later posts replace this notification and lets recall and
        // hang-up cancel it.
        val call = NotifyManager.showNotification(
            application,
            title = "",
            content = "",
            contentView = remoteViews,
            id = NotifyManager.callNotifyId,
            channelId = "Call",
            extras = intetn,
            isFullScreenIntent = true,
            targetActivity = target,
        )
        // Ringing starts here and is stopped by the recall and hang-up branches.
        RingManager.instance.startRinging(true)

        // NotificationTarget puts the loaded avatar into R.id.head and re-posts the notification
        // under the same id, so the notification first shows without a picture.
        val notifyImageTarget = NotificationTarget(
            application,
            R.id.head,
            remoteViews,
            call,
            NotifyManager.callNotifyId
        )
        // The avatar is scaled to 40 display units square and circle-cropped.
        Glide.with(application)
            .asBitmap()
            .override(40.toDisplaySize(), 40.toDisplaySize())
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .load(callExtra?.userHeader)
            .into(notifyImageTarget)
    }


    private class CallChatTypeToken : TypeToken<CallChat>()

    /**
     * Holds the sender and message until the avatar bitmap arrives, then posts the text
     * notification with it.
     */
    private class SendNotifyImageTarget(
        private val userInfo: UserInfo,
        private val message: Message,
    ) : SimpleTarget<Bitmap>() {


        override fun onResourceReady(
            bigBitmap: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
            val text = userInfo.nickName
            val bitmap = bigBitmap
            val textContent = (message.content as? TextMessage)?.content
            val bundle = bundleOf("targetId" to message.targetId,)
            // The shared counter is bumped before posting, so each text notification gets a new id
            // and does not replace the previous one. For example, a counter of 5 posts with id 6.
            NotifyManager.notificationId++
            NotifyManager.showNotification(
                application,
                bitmap,
                title = text,
                content = textContent,
                id = NotifyManager.notificationId,
                channelId = "Message",
                extras = bundle,
                targetActivity = ChatActivity::class.java,
            )
        }
    }

    private fun sendNotify(message: Message) {
        // In the foreground, every message type becomes an in-app push. The later branches only
        // run in the background.
        if (AppUtils.isAppForeground()) {
            PushHelper.instance.showPush(application, message, 0)
            return
        }
        if (message.conversationType == Conversation.ConversationType.SYSTEM) {
            // System messages post a generic notification under the fixed id 0, so each new one
            // replaces the previous one.
            NotifyManager.showNotification(
                application,
                R.drawable.logo,
                title = StringUtils.getString(R.string.system_message),
                content = StringUtils.getString(R.string.have_new_system_message),
                id = 0,
                channelId = "Message",
                targetActivity = ChatActivity::class.java,
            )
            return
        }
        if (message.content is GiftMessage) {
            getAppScope().launch {
                // A missing user gives a null title; the gift notification is still posted.
                val userInfo = ChatDataManager.getUserSync(message.targetId)
                val text = userInfo?.nickName
                val textContent = StringUtils.getString(R.string.gift_notify)
                val bundle = bundleOf("targetId" to message.targetId)
                NotifyManager.notificationId++
                NotifyManager.showNotification(
                    application,
                    title = text,
                    content = textContent,
                    id = NotifyManager.notificationId,
                    channelId = "Message",
                    extras = bundle,
                    targetActivity = ChatActivity::class.java,
                )
            }
            return
        }
        // In the background, any content other than gift or text gets no notification.
        if (message.content !is TextMessage) {
            return
        }
        // The text notification is posted only from onResourceReady, so it appears only if the
        // avatar bitmap loads. Glide starts loads on the main thread.
        (getAppScope() + Dispatchers.Main).launch {

            // Without cached user info, no text notification is shown.
            val userInfo = ChatDataManager.getUserSync(message.targetId) ?: return@launch
            val notifyImageTarget = SendNotifyImageTarget(userInfo, message)
            Glide.with(application)
                .asBitmap()
                .override(40.toDisplaySize(), 40.toDisplaySize())
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .load(userInfo.userHeader)
                .into(notifyImageTarget)
        }
    }

    private fun handleTargetMessage(message: Message) {
        // A message without a target id is ignored. For a target with no existing connection, the
        // relation is saved, and "BuildShip" is also posted when UserManager.isPlayerTypeNonZero()
        // is true.
        val targetId = message.targetId ?: return
        if (!ChatDataManager.isConnected(targetId)) {
            ChatDataManager.saveRelation(targetId)
            if (UserManager.isPlayerTypeNonZero()) {
                LiveEventBus.get<Any>("BuildShip").post(targetId)
            }
        }
    }
}
