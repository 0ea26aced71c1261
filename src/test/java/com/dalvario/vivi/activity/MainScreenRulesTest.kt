/*
 * Robolectric tests of two start-up edge cases. With location permission granted but both
 * providers off, the screen asks to open the location settings; with a fix but no address from the
 * geocoder, the fix is kept locally and no country reaches the backend. A tap on the gender gate's
 * content goes through the gallery chooser and uCrop's crop screen, and the cropped image is
 * stored as the avatar before the gate closes.
 */
package com.dalvario.vivi.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.GenderInvalidDialog
import com.dalvario.vivi.lite.R
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Robolectric
import testing.Backend
import java.io.File
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import app.session.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.Peer

/** The rules the main screen's start-up jobs rest on. */
class MainScreenRulesTest : AppTest() {
    /**
     * The country of the peer's own profile on the backend.
     */
    private fun country(peer: Peer) = peer.post("user/getUserProfile", "userId" to peer.id, "id" to peer.id).asJsonObject["country"].asString

    @Test
    fun locationAsksToTurnServicesOnAndSendsNothingWithoutAnAddress() {
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // Permissions granted and both providers off, so only the services check can stop the
        // location step.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val off = signIn(Peer("Off"))
        var main = launch()
        val settings = waitFor("the location settings") { shadowOf(main).nextStartedActivityForResult }
        // Pairing action and request code compares both in one assertion.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS to 0x9527, settings.intent.action to settings.requestCode)

        // services on and a fix, but the geocoder knows no address: the fix is kept, nothing is sent
        main.finish()
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis() })
        val unknown = signIn(Peer("Unknown"))
        main = launch()
        // UserManager.location holds the fix with its exact coordinates.
        waitFor("the fix kept") { UserManager.location?.takeIf { it.latitude == 48.85 && it.longitude == 2.35 } }
        // Neither user gets a country: one had no services, the other no address.
        assertEquals("" to "", country(off) to country(unknown))
    }

    @Test
    fun theGenderGatesUploadStoresTheCroppedPhoto() {
        val peer = Peer("Cropped")
        Backend.post("test/headerStatus", null, "userId" to peer.id, "headerStatus" to 2)
        signIn(peer)
        val main = launch() as FragmentActivity
        answerPermissions(main, false) // the camera
        // Only direct fragments are searched, and being added is enough here.
        val gate = waitFor("the gender dialog") { main.supportFragmentManager.fragments.filterIsInstance<GenderInvalidDialog>().firstOrNull() }
        // Tapping the content, not a button, opens the gallery chooser.
        gate.requireView().findViewById<View>(R.id.content).click()
        val gallery = waitFor("the gallery") { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_CHOOSER } }
        // An 80×60 PNG in the cache directory, handed back as the picked image.
        val photo = File(app.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = waitFor("the crop screen") { shadowOf(main).nextStartedActivityForResult }
        // Robolectric only records started activities, so the crop screen is built here from the
        // intent the app started.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        // Flattens the view tree, children before their parent.
        fun all(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } + v else listOf(v)
        all(cropper.window.decorView).filterIsInstance<Button>().single { it.text == "Crop" }.click()
        // Hands the cropper's result code and intent back to the main screen as the crop's result.
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        val header = waitFor("the cropped avatar stored") {
            peer.post("user/getUserData", "userId" to peer.id).asJsonObject["userHeader"].asString.takeIf { !it.contains(peer.loginId) }
        }
        // The header is the failure message, shown if it lacks "/files/".
        assertTrue(header, header.contains("/files/"))
        // The gate is removed once the cropped avatar is stored.
        waitFor("the dialog closed") { gate.isAdded.takeIf { !it } }
    }
}
