/*
 * Tests the settings screens as reached from the Mine tab: privacy switches, do-not-disturb,
 * cache, update check, feedback, the about and web pages, and account security. Each test signs up
 * a Peer, opens settings with openSettings, acts through clicks and dialogs, and checks the
 * backend's stored user or test endpoints. Switch changes are sent to the backend, and the
 * switches are set from its reply, so the test polls for their new state. The update test resets
 * the backend's version setting in a finally block so later tests are not affected.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.update.UpdateDialog
import app.navigation.Navigator
import com.dalvario.vivi.lite.R
import com.google.gson.JsonObject
import io.common.widget.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Backend
import testing.Peer
import java.io.File

/** Settings: from the main screen's Mine tab, as a user reaches it. */
class SettingsJobsTest : AppTest() {
    /**
     * next() infers SettingActivity from the return type.
     */
    private fun openSettings(peer: Peer): SettingActivity {
        signIn(peer)
        val main = launch()
        main.findViewById<RadioButton>(R.id.mine).click()
        idle()
        main.click(R.id.setting)
        return next()
    }

    /**
     * Reads the user record with the peer's own token.
     */
    private fun Peer.stored(): JsonObject = post("user/getUserData", "userId" to id).asJsonObject

    private fun SettingActivity.switch(id: Int) = findViewById<SwitchView>(id)

