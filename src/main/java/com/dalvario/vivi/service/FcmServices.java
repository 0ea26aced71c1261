/*
 * Firebase messaging service that turns data messages into local notifications and forwards new
 * tokens. A data message carrying targetActivity gets its optional JSON extras parsed into a
 * Bundle. It then posts either a notification opening that activity class directly, or a broadcast
 * notification naming the activity when the class is outside the app package or fails. Each posted
 * notification takes the next id from NotifyManager and records it in PendingIds. Notification
 * payloads are only logged.
 */
package com.dalvario.vivi.service;

import android.os.Bundle;

import app.picker.util.BundleMapKtKt;
import app.image.utils.GsonHelper;
import app.image.utils.Logger;

import app.manager.NotifyManager;
import app.push.PendingIds;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.apkfuns.logutils.Printer;
import com.blankj.utilcode.util.AppUtils;
import com.dalvario.vivi.lite.R;

import io.rong.push.PushManager;
import io.rong.push.PushType;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FcmServices extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");
        if (!data.isEmpty()) {
            Logger.getLogger(TAG).d("Message data payload: " + remoteMessage.getData());
            // Without targetActivity, a data payload is logged but no notification is posted.
            if (data.containsKey("targetActivity")) {
                String activityName = (String) data.get("targetActivity");
                String string = (String) data.get("extras");
                Bundle bundle = null;

                if (string != null) {
                    Map map = null;
                    try {
                        // Parse failures are swallowed, leaving bundle null, so the notification
                        // is still shown without extras.
                        map = (Map) GsonHelper.fromJsonType(string, (new MapTypeToken()).getType());
                    } catch (Exception ignored) {
                    }

                    if (map != null) {
                        bundle = BundleMapKtKt.toBundle(map);
                    }
                }

                Bundle bundle2 = bundle;
                // A null targetActivity value skips notifying entirely.
                if (activityName != null) {
                    try {
                        String app_name = AppUtils.getAppPackageName();
                        Intrinsics.checkNotNullExpressionValue(app_name, "getAppPackageName()");
                        // Case-sensitive prefix test against the package name: with package a.b,
                        // a.b.Main is loaded directly, while x.y.Main goes to the broadcast
                        // branch.
                        if (StringsKt.startsWith(activityName, app_name, false)) {
                            try {
                                Class<?> intentClass = Class.forName(activityName);
                                // The id is bumped before every notification, so each message gets
                                // a fresh id instead of replacing the last one; that same id is
                                // added to PendingIds below.
                                NotifyManager.INSTANCE.setNotificationId(NotifyManager.INSTANCE.getNotificationId() + 1);
                                // The channel defaults to other when the message has no channelId.
                                NotifyManager.INSTANCE.showNotification(this, (Integer) R.drawable.logo_round, R.mipmap.notify_icon, data.get("title"), null, data.get("body"), 1, null, null, NotifyManager.INSTANCE.getNotificationId(), (String) data.get("channelId") != null ? data.get("channelId") : "other", bundle2, false, false, intentClass);
                            } catch (Exception classError) {
                                NotifyManager.INSTANCE.setNotificationId(NotifyManager.INSTANCE.getNotificationId() + 1);
                                NotifyManager.INSTANCE.showBroadcastNotification(this, R.mipmap.ic_launcher_round, R.mipmap.notify_icon, data.get("title"), null, data.get("body"), 1, null, null, NotifyManager.INSTANCE.getNotificationId(), AppUtils.getAppPackageName() + ".notify_action", (String) data.get("channelId") != null ? data.get("channelId") : "other", bundle2, false, false, activityName);
                            }
                        } else {
                            NotifyManager.INSTANCE.setNotificationId(NotifyManager.INSTANCE.getNotificationId() + 1);
                            NotifyManager.INSTANCE.showBroadcastNotification(this, R.mipmap.ic_launcher_round, R.mipmap.notify_icon, data.get("title"), null, data.get("body"), 1, null, null, NotifyManager.INSTANCE.getNotificationId(), AppUtils.getAppPackageName() + ".notify_action", (String) data.get("channelId") != null ? data.get("channelId") : "other", bundle2, false, false, activityName);

                        }

                        // Skipped when an exception escapes the branches above; such errors are
                        // only logged.
                        PendingIds.items.add(NotifyManager.INSTANCE.getNotificationId());
                    } catch (Exception e) {
                        Logger.logInfo(e.getMessage());
                    }
                }
            }


        }


        if (remoteMessage.getNotification() != null) {
            Printer logWriter = Logger.getLogger(TAG);
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            logWriter.d("Message Notification Body: " + (notification != null ? notification.getBody() : null));
        }

    }


    @Override
    public void onNewToken(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        super.onNewToken(s);
        Logger.logInfo("new token received");
        // The refreshed token goes to the io.rong.push manager as an FCM token and is also stored
        // in the app's own PushManager.
        PushManager.getInstance().onTokenRefresh(this, PushType.GOOGLE_FCM);
        app.manager.PushManager.INSTANCE.setFcmToken(s);
    }

    public final String TAG = "FcmServices";
}
