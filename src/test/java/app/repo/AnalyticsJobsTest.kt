/*
 * Walks a Google sign-in from the pre-login screen to a tap on the main screen's planet button,
 * then compares the events each analytics library recorded, in order. The first attempt comes back
 * cancelled. The second succeeds once a system property names the peer's login id.
 */
package app.repo

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.appsflyer.AppsFlyerLib
import com.dalvario.vivi.activity.MainActivity
import com.dalvario.vivi.lite.R
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.Peer

class AnalyticsJobsTest : AppTest() {
    @Test
    fun eventsAreLoggedAtRegistrationSignInAndAMatchTap() {
        // Camera, audio and location permissions are all granted up front, so no permission prompt
        // stands between the steps.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val xan = Peer("Xan")
        val preLogin = launch()
        // no Google account on the device: the sign-in comes back cancelled
        preLogin.click(R.id.google)
        shadowOf(preLogin).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_CANCELED, null)
        later() // the button takes one tap a second
        // The property is set only around the successful attempt and cleared in finally, so it
        // cannot leak into other tests.
        System.setProperty("signin.google.account", xan.loginId)
        try {
            preLogin.click(R.id.google)
            shadowOf(preLogin).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent())
            next<MainActivity>()
        } finally {
            System.clearProperty("signin.google.account")
        }.click(R.id.planet)
        val events = listOf("Submit_registration", "First_Submit_registration", "Submit_registration", "match_click")
        // Facebook and Firebase must record the same four events in this order. AppsFlyer records
        // only the one login event with its google parameter.
        assertEquals(events, AppEventsLogger.loggedEventsForTest())
        assertEquals(events, FirebaseAnalytics.loggedEventsForTest())
        assertEquals(listOf("af_login {af_param_1=google}"), AppsFlyerLib.loggedEventsForTest())
    }
}