    /**
     * The cast to AlertDialog gives access to its buttons. It fails if the latest dialog is of
     * another type.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun switchesShowTheStoredStateAndHideLocationDistanceOrAutoAcceptOnTheBackend() {
        val peer = Peer("Switches")
        // Seeds city "Lyon,n", showlocal "y" and matchAutoConfirm true, so the switches start as
        // location open, distance closed and auto open.
        peer.post("user/updateSetting", "userId" to peer.id, "city" to "Lyon,n", "matchAutoConfirm" to true, "showlocal" to "y")
        val settings = openSettings(peer)
        val ids = listOf(R.id.location_box, R.id.distance_box, R.id.auto_box, R.id.disturb_box)
        assertEquals(listOf(true, false, true, false), ids.map { settings.switch(it).isOpened })

        // each tap sends all three states as the switches show them: the next one waits for the reply to set its switch
        fun shown(vararg opened: Boolean) = waitFor("the switches set by the reply") { ids.take(3).map { settings.switch(it).isOpened }.takeIf { it == opened.toList() } }
        // An open location switch goes with a trailing "n" and a closed one with "y". Tapping it
        // closes it and stores ",y".
        settings.switch(R.id.location_box).click()
        shown(false, false, true)
        assertEquals(",y", peer.stored()["city"].asString)
        // The distance switch goes the same way: it opens and stores showlocal "n".
        settings.switch(R.id.distance_box).click()
        shown(false, true, true)
        assertEquals("n", peer.stored()["showlocal"].asString)
        settings.switch(R.id.auto_box).click()
        shown(false, true, false)
        assertFalse(peer.stored()["matchAutoConfirm"].asBoolean)
        // A new settings page must read the stored state back: location closed, distance open,
        // auto closed and disturb closed.
        val again = open<SettingActivity>(Intent(app, SettingActivity::class.java))
        waitFor("the stored state shown again") { ids.map { again.switch(it).isOpened }.takeIf { it == listOf(false, true, false, false) } }
    }

    @Test
    fun doNotDisturbIsConfirmedBeforeItIsTurnedOn() {
        val peer = Peer("Quiet")
        val settings = openSettings(peer)
        val disturb = settings.switch(R.id.disturb_box)
        disturb.click()
        assertTrue(texts(confirmDialog().window!!.decorView).contains(settings.getString(R.string.do_not_disturb_silences)))
        // Declining the confirmation leaves the switch off and status "1".
        confirmDialog().getButton(DialogInterface.BUTTON_NEGATIVE).click()
        idle()
        assertFalse(disturb.isOpened)
        assertEquals("1", peer.stored()["status"].asString)
        disturb.click()
        confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).click()
        waitFor("do-not-disturb on") { disturb.isOpened.takeIf { it } }
        // Do-not-disturb on is stored as status "0".
        assertEquals("0", peer.stored()["status"].asString)
        disturb.click()
        // Turning it off needs no confirmation, and status goes back to "1".
        waitFor("do-not-disturb off") { peer.stored().takeIf { it["status"].asString == "1" } }
        waitFor("the switch off") { (!disturb.isOpened).takeIf { it } }
    }

    @Test
    fun clearCacheEmptiesIt() {
        val peer = Peer("Cache")
        val cache = app.externalCacheDir!!
        // 1536 bytes plus the 512-byte nested file make 2048 bytes, which the page shows as
        // "2.0KB".
        File(cache, "a.bin").writeBytes(ByteArray(1536))
        File(cache, "dir").mkdirs()
        File(cache, "dir/b.bin").writeBytes(ByteArray(512))
        val settings = openSettings(peer)
        val size = settings.findViewById<TextView>(R.id.cache_text)
        assertEquals("2.0KB", size.text.toString())
        settings.click(R.id.clear_cache)
        assertEquals(settings.getString(R.string.clear_cache_success), lastToast())
        assertEquals("0.0B", size.text.toString())
        // Clearing also removes the subdirectory, so the cache directory is left empty.
        assertEquals(0, cache.listFiles()!!.size)
    }

    @Test
    fun checkForUpdateSaysLatestOrOffersTheNewVersion() {
        val settings = openSettings(Peer("Checker"))
        settings.click(R.id.update)
        // With no newer version on the backend, the check ends with the app_updatest toast.
        waitFor("the update check") { lastToast()?.takeIf { it == settings.getString(R.string.app_updatest) } }
        try {
            // Publishes version 1.1 with a description, which the update dialog must show.
            Backend.post("test/appVersion", null, "latestVersion" to "1.1", "appDesc" to "New filters")
            later()
            settings.click(R.id.update)
            val prompt = waitFor("the update dialog") { settings.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull() }
            assertTrue(texts(prompt.requireView()).contains("New filters"))
        } finally {
            // The finally block runs even if an assertion fails, so the backend's version setting
            // is always reset.
            Backend.post("test/appVersion", null, "latestVersion" to "")
        }
    }

    /** The text field whose hint reads [hint]. */
    private fun Activity.field(hint: Int): EditText {
        // Collects every view under v, each child subtree before its parent.
        fun all(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } + v else listOf(v)
        // single() fails unless exactly one EditText carries the hint.
        return all(window.decorView).filterIsInstance<EditText>().single { it.hint == getString(hint) }
    }

