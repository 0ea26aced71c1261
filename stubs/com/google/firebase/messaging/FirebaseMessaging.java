/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the real one needs Play services and
 * Google's servers, which a JVM test host does not have. The token is a plain id this stand-in
 * issues once per process; issuing it calls onNewToken of the app's messaging services (see
 * FirebaseMessagingService.deliver).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        String issued;
        synchronized (this) {
            issued = token == null ? token = "fcm-" + UUID.randomUUID() : null;
        }
        if (issued != null)
            for (FirebaseMessagingService s : FirebaseMessagingService.services(FirebaseApp.getInstance().getApplicationContext()))
                s.onNewToken(issued);
        return Tasks.forResult(token);
    }
}
