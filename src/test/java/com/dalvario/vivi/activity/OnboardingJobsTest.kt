/*
 * Walks a new account through FillInfoActivity's onboarding pages: nickname, birthday, gender and
 * avatar. At each step the test checks the refusal toasts and the pager position. A Google account
 * is first registered on the backend with a provider picture. A system property makes the app's
 * Google sign-in return that account, and the sign-in result is fed back to the pre-login
 * activity. The test ends by comparing the backend's stored profile with what was entered. An
 * @After hook clears the sign-in property so later tests do not see it.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import com.dalvario.vivi.lite.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.Backend
import testing.Peer
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import javax.imageio.ImageIO

/** Completing the profile of a new account (the onboarding pages of FillInfoActivity). */
class OnboardingJobsTest : AppTest() {

    @After
    fun signOutOfTheStandIn() {
        // Removes the account property set in the test, so other tests do not sign in as this
        // account.
        System.clearProperty("signin.google.account")
    }

    /**
     * Writes a black 64×48 PNG into the app's cache directory and returns the file.
     */
    private fun picture(name: String) = File(app.cacheDir, name).also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** A picture the sign-in provider holds for the account: uploaded to the backend's files as another client would. */
    private fun providerPicture(): String {
        // A new account with no profile (Peer(null)) is enough to obtain an upload token.
        val upload = Peer(null).let { it.post("index/ossToken", "userId" to it.id).asJsonObject["token"].asString }
        // The key gets a nanoTime suffix so each run uploads to a new file name.
        val connection = URL(Backend.baseUrl + "upload?token=$upload&key=provider-${System.nanoTime()}.png").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/octet-stream")
        connection.outputStream.use { it.write(picture("provider.png").readBytes()) }
        // Takes the first "url" value out of the JSON reply by cutting text between the key and
        // the next quote.
        return connection.inputStream.reader().readText().substringAfter("\"url\":\"").substringBefore('"')
    }

    @Test
    fun completeTheProfileOfANewAccount() {
        // Creates another account that already holds "Taken Name", so the nickname step can be
        // refused.
        Peer("Taken Name")
        val avatar = providerPicture()
        val loginId = "g-${System.nanoTime()}"
        // Registers the Google login with the uploaded picture as its header. The returned id is
        // used to read the profile at the end.
        val id = Backend.post("login/otherUserLogin", null, "appLoginId" to loginId, "type" to "google", "userHeader" to avatar)
            .asJsonObject["id"].asString
        System.setProperty("signin.google.account", loginId)
        val pre = launch()
        pre.click(R.id.google)
        // The sign-in request is taken from the activity's pending results and answered with
        // RESULT_OK and an empty intent.
        val request = shadowOf(pre).nextStartedActivityForResult.intent
        // Clears the queue so that next<FillInfoActivity>() sees only what the sign-in result
        // starts.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(pre).receiveResult(request, Activity.RESULT_OK, Intent())
        val fill = next<FillInfoActivity>()
        val pager = fill.findViewById<ViewPager2>(R.id.viewPager)
        fun page(): View = fill.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView() // the page shown
        // later() runs before and after the tap so the click and its effects are handled. The
        // toast is checked only when one is expected.
        fun nextPage(toast: String? = null) {
            later()
            page().findViewById<View>(R.id.next).click()
            if (toast != null) assertEquals(toast, lastToast())
            later()
        }

        // Next with an empty nickname shows "Set your nickname" and stays on page 0.
        nextPage("Set your nickname")
        page().findViewById<EditText>(R.id.nickName).setText("Taken Name")
        // The taken nickname is refused, so the pager remains on page 0.
        nextPage()
        assertEquals(0, pager.currentItem)
        page().findViewById<EditText>(R.id.nickName).setText("Nora New")
        nextPage()
        // The nickname check goes to the backend, so the move to page 1 is polled for.
        waitFor("the name accepted") { pager.currentItem.takeIf { it == 1 } }

        fun birthday(year: Int) {
            later()
            page().findViewById<View>(R.id.age).click()
            (dialog().findViewById<View>(R.id.wdp_picker) as android.view.ViewGroup).getChildAt(0).let { (it as NumberPicker).value = year }
            dialog().withText("Ok").click()
        }
        birthday(2000)
        // A year ten years back gives an age under 18. It is refused with the toast below and
        // leaves no birthday set.
        birthday(Calendar.getInstance().get(Calendar.YEAR) - 10)
        assertEquals("You must be 18 or older", lastToast())
        // Because the under-age date was refused, next still asks for a birthday.
        nextPage("Set your birthday")
        birthday(2000)
        nextPage()
        assertEquals(2, pager.currentItem)

        nextPage("Choose your gender")
        // Choosing female makes the stored sex "0", as the final assertion expects.
        page().findViewById<RadioButton>(R.id.female).isChecked = true
        nextPage()
        assertEquals(3, pager.currentItem)

        // The provider's picture was taken over as the avatar; the user picks another.
        waitFor("the provider's picture uploaded") { fill.getViewModel().avatarUrl.takeIf { it.isNotEmpty() } }
        page().findViewById<View>(R.id.header).click()
        pickPicture(fill, picture("me.png"))
        // Polls for a toast that starts with "Profile photo", then checks that it reports the
        // upload as done.
        assertEquals("Profile photo uploaded", waitFor("the upload") { lastToast()?.takeIf { it.startsWith("Profile photo") } })
        val picked = fill.getViewModel().avatarUrl
        // The picked photo must replace the provider's URL, not keep it.
        assertNotEquals(avatar, picked)

        nextPage()
        // The last Next leaves onboarding for the main screen.
        assertEquals(MainActivity::class.java, next<Activity>().javaClass)
        val profile = Backend.post("user/getUserData", null, "userId" to id).asJsonObject
        // The expected age is the current year minus 2000, the birth year picked, as a string.
        assertEquals(listOf("Nora New", "0", "${Calendar.getInstance().get(Calendar.YEAR) - 2000}", picked),
            listOf("nickName", "sex", "age", "userHeader").map { profile[it].asString })
    }
}
