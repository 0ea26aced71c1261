/*
 * Robolectric tests that sign a user in on the test backend, launch the app to MainActivity and
 * check what its start brings: the three-page bottom bar, the camera preview or audio ripple,
 * configuration, IM, chat storage and gifts, the VIP daily reward, location reporting, the
 * community notice, the message dot, update prompts, the do-not-disturb prompt and the gender or
 * avatar gate before a match. Each test drives the real screen by clicks, LiveEventBus posts and
 * permission answers, then polls shown dialogs or backend state with waitFor. Dialogs are searched
 * through nested fragments, so one shown by a page is found too. Several tests finish and relaunch
 * the screen to prove that a one-time step does not come back.
 */
package com.dalvario.vivi.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.global.GlobalState
import app.match.HomeFragment
import app.repo.GiftTask
import app.session.UserManager
import app.ui.dialog.DailyRewardDialog
import app.ui.dialog.GenderInvalidDialog
import app.ui.dialog.HeaderInvalidDialog
import app.ui.dialog.ModifyGenderDialog
import app.ui.dialog.PublicityDialog
import app.update.UpdateDialog
import app.viewmodel.MainViewModel
import com.dalvario.vivi.lite.R
import com.jeremyliao.liveeventbus.LiveEventBus
import io.message.chat.db.manager.ChatDatabaseManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Backend
import testing.Peer
import java.io.File
import java.util.Locale

/** The main screen and what its start brings, from the app's start with a stored user. */
class MainScreenJobsTest : AppTest() {
    /**
     * Clicks the bottom bar button with [id] and returns it; the click alone is what must move the
     * pager.
     */
    private fun MainActivity.tab(id: Int) = findViewById<RadioButton>(id).apply { click() }

