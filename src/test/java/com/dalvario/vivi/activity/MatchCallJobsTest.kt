/*
 * Drives the match call screens end to end against the test backend. Each test signs one user in,
 * opens a call with a second user through the MatchAppTest helpers, then taps views and checks
 * both the screen and the backend. The partner's side is played from the test: it posts rtc/join
 * and rtc/leave for the partner's uid, sends RC:CmdNtf commands from the partner's account and
 * polls the partner's messages. Time is moved explicitly with frames, later and Thread.sleep,
 * because the call's counter, exit delay and end timers depend on it. The coin checks assume
 * buyCoins leaves 320 coins, which the asserted balances bear out.
 */
package com.dalvario.vivi.activity

import android.content.DialogInterface
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.login.widget.ReportView
import app.manager.ConfigStore
import app.match.MatchedFragment
import app.ui.dialog.BeautyDialog
import app.ui.dialog.GiftSelectDialog
import app.ui.dialog.MatchDelayDialog
import app.ui.dialog.QuickChargeDialog
import app.ui.dialog.RechargeDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.progress.MatchProgressView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowChoreographer
import testing.Backend

/** The match call's jobs: the call screens MatchVideoActivity and MatchVoiceActivity. */
class MatchCallJobsTest : MatchAppTest() {
    /**
     * The call screen keeps its channel in the "channelName" extra. The tests use it to ask the
     * backend for the channel's members and to match commands and reports to this call.
     */
    private val MatchRtcActivity<*>.channel get() = intent.getStringExtra("channelName")!!

    /**
     * Text of the first dialog shown when a paid action lacks coins. sendGift and extendMatchTime
     * wait for it.
     */
    private val balanceDialog = "Your balance is not enough. Recharge now?"

    @Test
    fun enterMatchCallAsCaller() {
        signIn(user("Sue", "0"))
        // voice = true gives the voice screen. followAndAddFriend casts a call opened without it
        // to MatchVideoActivity.
        val call = matchCall(user("Tom", "1"), voice = true)
        assertTrue(call is MatchVoiceActivity)
        frames()
        assertTrue("Tom" in texts(call.window.decorView))
        // The progress bar's max is the call's length in seconds. It is 60 at the start, and
        // extending the call raises it.
        assertEquals("the match's minute", 60, call.findViewById<MatchProgressView>(R.id.progress).max)
        val exit = call.findViewById<View>(R.id.exit)
        // exit stays unclickable until the call has run three seconds. The wait ends once it turns
        // clickable, and the counter then reads 00:00:03.
        assertFalse("no exit in the first seconds", exit.isClickable)
        await("three seconds of call") { exit.takeIf { it.isClickable } }
        assertTrue(texts(call.window.decorView).contains("00:00:03"))
    }

    @Test
    fun answerMatchInvitationAsCallee() {
        val me = signIn(user("Xia", "0"))
        val yan = user("Yan", "1")
        home()
        // The invitation arrives as an IM message, so the IM link must be connected before the
        // partner sends it.
        await("IM connected") { RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED } }
        // Both users search so the backend pairs them. Yan's reply carries the shared channel, and
        // Xia's own reply is read as well before any invite is sent.
        val mine = search(me)
        val channel = search(yan).reply()["channelName"].asString
        mine.reply()
        // Builds the command a caller's app would send: an RC:CmdNtf named Invite whose data names
        // the channel with callType "2". The rules test maps code 2 to video, which fits the
        // callee opening MatchVideoActivity.
        fun invite(channel: String) = yan.send(me.id, "RC:CmdNtf", JsonObject().apply {
            addProperty("name", "Invite")
            addProperty("data", """{"channelName":"$channel","callType":"2"}""")
        }.toString())
        invite("m0_gone") // no such match: the server refuses it, nothing opens
        invite(channel)
        // Skips started intents without a component until the callee screen appears. The unknown
        // channel opened nothing, so this intent belongs to the real channel.
        val intent = await("the callee's screen") { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(channel, intent.getStringExtra("channelName"))
        // The choreographer is paused before the screen opens, so the screen draws only when the
        // test runs frames.
        ShadowChoreographer.setPaused(true)
        val callee = open<MatchVideoActivity>(intent)
        frames()
        // Accepting puts Xia into the RTC channel. Yan's join is posted only after that, and the
        // counter then starts with his name on screen.
        callee.click(R.id.call_accept)
        await("the callee in the channel") { rtcMembers(channel).takeIf { me.id in it } }
        Backend.post("rtc/join", null, "channel" to channel, "uid" to yan.id)
        await("the call counting") { texts(callee.window.decorView).takeIf { "Yan" in it && "00:00:01" in it } }
    }

