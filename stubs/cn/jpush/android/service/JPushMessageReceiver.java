/*
 * Stand-in for JPush's JPushMessageReceiver: no JPush message reaches a JVM test host. A test or
 * the backend replacement delivers one with deliverMessage / deliverNotification, which run the
 * callbacks of each receiver the app's manifest declares for the action
 * cn.jpush.android.intent.RECEIVE_MESSAGE, on the caller's thread. Opening a notification starts
 * the app's launch activity unless the receiver overrides that.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Delivers a custom (in-app) message to the app's receivers. */
    public static void deliverMessage(Context context, CustomMessage message) {
        for (JPushMessageReceiver r : receivers(context)) r.onMessage(context, message);
    }

    /** Delivers a notification to the app's receivers: arrived, or opened by the user. */
    public static void deliverNotification(Context context, NotificationMessage message, boolean opened) {
        for (JPushMessageReceiver r : receivers(context)) {
            if (opened) r.onNotifyMessageOpened(context, message);
            else r.onNotifyMessageArrived(context, message);
        }
    }

    public static List<JPushMessageReceiver> receivers(Context context) {
        List<JPushMessageReceiver> list = new ArrayList<>();
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                list.add((JPushMessageReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }
}
