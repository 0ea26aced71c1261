/*
 * Stand-in for JPush's JPushInterface: JPush needs its native library and servers, which a JVM
 * test host does not have. init() issues the registration id, a plain id once per process, and
 * reports it to the app's receivers' onRegister (see service.JPushMessageReceiver.deliver*).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

public class JPushInterface {
    private static String registrationId = "";
    private static BasicPushNotificationBuilder defaultBuilder;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        synchronized (JPushInterface.class) {
            if (!registrationId.isEmpty()) return;
            registrationId = "jpush-" + UUID.randomUUID();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (JPushMessageReceiver r : JPushMessageReceiver.receivers(app)) r.onRegister(app, registrationId);
        });
    }

    public static synchronized void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }
}
