package com.dalvario.vivi.activity

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import app.session.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.Peer

/** The rules the main screen's start-up jobs rest on. */
class MainScreenRulesTest : AppTest() {
    private fun country(peer: Peer) = peer.post("user/getUserProfile", "userId" to peer.id, "id" to peer.id).asJsonObject["country"].asString

    @Test
    fun locationAsksToTurnServicesOnAndSendsNothingWithoutAnAddress() {
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val off = signIn(Peer("Off"))
        var main = launch()
        val settings = waitFor("the location settings") { shadowOf(main).nextStartedActivityForResult }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS to 0x9527, settings.intent.action to settings.requestCode)

        // services on and a fix, but the geocoder knows no address: the fix is kept, nothing is sent
        main.finish()
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis() })
        val unknown = signIn(Peer("Unknown"))
        main = launch()
        val fix = waitFor("the fix") { UserManager.location }
        assertEquals(48.85 to 2.35, fix.latitude to fix.longitude)
        assertEquals("" to "", country(off) to country(unknown))
    }
}
