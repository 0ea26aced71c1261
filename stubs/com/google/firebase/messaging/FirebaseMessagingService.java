/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no message reaches a JVM test
 * host from Google's servers. A test or the backend replacement delivers one with deliver(): it
 * runs onMessageReceived of each service the app's manifest declares for the action
 * com.google.firebase.MESSAGING_EVENT, on the caller's thread.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Delivers a message to the app's messaging services. */
    public static void deliver(Context context, RemoteMessage message) {
        for (FirebaseMessagingService s : services(context)) s.onMessageReceived(message);
    }

    static List<FirebaseMessagingService> services(Context context) {
        List<FirebaseMessagingService> list = new ArrayList<>();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            try {
                FirebaseMessagingService s = (FirebaseMessagingService) Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                s.attachBaseContext(context.getApplicationContext());
                s.onCreate();
                list.add(s);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }
}