    @Test
    fun hangUpAndLeave() {
        val me = signIn(user("Zed", "1"))
        val amy = user("Amy", "0")
        val call = matchCall(amy)
        val exit = call.findViewById<View>(R.id.exit)
        await("exit, after three seconds of call") { exit.takeIf { it.isClickable } }
        exit.click()
        // The first exit tap only asks for confirmation, and Cancel keeps the call open.
        assertEquals(listOf("The conversation will end when you exit", "Cancel", "Exit"), dialogTexts())
        tapDialog(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(call.isFinishing)
        // The clock moves on 1.1 s before exit is tapped again, as these tests do before every
        // repeated tap.
        later(1100)
        call.click(R.id.exit)
        tapDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(call.isFinishing)
        closeFinished()
        // Amy's token refresh for the channel answers code "0" while the match runs. Any other
        // code ends the wait, which shows the backend closed the match.
        await("the match ended") { Backend.call("call/refreshCallToken", amy.token, "channelName" to call.channel).takeIf { it["code"].asString != "0" } }
        // The block yields true only once Zed's id has left the channel's member list.
        await("Zed out of the channel") { (me.id !in rtcMembers(call.channel)).takeIf { it } }
    }

    @Test
    fun nextMatch() {
        val me = signIn(user("Una", "0"))
        val call = matchCall(user("Vic", "1"))
        // match_next ends the call and goes back to searching, so Wes's next search pairs with
        // Una.
        call.click(R.id.match_next)
        assertTrue(call.isFinishing)
        closeFinished()
        // the search starts again and meets the next partner
        assertEquals(me.id, search(user("Wes", "1")).reply()["userId"].asString)
        assertTrue(texts(match.fragment<MatchedFragment>().requireView()).contains("Wes"))
    }

    @Test
    fun aPartnerWhoDropsAndRejoinsIsShownAgain() {
        signIn(user("Raina", "0"))
        val sol = user("Solveig", "1")
        val call = matchCall(sol)
        val remote = call.findViewById<ViewGroup>(R.id.remote_container)
        // One child in the remote container means the partner's video view is in place.
        await("Sol's video") { remote.takeIf { it.childCount == 1 } }
        Backend.post("rtc/leave", null, "channel" to call.channel, "uid" to sol.id)
        // The 700 ms sleep lets the engine's poll see the leave before the frames run.
        Thread.sleep(700)
        frames() // the engine's poll: Sol offline; the call would end 2 s later
        Backend.post("rtc/join", null, "channel" to call.channel, "uid" to sol.id)
        Thread.sleep(700)
        frames() // Sol joined again
        // Still exactly one child. Because the rejoin came within the two seconds, the call went
        // on and the partner is shown once, not twice.
        assertEquals(1, remote.childCount)
    }

    @Test
    fun sendGift() {
        // Coins are bought before sign-in, so the app starts with Ada's 320 coins.
        val me = user("Ada", "0").also { buyCoins(it) }
        val ben = user("Ben", "1")
        signIn(me)
        val call = matchCall(ben)
        call.click(R.id.gift)
        // The castle row is priced 1999, far above 320 coins, so the balance dialog appears
        // instead of a payment.
        row(call.fragment<GiftSelectDialog>().requireView(), "1999").click() // a castle
        await("no coins for a castle") { dialogTexts().firstOrNull()?.takeIf { it == balanceDialog } }
        later(1100)
        call.click(R.id.gift)
        row(call.fragment<GiftSelectDialog>().requireView(), "10").click() // a rose
        // The rose costs 10, so Ada goes from 320 to 310 and Ben gains the same 10.
        await("the rose paid") { money(me).takeIf { it == 310 } }
        assertEquals(10, money(ben))
        // Ben is told through an RC:InfoNtf message whose content names the Rose.
        val told = await("Ben told") { ben.poll().firstOrNull { it["objectName"].asString == "RC:InfoNtf" } }
        assertTrue(told.toString(), told["content"].asString.contains("Rose"))
    }

    @Test
    fun extendMatchTime() {
        val me = signIn(user("Cal", "1"))
        val call = matchCall(user("Dot", "0"))
        val progress = call.findViewById<MatchProgressView>(R.id.progress)
        assertEquals(60, progress.max)
        call.click(R.id.match_delay)
        val dialog = call.fragment<MatchDelayDialog>()
        // The dialog's texts include +60 and 60. The price fits the 60 coins taken below, and
        // before any coins are bought its action brings the balance dialog.
        assertTrue(texts(dialog.requireView()).containsAll(listOf("+60", "60")))
        dialog.binding.actionText.click()
        await("no coins for more time") { dialogTexts().firstOrNull()?.takeIf { it == balanceDialog } }
        // Coins bought mid-call let the second try go through. The frames let the reopened dialog
        // build before its action is tapped.
        buyCoins(me)
        later(1100)
        call.click(R.id.match_delay)
        frames()
        call.fragment<MatchDelayDialog>().binding.actionText.click()
        // A minute more takes the max from 60 past 110, and the balance falls from 320 by 60.
        await("a minute more") { progress.max.takeIf { it > 110 } }
        assertEquals(320 - 60, money(me))
    }

    @Test
    fun rechargeInCall() {
        val me = signIn(user("Eve", "0"))
        val fay = user("Fay", "1")
        val call = matchCall(fay)
        call.click(R.id.charge)
        val dialog = call.fragment<RechargeDialog>()
        // The billing client is set to complete the next purchase, so tapping the 180 row takes
        // Eve from zero to 180 coins.
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        row(dialog.requireView(), "180").click()
        await("coins bought") { money(me).takeIf { it == 180 } }
        // After the top-up, Fay gets a Range command whose data names this call's channel.
        val range = await("Fay told to extend") { fay.poll().map { command(it) }.firstOrNull { it["name"].asString == "Range" } }
        assertTrue(range["data"].asString.contains(call.channel))
    }

    @Test
    fun quickChargeWithAHost() {
        val me = signIn(user("Ann", "0"))
        val host = user("Hal", "1")
        // Hal is marked with playerType 1 on the backend. The offer is then compared between a
        // call with Bob, a plain user, and a call with Hal.
        Backend.post("test/playerType", null, "userId" to host.id, "playerType" to "1")
        val call = matchCall(user("Bob", "1"))
        // At second 31 of the call with the plain user, no QuickChargeDialog has been added.
        callFor(call, 31)
        assertFalse("no offer with a user", all(call.supportFragmentManager).any { it is QuickChargeDialog })
        call.click(R.id.match_next)
        closeFinished()
        val hostCall = meet(host)
        // In a 60 s call, second 30 leaves 30 s, and on the host's call the quick charge offer is
        // expected by then.
        callFor(hostCall, 30) // 30 s left
        val offer = hostCall.fragment<QuickChargeDialog>()
        // Rebuilt by the system, the call screen brings the offer back.
        val rebuilt = restored(hostCall)
        assertTrue(all(rebuilt.supportFragmentManager).any { it is QuickChargeDialog })
        rebuilt.finish()
        closeFinished()
        // The rebuilt screen is closed, and the purchase goes through the offer from the first
        // host screen. That dialog leaves once the 180 coins land.
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        offer.binding.chargeText.click()
        await("coins bought") { money(me).takeIf { it == 180 } }
        await("the offer closed") { offer.takeIf { !it.isAdded } }
    }

    /** Runs [call] until its counter shows [seconds]: the app counts real seconds; frames (and the countdown) lag behind. */
    private fun callFor(call: MatchRtcActivity<*>, seconds: Int) = waitFor("$seconds s of call", 40_000) {
        // Each pass sleeps 50 ms of real time and runs one frame, so the counter, which follows
        // real seconds, is read after it has had a chance to move. The wait allows 40 s.
        Thread.sleep(50)
        frames(1)
        call.takeIf { "00:00:$seconds" in texts(it.window.decorView) }
    }

    @Test
    fun followAndAddFriend() {
        val me = signIn(user("Gil", "1"))
        val hope = user("Hope", "0")
        val call = matchCall(hope) as MatchVideoActivity
        // Reads Hope's fans from the backend as a list of user ids.
        fun fans() = hope.post("follow/fansRecord", "userId" to hope.id).asJsonArray.map { it.asJsonObject["userId"].asString }
        call.click(R.id.follow)
        // The wait ends once the call's binding.loading reads true after the follow tap.
        await("Gil follows Hope") { call.binding.loading?.takeIf { it } }
        assertEquals(listOf(me.id), fans())
        frames()
        // Once Gil follows, the follow button is no longer shown.
        assertFalse("followed: the button hides", call.findViewById<View>(R.id.follow).isShown)
        call.click(R.id.friend)
        // After the friend tap, the wait ends once binding.subtitle reads "2".
        await("a request open") { call.binding.subtitle?.takeIf { it == "2" } }
        later(1100)
        call.click(R.id.friend) // a request is open: not asked again
        frames()
        // The repeated tap added nothing: Hope holds one request, from Gil, and got exactly one
        // app:FriendMsg.
        val requests = hope.post("friendship/getFriendRequestList", "userId" to hope.id).asJsonArray
        assertEquals(listOf(me.id), requests.map { it.asJsonObject["userId"].asString })
        assertEquals(1, hope.poll().count { it["objectName"].asString == "app:FriendMsg" })
    }

    @Test
    fun reportPeer() {
        val me = signIn(user("Ida", "0"))
        val jay = user("Jay", "1")
        val call = matchCall(jay)
        call.click(R.id.report)
        // The report form is found as a ReportView among the window's views.
        val form = await("the report form") { views(call.window.decorView).filterIsInstance<ReportView>().firstOrNull() }
        frames()
        form.findViewById<View>(R.id.submit).click()
        // Submitting with no reason picked only shows this toast.
        assertEquals("Choose at least one", lastToast())
        form.withText("Harassment").click()
        form.withText("Spam").click()
        later(1100)
        form.findViewById<View>(R.id.submit).click()
        val report = await("the report stored") { Backend.post("test/reports", null, "userId" to jay.id).asJsonArray.firstOrNull()?.asJsonObject }
        assertEquals(me.id, report["id"].asString)
        // Picking Harassment and Spam stores types "2,6". The stored report also carries the
        // call's channel as callId and a non-empty picture field.
        assertEquals("2,6", report["type"].asString)
        assertEquals(call.channel, report["callId"].asString)
        assertTrue("with its picture: $report", report["imgs"].asString.isNotEmpty())
    }

    @Test
    fun videoControls() {
        signIn(user("Kit", "1"))
        val call = matchCall(user("Liv", "0"))
        val large = call.findViewById<View>(R.id.large_locale)
        // large_locale gone means the partner is full size. Tapping small_locale brings the user
        // full size, and tapping remote_container swaps back.
        assertEquals("the partner full size", View.GONE, large.visibility)
        call.click(R.id.small_locale)
        assertEquals("the user full size", View.VISIBLE, large.visibility)
        frames() // the partner moves to the small window
        call.click(R.id.remote_container)
        assertEquals(View.GONE, large.visibility)
        frames()
        // The blur control is the CheckBox whose text is Blur.
        val blur = views(call.window.decorView).filterIsInstance<CheckBox>().first { it.text == "Blur" }
        blur.click()
        frames() // the check box's click runs once the clock moves (frames wait for it in a call)
        // Each blur tap flips ConfigStore.currentUserConfig().isLoading, which the test reads as
        // the saved blur choice.
        assertTrue("blur kept for the next calls", ConfigStore.currentUserConfig().isLoading)
        blur.click()
        frames()
        assertFalse(ConfigStore.currentUserConfig().isLoading)
        // the device's two cameras
        for (facing in 0..1) ShadowCamera.addCameraInfo(facing, Camera.CameraInfo().also { it.facing = facing })
        // The camera switch shows only from the call's third second, so the test waits for it. The
        // two camera infos are added before it is tapped.
        await("the camera switch, shown from second 3") { call.findViewById<View>(R.id.camera_switch).takeIf { it.isShown } }.click()
        call.click(R.id.beauty)
        // The beauty dialog lists its five settings in this order.
        assertEquals(listOf("Smooth", "Whiten", "Ruddy", "Big eyes", "Thin face"), texts(call.fragment<BeautyDialog>().dialog!!.window!!.decorView))
    }

    @Test
    fun violationCheck() {
        // Validation is switched on with frequency "2", and the backend is set to score frames
        // 0.95 with label 0. The call is then expected to end within 10 s.
        Backend.post("test/config", null, "validateMatchSwitch" to "y", "validateMatchFrequency" to "2", "violationMatchSwitch" to "y")
        Backend.post("test/pornScore", null, "label" to 0, "score" to 0.95)
        try {
            val me = signIn(user("Max", "1"))
            val nia = user("Nia", "0")
            val call = matchCall(nia)
            await("the call ended for the frame", 10_000) { call.takeIf { it.isFinishing } }
            assertEquals("The call was ended for inappropriate content", lastToast())
            // single() requires exactly one violation stored against Nia, and it must name Max as
            // userId.
            val violation = Backend.post("test/violations", null, "userId" to nia.id).asJsonArray.single().asJsonObject
            assertEquals(me.id, violation["userId"].asString)
            // The partner's view is blurred, which the test reads from binding.expanded.
            assertEquals("the partner blurred", true, (call as MatchVideoActivity).binding.expanded)
            val ended = await("Nia told") { nia.poll().map { command(it) }.firstOrNull { it["name"].asString == "Ended" } }
            // Nia's app is told through an Ended command whose data holds endType "7".
            assertEquals("7", JsonParser.parseString(ended["data"].asString).asJsonObject["endType"].asString)
        } finally {
            // The finally block resets the config and the score even when an assertion fails, so
            // other tests do not run with the check on.
            Backend.post("test/config", null)
            Backend.post("test/pornScore", null, "label" to 2, "score" to 0.99)
        }
    }

    @Test
    fun remoteCallCommands() {
        val me = signIn(user("Oli", "1"))
        val pia = user("Pia", "0").also { buyCoins(it) }
        val call = matchCall(pia)
        val progress = call.findViewById<MatchProgressView>(R.id.progress)
        // tell sends an RC:CmdNtf from Pia to Oli. Its name is the command, and its data JSON
        // holds the channel and the given endType.
        fun tell(name: String, channel: String, endType: String? = null) = pia.send(me.id, "RC:CmdNtf", JsonObject().apply {
            addProperty("name", name)
            addProperty("data", JsonObject().apply { addProperty("channelName", channel); addProperty("endType", endType) }.toString())
        }.toString())
        // timeGift has Pia give gift 100 of type CALL on this channel through the backend.
        fun timeGift() = pia.post("gift/givePresent", "receiver" to me.id, "giftId" to 100, "channelName" to call.channel, "type" to "CALL")
        // Pia buys a minute and her app tells Oli's to refresh: Range
        timeGift()
        tell("Range", call.channel)
        // Range makes Oli's screen pick up the bought minute, so the max passes 110.
        await("a minute more") { progress.max.takeIf { it > 110 } }
        // Pia's app sends her next time gift itself; an Ended naming another channel comes before it and is ignored
        tell("Ended", "m0_other", "7")
        pia.send(me.id, "RC:InfoNtf", JsonObject().apply { addProperty("message", timeGift().asJsonObject["gift"].toString()) }.toString())
        // The second gift reaches Oli as an RC:InfoNtf carrying the gift JSON from the backend's
        // reply. The max then passes 170, a third minute.
        await("another minute") { progress.max.takeIf { it > 170 } }
        // The Ended command naming m0_other left the call open.
        assertFalse(call.isFinishing)
        tell("Ended", call.channel, "7")
        // Ended with this call's channel and endType "7" closes the screen with the
        // inappropriate-content toast.
        await("ended for a violation") { call.takeIf { it.isFinishing } }
        assertEquals("The call was ended for inappropriate content", lastToast())
    }
}
