package com.dalvario.vivi.activity

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.match.HomeFragment
import app.match.MatchedFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalvario.vivi.lite.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Backend
import testing.Peer
import java.util.concurrent.CompletableFuture

/**
 * Base of the random match tests: camera and microphone granted, partners searching through match/match (every user
 * made here is kept out of the match queue afterwards, so that no later search meets it), a match call reached as
 * the app reaches it, and the screens' waits, taps and dialogs.
 */
abstract class MatchAppTest : AppTest() {
    private val users = mutableListOf<Peer>()

    @Before
    fun grantCameraAndMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Every user made here is suspended from matching (three violation reports), then taken out of the queue: a search
     * that the test's app still had on its way can then meet no later test's user.
     */
    @After
    fun leaveQueue() {
        val judge = Peer(null)
        for (user in users) {
            val reported = Backend.post("test/violations", null, "userId" to user.id).asJsonArray.size()
            repeat(3 - reported % 3) { judge.post("index/addViolation", "violationUserId" to user.id, "imgUrls" to "", "callId" to "") }
            user.post("match/exitMatch", "channelName" to "")
        }
    }

    /** A user made on the backend (sex "0" a girl, "1" a boy), kept out of the queue after the test. */
    fun user(name: String, sex: String): Peer = Peer(name, sex).also { users += it }

    /** [peer] searches (video "2" / voice "1"; filter 0 girls, 1 boys, 2 both); the reply once paired or given up. */
    fun search(peer: Peer, callType: Int = 2, filter: Int = 2, country: String = ""): CompletableFuture<JsonObject> =
        CompletableFuture.supplyAsync {
            peer.post("match/match", "callType" to callType, "filter" to filter, "country" to country).asJsonObject
        }

    /** The reply of a search, the app running meanwhile (it may be the one that [peer] is to meet). */
    fun CompletableFuture<JsonObject>.reply(): JsonObject = waitFor("a search's reply", 8000) { getNow(null) }

    /** Buys coins for [peer] as a finished purchase would (the product's coins: lite.001 60, lite.002 320). */
    fun buyCoins(peer: Peer, product: String = "com.dalvario.vivi.lite.002") =
        peer.post("google/payVerify", "signedData" to """{"productId":"$product","purchaseToken":"${peer.loginId}-${System.nanoTime()}"}""")

    fun money(peer: Peer): Int = peer.post("user/getUserData", "userId" to peer.id).asJsonObject["userMoney"].asInt

    /** The command (name, data) that an IM message a partner polled carries. */
    fun command(message: JsonObject): JsonObject = JsonParser.parseString(message["content"].asString).asJsonObject

    fun rtcMembers(channel: String): List<String> =
        Backend.post("rtc/members", null, "channel" to channel).asJsonArray.map { it.asString }

    /** The fragments under [manager], children included. */
    fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The shown fragment (or dialog fragment) of type [T] under this activity, waiting for it. */
    inline fun <reified T : Fragment> FragmentActivity.fragment(): T =
        await(T::class.java.simpleName) { all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null } }

    /** The texts of the latest plain dialog shown (DialogFactory's). */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: listOf()

    /** Taps a button (DialogInterface.BUTTON_POSITIVE...) of the latest alert dialog. */
    fun tapDialog(which: Int) {
        frames() // the dialog drawn before a finger taps it
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).click()
        frames()
    }

    /** The row (of a list under [root], the innermost one) that shows [text], once laid out. */
    fun row(root: View, text: String): View = await("row $text") { rows(root).firstOrNull { text in texts(it) } }

    private fun rows(v: View): List<View> = when (v) {
        is RecyclerView -> v.children.flatMap { rows(it).ifEmpty { listOf(it) } }.toList()
        is ViewGroup -> v.children.flatMap { rows(it) }.toList()
        else -> listOf()
    }

    lateinit var match: MatchActivity

    /**
     * The app started, the signed-in user and [partner] matched from Home's search, the match accepted and the
     * partner joined: the match call screen (video, or voice) as MatchActivity opens it. From here frames wait for
     * the clock ([frames]), or the running animations would advance it and end the call's countdown at once.
     */
    fun matchCall(partner: Peer, voice: Boolean = false): MatchRtcActivity<*> {
        val home = home()
        waitFor("IM connected") { RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED } }
        if (voice) home.requireView().findViewById<RadioButton>(R.id.voice).click()
        home.binding.rootView.click()
        match = next()
        return meet(partner, voice)
    }

    /** [partner] meets the user's search on [match], the match accepted and the partner joined: the call screen. */
    fun meet(partner: Peer, voice: Boolean = false): MatchRtcActivity<*> {
        val channel = search(partner, callType = if (voice) 1 else 2).reply()["channelName"].asString
        val matched = match.fragment<MatchedFragment>().also { frames() } // laid out (after a call, frames wait for the clock)
        matched.binding.timeText.click()
        waitFor("the caller in the channel") { rtcMembers(channel).takeIf { it.size == 1 } }
        ShadowChoreographer.setPaused(true)
        Backend.post("rtc/join", null, "channel" to channel, "uid" to partner.id)
        // drawn (its first frames) before a finger can tap it
        return open<MatchRtcActivity<*>>(await("the call screen", 10_000) { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }).also { frames() }
    }

    /** As waitFor, with frames run as well (in a call, frames wait for the clock). */
    fun <T : Any> await(what: String, timeoutMs: Long = 5000, done: () -> T?): T = waitFor(what, timeoutMs) { frames(1); done() }

    /** Runs [n] frames (layout, animations) on the fake clock. */
    fun frames(n: Int = 3) = repeat(n) { later(17) }

    /** The app started to its main screen, and the Home tab's fragment. */
    fun home(): HomeFragment = (launch() as MainActivity).fragment()
}