    /**
     * The one HomeFragment directly under the activity; single() throws if Home's page is not
     * created yet or exists twice.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()

    /**
     * Depth-first flattening: for [A, B] where A has a child C, the result is [A, B] + all([C]) =
     * [A, B, C].
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    /** The dialog of type [T] that the screen (or one of its pages) shows. */
    private inline fun <reified T : DialogFragment> Activity.shown(): T? =
        all((this as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    @Test
    fun mainScreenHasThreeTabsHomeFirstAndBackKeepsTheApp() {
        signIn(Peer("Tabs"))
        val main = launch() as MainActivity
        val bar = main.findViewById<RadioGroup>(R.id.bottom_view)
        val pager = main.findViewById<ViewPager2>(R.id.fragment_content)
        // Bar order Message, Home, Mine matches pager indices 0, 1 and 2, and the screen opens on
        // index 1 with Home checked.
        assertEquals(listOf("Message", "Home", "Mine"), texts(bar))
        assertEquals(1, pager.currentItem)
        assertEquals(R.id.home, bar.checkedRadioButtonId)

        main.tab(R.id.message)
        assertEquals(0, pager.currentItem)
        main.tab(R.id.mine)
        assertEquals(2, pager.currentItem)
        // Posting the tab already shown must leave the pager where it is; posting Home must move
        // both the pager and the bar's checked button.
        LiveEventBus.get("main_tabByIndex", MainViewModel.Tab::class.java).post(MainViewModel.Tab.Mine)
        idle()
        assertEquals(2, pager.currentItem)
        LiveEventBus.get("main_tabByIndex", MainViewModel.Tab::class.java).post(MainViewModel.Tab.Home)
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(R.id.home, bar.checkedRadioButtonId)

        // Back on the main screen must not finish the activity.
        main.onBackPressed()
        idle()
        assertFalse(main.isFinishing)
    }

    @Test
    fun cameraPreviewShowsForVideoOnceAllowedAndTheRippleOtherwise() {
        signIn(Peer("Preview"))
        val main = launch() as MainActivity
        val texture = main.findViewById<View>(R.id.texture_view)
        val ripple = main.findViewById<View>(R.id.audio_container)
        // Reduces the two views to one label; "both" stands for both visible or both hidden, so
        // any state but exactly one visible fails.
        fun showing() = if (texture.visibility == View.VISIBLE && ripple.visibility != View.VISIBLE) "preview"
            else if (ripple.visibility == View.VISIBLE && texture.visibility != View.VISIBLE) "ripple" else "both"
        // Before the permission answer only the ripple shows; granting turns the preview on, and
        // Home's voice and video buttons switch between the two.
        assertEquals("ripple", showing())
        answerPermissions(main, true)
        assertEquals("preview", showing())
        main.home().findViewById<RadioButton>(R.id.voice).click()
        idle()
        assertEquals("ripple", showing())
        main.home().findViewById<RadioButton>(R.id.video).click()
        idle()
        assertEquals("preview", showing())
    }

    @Test
    fun startLoadsGiftsConfigurationImAndTheChatDatabase() {
        val me = signIn(Peer("Loader"))
        val main = launch()
        // The configuration arrives through GlobalState's live value; its version status is
        // expected to be "0".
        val config = waitFor("the configuration") { GlobalState.configurationLive.value }
        assertEquals("0", config.version!!.status)
        // The connection must be CONNECTED before the peer sends, so the text comes over the live
        // link and is then looked up in the chat database of the signed-in user.
        waitFor("the IM connection") { RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED } }
        val peer = Peer("Sender")
        peer.send(me.id, "RC:TxtMsg", """{"content":"hello"}""")
        val dao = ChatDatabaseManager.getManager(UserManager.getUserId()).chatDao
        waitFor("the message stored") { runBlocking { dao.getMessages(peer.id) }.takeIf { it.isNotEmpty() } }
        var pages: List<List<*>>? = null
        // observeForever needs no lifecycle owner; [pages] keeps the latest value, and one page of
        // 8 normal gifts is expected.
        GiftTask.pageNormalGifts.observeForever { pages = it }
        assertEquals(listOf(8), waitFor("the gift pages") { pages }.map { it.size })
        // The backend reports no newer version here, so no update dialog may show.
        assertNull(main.shown<UpdateDialog>()) // no newer version
    }

    @Test
    fun aVipUserGetsTheDailyRewardOnceADay() {
        val peer = Peer("Vip")
        // The purchase verifies a VIP product for the peer before sign-in; the token carries the
        // peer's loginId, so each peer's purchase differs.
        peer.post("google/payVerify", "userId" to peer.id,
            "signedData" to """{"productId":"com.dalvario.vivi.lite.v1","purchaseToken":"vip-${peer.loginId}"}""")
        signIn(peer)
        var main = launch()
        val reward = waitFor("the reward dialog") { main.shown<DailyRewardDialog>() }
        // The reward of 50 coins shows in the dialog and is credited both on the backend and in
        // the user loaded locally.
        assertEquals("50", reward.requireView().findViewById<TextView>(R.id.coins).text.toString())
        assertEquals(50, peer.post("user/getUserData", "userId" to peer.id).asJsonObject["userMoney"].asInt)
        assertEquals(50, UserManager.getOrLoadUser()!!.userMoney)
        reward.requireView().findViewById<View>(R.id.confirm).click()
        assertNull(main.shown<DailyRewardDialog>())

        // A second start on the same day gets the backend's refusal as a toast, no dialog, and the
        // balance stays at 50.
        main.finish()
        main = launch()
        assertEquals("VIP coins already received today", waitFor("the refusal") { lastToast() })
        assertNull(main.shown<DailyRewardDialog>())
        assertEquals(50, peer.post("user/getUserData", "userId" to peer.id).asJsonObject["userMoney"].asInt)
    }

    @Test
    fun aUserWithoutVipGetsNoDailyReward() {
        val peer = signIn(Peer("Plain"))
        val main = launch()
        assertNull(main.shown<DailyRewardDialog>())
        // Without a VIP purchase no dialog shows and the balance stays 0.
        assertEquals(0, peer.post("user/getUserData", "userId" to peer.id).asJsonObject["userMoney"].asInt)
    }

    /** The device's geocoder: the address of a fix near Lyon. */
    @Implements(Geocoder::class)
    class LyonGeocoder {
        /**
         * Shadow of Geocoder.getFromLocation: one address in France, FR, Lyon for any coordinates,
         * echoing the latitude and longitude asked; [max] is not used.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
            listOf(Address(Locale.US).apply {
                countryName = "France"; countryCode = "FR"; locality = "Lyon"; this.latitude = latitude; this.longitude = longitude
            })
    }

    /**
     * The peer's own profile on the backend; the tests read an empty country as no location sent.
     */
    private fun located(peer: Peer) = peer.post("user/getUserProfile", "userId" to peer.id, "id" to peer.id).asJsonObject

    @Test
    @Config(shadows = [LyonGeocoder::class])
    fun theDeviceLocationIsReportedOnlyWithPermission() {
        // A GPS fix at 45.76, 4.84 stamped now, set as the last known location for every launch in
        // this test.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.76; longitude = 4.84; time = System.currentTimeMillis() }
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val refused = signIn(Peer("Hidden"))
        var main = launch() as MainActivity
        // The screen asks twice, camera first and then location; both are refused.
        answerPermissions(main, false) // the camera
        answerPermissions(main, false) // the location

        main.finish()
        val allowed = signIn(Peer("Located"))
        // The second user's location permissions are granted before launch, so the fix is geocoded
        // by LyonGeocoder and stored without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = launch() as MainActivity
        val stored = waitFor("the location stored") { located(allowed).takeIf { it["country"].asString != "" } }
        assertEquals(listOf("France", "FR", "Lyon"), listOf("country", "countryCode", "city").map { stored[it].asString })
        // Read after the allowed user's location arrived, the refused user's country is still
        // empty.
        assertEquals("", located(refused)["country"].asString)
    }

    @Test
    fun theCommunityNoticeShowsOnceAndItsLinksOpenThePages() {
        signIn(Peer("Notice"))
        var main = launch()
        val notice = waitFor("the notice") { main.shown<PublicityDialog>() }
        val text = notice.requireView().findViewById<TextView>(R.id.policy)
        val shown = text.text as Spanned
        // Clicks each clickable span, then pairs the text it covers with the url extra of the
        // activity it started, giving a map from link text to page.
        val opened = shown.getSpans(0, shown.length, ClickableSpan::class.java).associate { span ->
            span.onClick(text)
            idle()
            shown.substring(shown.getSpanStart(span), shown.getSpanEnd(span)) to shadowOf(app).nextStartedActivity.getStringExtra("url")
        }
        assertEquals(mapOf("Terms of Service" to "http://app.example/terms.html", "Privacy Policy" to "http://app.example/privacy.html",
            "Community Guidelines" to "http://app.example/community.html"), opened)
        // Accepting closes the notice, and the relaunch below shows it no more.
        notice.requireView().findViewById<View>(R.id.accept).click()
        assertNull(main.shown<PublicityDialog>())

        main.finish()
        main = launch()
        assertNull(main.shown<PublicityDialog>())
    }

    @Test
    fun theMessagesTabShowsADotForATextOrAFriendRequest() {
        val me = signIn(Peer("Reader"))
        var main = launch()
        var dot = main.findViewById<View>(R.id.message_dot)
        waitFor("the IM connection") { RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED } }
        // Hidden until something unread arrives.
        assertFalse(dot.isShown)
        Peer("Texter").send(me.id, "RC:TxtMsg", """{"content":"hi"}""")
        waitFor("the dot for a text") { dot.isShown.takeIf { it } }

        main.finish()
        val asked = Peer("Asked")
        // The friend request is made before Asked signs in, so the dot must show at launch from
        // the pending request alone; the view is looked up again in the new activity.
        Peer("Asker").post("friendship/addUserFriendship", "toUserId" to asked.id)
        signIn(asked)
        main = launch()
        dot = main.findViewById(R.id.message_dot)
        waitFor("the dot for a friend request") { dot.isShown.takeIf { it } }
    }

    @Test
    fun anUpdatePromptShowsForANewerVersionAndAForcedOneStays() {
        signIn(Peer("Updater"))
        // The finally block clears both versions on the backend, so no later test sees an update
        // prompt.
        try {
            // A latest version with no minimum gives an optional prompt: cancelable, OK opens
            // WebActivity on the store page, and back dismisses it.
            Backend.post("test/appVersion", null, "latestVersion" to "1.1", "appDesc" to "Faster calls")
            var main = launch()
            val prompt = waitFor("the update dialog") { main.shown<UpdateDialog>() }
            assertTrue(texts(prompt.requireView()).containsAll(listOf("Faster calls", "New version")))
            assertTrue(prompt.isCancelable)
            prompt.requireView().findViewById<View>(R.id.btn_ok).click()
            val store = next<WebActivity>()
            assertEquals("https://play.google.com/store/apps/details?id=com.dalvario.vivi.lite", store.intent.getStringExtra("url"))
            store.finish()
            prompt.requireDialog().onBackPressed()
            idle()
            assertNull(main.shown<UpdateDialog>())

            // With a minimum version set the prompt is forced: not cancelable, and back leaves it
            // showing.
            Backend.post("test/appVersion", null, "latestVersion" to "1.2", "minVersion" to "1.1", "appDesc" to "Required")
            main.finish()
            main = launch()
            val forced = waitFor("the forced update dialog") { main.shown<UpdateDialog>() }
            assertTrue(texts(forced.requireView()).contains("Required"))
            assertFalse(forced.isCancelable)
            forced.requireDialog().onBackPressed()
            idle()
            assertTrue(forced.requireDialog().isShowing)
        } finally {
            Backend.post("test/appVersion", null, "latestVersion" to "", "minVersion" to "")
        }
    }

    @Test
    fun doNotDisturbOnAsksAtStartToTurnItOff() {
        val quiet = Peer("Quiet")
        quiet.post("user/saveChatStatus", "userId" to quiet.id, "status" to "0") // as Settings stores it
        signIn(quiet)
        val main = launch()
        val tip = main.getString(R.string.close_disturb_tip)
        // Every showing dialog whose views contain the close-disturb tip.
        fun prompts() = ShadowDialog.getShownDialogs().filter { it.isShowing && texts(it.window!!.decorView).contains(tip) }
        // single() requires exactly one prompt; its turn-off button is clicked.
        prompts().single().window!!.decorView.withText(main.getString(R.string.turn_off)).click()
        // The local user's status must become "1", then the backend's stored copy must agree.
        waitFor("do-not-disturb off") { UserManager.getOrLoadUser()!!.status.takeIf { it == "1" } } // once the backend took it
        assertEquals("1", stored(quiet)["status"].asString)
        assertTrue(prompts().isEmpty())

        main.finish()
        signIn(quiet)
        launch()
        // Once turned off, a new start shows no prompt.
        assertTrue(prompts().isEmpty())
    }

    /** Picks [image] in the gallery the app opened, as the user would. */
    private fun FragmentActivity.pickImage(image: File) {
        // Waits for a chooser started for a result and answers it with RESULT_OK and the file's
        // Uri, as a gallery would.
        val gallery = waitFor("the gallery") { shadowOf(this).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_CHOOSER } }
        shadowOf(this).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
    }

