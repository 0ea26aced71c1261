/*
 * Sends analytics events through one shared instance, using the application from AppContext as the
 * context. Plain actions go to Facebook app events and Firebase, or to Firebase alone. Sign-ups go
 * to Firebase and AppsFlyer, with the sign-up method attached to each.
 */
package app.repo;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AppContext;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns off the MissingPermission lint check for every method of the class.
 */
@SuppressLint("MissingPermission")
public final class AnalyticsTracker {
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    /**
     * Records the action through Facebook app events and in Firebase; use logFirebaseEvent to reach
     * Firebase alone.
     */
    public final void trackEvent(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        com.facebook.appevents.AppEventsLogger.newLogger(AppContext.getApplication()).logEvent(action);
        // A null parameter bundle logs the event under its name with no extra parameters.
        FirebaseAnalytics.getInstance(AppContext.getApplication()).logEvent(action, null);
    }

    public final void logFirebaseEvent(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        FirebaseAnalytics.getInstance(AppContext.getApplication()).logEvent(action, null);
    }

    public final void trackSignUp(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Bundle bundle = new Bundle();
        bundle.putString("method", type);
        // Firebase receives the method under the "method" key. AppsFlyer receives the same type
        // string under "af_registration_method" in a one-entry map.
        FirebaseAnalytics.getInstance(AppContext.getApplication()).logEvent("sign_up", bundle);
        AppsFlyerLib.getInstance().trackEvent(AppContext.getApplication(), "af_complete_registration", MapsKt.mapOf(kotlin.TuplesKt.to("af_registration_method", type)));
    }
}
