/*
 * Stand-in for the Facebook SDK's AppEventsLogger: app events go to Facebook's servers, out of
 * reach of a JVM test host. Events are kept in memory only (no network).
 */
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppEventsLogger {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        EVENTS.add(eventName);
    }

    /** Test-only: the event names logged so far. */
    public static List<String> loggedEventsForTest() {
        return new ArrayList<>(EVENTS);
    }
}
