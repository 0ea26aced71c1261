/*
 * Stand-in for the AppsFlyer SDK (5.x, with trackEvent): attribution needs AppsFlyer's servers,
 * out of reach of a JVM test host. Events are kept in memory only (no network).
 */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        EVENTS.add(eventValues == null ? eventName : eventName + " " + eventValues);
    }

    /** Test-only: the events tracked so far, as "name" or "name {key=value, ...}". */
    public static List<String> loggedEventsForTest() {
        return new ArrayList<>(EVENTS);
    }
}
