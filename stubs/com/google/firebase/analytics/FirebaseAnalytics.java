/*
 * Stand-in for Firebase Analytics: the real one sends to Google's servers through Play services,
 * which a JVM test host does not have. Events are kept in memory only (no network).
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean enabled = true;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) EVENTS.add(params == null ? name : name + " " + params);
    }

    /** Test-only: the events logged so far, as "name" or "name Bundle[{...}]". */
    public static List<String> loggedEventsForTest() {
        return new ArrayList<>(EVENTS);
    }
}