    @Test
    fun feedbackRefusesAnEmptyProblemAndStoresWhatIsTyped() {
        val peer = Peer("Feedback")
        val settings = openSettings(peer)
        settings.click(R.id.feedback)
        var feedback = next<FeedbackActivity>()
        feedback.field(R.string.contact_edit).setText("me@example.com")
        feedback.click(R.id.submit)
        // A contact without a problem text is refused with the input_feedback toast, and the page
        // stays open.
        assertEquals(feedback.getString(R.string.input_feedback), lastToast())
        assertFalse(feedback.isFinishing)

        later()
        // An empty contact is accepted once a problem is typed; it is stored as "".
        feedback.field(R.string.contact_edit).setText("")
        feedback.field(R.string.content_edit).setText("The video freezes")
        feedback.click(R.id.submit)
        waitFor("the first feedback sent") { feedback.isFinishing.takeIf { it } }

        later()
        settings.click(R.id.feedback)
        feedback = next()
        feedback.field(R.string.content_edit).setText("No sound in calls")
        feedback.field(R.string.contact_edit).setText("+33 6 12 34 56 78")
        feedback.click(R.id.submit)
        waitFor("the second feedback sent") { feedback.isFinishing.takeIf { it } }
        // The backend returns the peer's feedback in the order it was sent.
        val sent = Backend.post("test/feedback", null, "userId" to peer.id).asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("The video freezes" to "", "No sound in calls" to "+33 6 12 34 56 78"),
            sent.map { it["content"].asString to it["contact"].asString })
    }

    @Test
    fun aboutOpensTheLegalPagesInAWebPageWithTheToken() {
        val peer = Peer("About")
        val settings = openSettings(peer)
        settings.click(R.id.about)
        val about = next<AboutUsActivity>()
        // Pairs each about-page button with the page name it must load.
        val pages = listOf(R.id.terms to "terms", R.id.privacyPolicy to "privacy", R.id.communityGuidelines to "community", R.id.safety to "safety")
        for ((id, page) in pages) {
            about.click(id)
            val web = next<WebActivity>()
            val view = shadowOf(web.findViewById<WebView>(R.id.web_view))
            assertEquals("http://app.example/$page.html", view.lastLoadedUrl)
            assertEquals(peer.token, view.lastAdditionalHttpHeaders["token"])
            // later() lets the web page be handled before the next tap.
            later()
        }
    }

    @Test
    fun aWebPageHandsMarketLinksToTheSystemAndGoesBackInItsHistory() {
        val peer = Peer("Web")
        signIn(peer)
        Navigator.openWeb(launch(), "Help", "app.example/help.html")
        val web = next<WebActivity>()
        val view = web.findViewById<WebView>(R.id.web_view)
        val page = shadowOf(view)
        assertEquals("http://app.example/help.html", page.lastLoadedUrl)
        assertEquals(peer.token, page.lastAdditionalHttpHeaders["token"])
        assertTrue(texts(web.window.decorView).contains("Help"))
        page.pushEntryToHistory(page.lastLoadedUrl) // as the web view records a page it shows
        // A market link is handled by the client (it returns true) and sent to the system as an
        // ACTION_VIEW intent.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(view, "market://details?id=com.dalvario.vivi.lite"))
        val market = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.dalvario.vivi.lite", market.dataString)

        // An https link is loaded in the web view itself.
        page.webViewClient.shouldOverrideUrlLoading(view, "https://app.example/faq.html")
        assertEquals("https://app.example/faq.html", page.lastLoadedUrl)
        page.pushEntryToHistory(page.lastLoadedUrl)
        // Sends a full back press, key down then key up.
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { web.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        back()
        // With two history entries, the first back goes back once in the web view and keeps the
        // page open.
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)
        back()
        // The second back finishes the page.
        assertTrue(web.isFinishing)
    }

    @Test
    fun accountSecurityShowsTheIdAndOpensPasswordAndDeletion() {
        val peer = Peer("Account")
        val settings = openSettings(peer)
        settings.click(R.id.account)
        val account = next<AccountSecurityActivity>()
        // Polls until the account id appears among the screen's texts.
        waitFor("the id shown") { texts(account.window.decorView).takeIf { peer.id in it } }
        account.click(R.id.changePassword)
        // Change password starts RestPasswordActivity.
        assertEquals(RestPasswordActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        later()
        account.click(R.id.delete_account)
        val confirm = confirmDialog()
        assertTrue(texts(confirm.window!!.decorView).contains(account.getString(R.string.delete_account_tip)))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).click() // Cancel
        idle()
        // The account still exists, so the backend answers "0".
        assertEquals("0", Backend.call("user/getUserData", peer.token, "userId" to peer.id)["code"].asString)
        later()
        account.click(R.id.delete_account)
        confirmDialog().getButton(DialogInterface.BUTTON_NEGATIVE).click() // Delete
        next<PreLoginActivity>()
        // After deletion the backend no longer answers "0" for this account.
        assertFalse(Backend.call("user/getUserData", peer.token, "userId" to peer.id)["code"].asString == "0")
    }
}
