/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (no FCM on a JVM test host; see
 * FirebaseMessagingService.deliver). Built from a Bundle of strings: each entry is a data pair,
 * except "gcm.notification.body", which makes the notification part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String BODY = "gcm.notification.body";
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet())
            if (!key.equals(BODY)) data.put(key, String.valueOf(bundle.get(key)));
        notification = bundle.containsKey(BODY) ? new Notification(bundle.getString(BODY)) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
