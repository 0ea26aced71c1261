package app.repo;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AppContext;

import h.d0.d.Intrinsics;
import h.x.e0;

@SuppressLint("MissingPermission")
public final class AnalyticsTracker {
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    /**
     * Records the action through e.l.f0.g_2.b and in Firebase; use logFirebaseEvent to reach
     * Firebase alone.
     */
    public final void trackEvent(String action) {
        Intrinsics.e(action, "action");
        e.l.f0.g_2.b.f(AppContext.getApplication()).d(action);
        FirebaseAnalytics.getInstance(AppContext.getApplication()).a(action, null);
    }

    public final void logFirebaseEvent(String action) {
        Intrinsics.e(action, "action");
        FirebaseAnalytics.getInstance(AppContext.getApplication()).a(action, null);
    }

    /**
     * Sends Firebase's sign_up event and the AppsFlyer registration event, both carrying the same
     * method string.
     */
    public final void trackSignUp(String type) {
        Intrinsics.e(type, "type");
        Bundle bundle = new Bundle();
        bundle.putString("method", type);
        FirebaseAnalytics.getInstance(AppContext.getApplication()).a("sign_up", bundle);
        AppsFlyerLib.getInstance().trackEvent(AppContext.getApplication(), "af_complete_registration", e0.e(h.TuplesKt.a("af_registration_method", type)));
    }
}