    /**
     * Writes a 64×64 PNG into the cache directory and returns the file.
     */
    private fun image(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun stored(peer: Peer) = peer.post("user/getUserData", "userId" to peer.id).asJsonObject

    @Test
    fun theReviewGateAsksForGenderOrAvatarBeforeAMatch() {
        // A girl with header status 2 meets the gender dialog; the second user, with status 3,
        // meets the avatar dialog.
        val refused = Peer("Gender", sex = "0")
        Backend.post("test/headerStatus", null, "userId" to refused.id, "headerStatus" to 2)
        signIn(refused)
        var main = launch() as MainActivity
        val gate = waitFor("the gender dialog") { main.shown<GenderInvalidDialog>() }
        gate.requireView().findViewById<View>(R.id.modify).click()
        val gender = waitFor("the gender choice") { main.shown<ModifyGenderDialog>() }
        gender.requireView().findViewById<View>(R.id.confirm).click()
        // Confirming with no gender chosen only toasts gender_not_be_empty.
        assertEquals(main.getString(R.string.gender_not_be_empty), lastToast())
        gender.requireView().findViewById<RadioButton>(R.id.boy).click()
        later()
        gender.requireView().findViewById<View>(R.id.confirm).click()
        // Choosing boy stores sex "1" on the backend, and the choice dialog closes.
        waitFor("the gender saved") { stored(refused).takeIf { it["sex"].asString == "1" } }
        waitFor("the choice closed") { (main.shown<ModifyGenderDialog>() == null).takeIf { it } }
        // With the gate passed, tapping Home's planet starts MatchActivity.
        main.home().findViewById<View>(R.id.planet).click()
        assertEquals(MatchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        main.finish()
        val photo = Peer("Avatar")
        Backend.post("test/headerStatus", null, "userId" to photo.id, "headerStatus" to 3)
        signIn(photo)
        main = launch() as MainActivity
        answerPermissions(main, false) // the camera
        val avatar = waitFor("the avatar dialog") { main.shown<HeaderInvalidDialog>() }
        avatar.requireView().findViewById<View>(R.id.upload).click()
        main.pickImage(image("face.png"))
        // Waits until the stored header is an uploaded file path that no longer carries the peer's
        // loginId, then checks the local user has the same header.
        val header = waitFor("the new avatar stored") { stored(photo)["userHeader"].asString.takeIf { it.contains("files/") && !it.contains(photo.loginId) } }
        assertEquals(header, UserManager.getOrLoadUser()!!.userHeader)
        waitFor("the avatar dialog closed") { (main.shown<HeaderInvalidDialog>() == null).takeIf { it } }
        main.home().findViewById<View>(R.id.planet).click()
        assertEquals(MatchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
