package com.dalvario.vivi.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.global.GlobalState
import app.manager.NotifyManager
import app.manager.RingManager
import app.picker.util.appScope
import app.picker.util.launch
import app.repo.CallTask
import app.repo.RtcTask
import com.blankj.utilcode.util.AppUtils

/**
 * Clicks on the app's notifications: "<package>.call_action_refuse" (the refuse button of an incoming call:
 * targetId, channelName) refuses the call; "<package>.notify_action" opens the activity named by the
 * targetActivity extra with the notification's extras.
 */
class NotificationBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "${AppUtils.getAppPackageName()}.call_action_refuse" -> {
                NotifyManager.cancelNotification(context, NotifyManager.callNotifyId)
                RingManager.instance.stopRinging()
                // The call screen waiting to open for this call is dropped.
                GlobalState.launchIntent = null
                // As the call screen's refuse: the call ends on the backend (reason 2), then the caller is told.
                launch(appScope) { RtcTask.cancelCall(intent.getStringExtra("channelName") ?: "", 2) }
                val targetId = intent.getStringExtra("targetId") ?: return
                CallTask.sendRefuse(targetId, intent.getStringExtra("channelName"))
            }

            "${AppUtils.getAppPackageName()}.notify_action" -> {
                val target = intent.getStringExtra("targetActivity") ?: return
                context.startActivity(Intent().setClassName(context, target).apply {
                    intent.extras?.let { putExtras(it) }
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }
}
