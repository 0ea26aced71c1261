package com.dalvario.vivi.activity

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.data.ChatDataManager
import app.global.GlobalState
import app.manager.NotifyManager
import app.manager.RingManager
import app.session.UserManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dalvario.vivi.lite.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.opensource.svgaplayer.SVGAImageView
import io.rong.imlib.RongIMClient
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Backend
import testing.Peer

/**
 * One-to-one paid calls, in-call chat, translation and likes from the app's start; the
 * other side is a second user acting through the backend's call endpoints, the IM relay (the call commands and chat)
 * and the RTC relay (joining the channel).
 */
class CallJobsTest : AppTest() {

    private fun start(me: Peer) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        signIn(me)
        launch()
        waitFor("IM connected") {
            RongIMClient.getInstance().currentConnectionStatus
                .takeIf { it == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED }
        }
    }

    private fun buy(p: Peer, product: String) = p.post("google/payVerify", "userId" to p.id,
        "signedData" to """{"productId":"com.dalvario.vivi.$product","purchaseToken":"t4-${p.id}-$product"}""")

    private fun money(p: Peer) = p.post("user/getUserData", "userId" to p.id).asJsonObject["userMoney"].asInt

    /** The call commands the relay holds for [p]: name to data. */
    private fun commands(p: Peer): List<Pair<String, JsonObject>> = p.poll().filter { it["objectName"].asString == "RC:CmdNtf" }.map {
        val content = JsonParser.parseString(it["content"].asString).asJsonObject
        content["name"].asString to (runCatching { JsonParser.parseString(content["data"].asString).asJsonObject }
            .getOrNull() ?: JsonObject())
    }

    private fun command(p: Peer, name: String): JsonObject =
        waitFor("$name command") { commands(p).firstOrNull { it.first == name }?.second }

    private fun sendCommand(from: Peer, to: Peer, name: String, data: String) = from.send(to.id, "RC:CmdNtf",
        JsonObject().apply { addProperty("name", name); addProperty("data", data) }.toString())

    /** [caller] calls [callee] as the app does: the call made on the backend, then the invite; the channel. */
    private fun call(caller: Peer, callee: Peer, callType: String = "2"): String {
        val channel = caller.post("call/createCall", "userIdFrom" to caller.id, "userId2To" to callee.id,
            "callType" to callType).asJsonObject["channelName"].asString
        sendCommand(caller, callee, "Invite", """{"channelName":"$channel","callType":"$callType"}""")
        return channel
    }

    /** [p] answers: joins the call on the backend and the channel on the RTC relay. */
    private fun answer(p: Peer, channel: String) {
        p.post("call/joinCall", "userId" to p.id, "channelName" to channel)
        Backend.post("rtc/join", null, "channel" to channel, "uid" to p.id)
    }

    private fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** The view under [v] that shows [text]. */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun tapInDialog(text: String) =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { find(it.window!!.decorView, text) }.click()

    /** Taps [id] once the debounce of an earlier tap on it is over. */
    private fun Activity.tapLater(id: Int) {
        later()
        click(id)
    }

    private fun shown(a: Activity) = texts(a.window.decorView)

    private fun profileOf(p: Peer, name: String): UserInfoActivity =
        open<UserInfoActivity>(Intent(app, UserInfoActivity::class.java).putExtra("userId", p.id)).also {
            waitFor<Boolean>("profile") { if (name in shown(it)) true else null }
        }

    /** A video call placed from [profile], its price confirmed; the call screen. */
    private fun place(profile: UserInfoActivity): VideoActivity {
        profile.tapLater(R.id.videoCall)
        waitFor("the price") { dialogTexts().firstOrNull { it.startsWith("A call costs 60") } }
        tapInDialog("Continue")
        return next()
    }

    @Test
    fun placeCallFromTheChat() {
        val eve = Peer("Eve P", "0")
        val adam = Peer("Adam P", "1")
        buy(eve, "lite.001")
        eve.post("gift/givePresent", "userId" to eve.id, "receiver" to adam.id, "giftId" to 2)
        eve.post("gift/givePresent", "userId" to eve.id, "receiver" to adam.id, "giftId" to 1)
        start(adam) // 30 coins: a voice call (30 a minute) but no video call (60)
        profileOf(eve, "Eve P").click(R.id.messageSend)
        val chat = next<ChatActivity>()

        chat.click(R.id.voice_toggle) // the video call icon
        assertTrue(dialogTexts().toString(), "Your balance is not enough. Recharge now?" in dialogTexts())
        chat.click(R.id.video_toggle) // the voice call icon
        assertTrue("A call costs 30 coins per minute. Call her?" in dialogTexts())
        tapInDialog("Cancel")
        chat.tapLater(R.id.video_toggle)
        tapInDialog("Continue")

        val screen = next<VoiceActivity>()
        assertTrue(shown(screen).toString(), "Eve P" in shown(screen))
        val invites = commands(eve)
        assertEquals(listOf("Invite"), invites.map { it.first })
        assertEquals("1", invites[0].second["callType"].asString)
        val ringing = eve.post("call/ringCall", "userId" to eve.id, "channelName" to invites[0].second["channelName"].asString)
        assertEquals(adam.id, ringing.asJsonObject["caller"].asJsonObject["userId"].asString)
    }

    @Test
    fun outgoingCallRingsAndConnects() {
        val eve = Peer("Eve O", "0")
        val adam = Peer("Adam O", "1")
        buy(adam, "lite.002")
        start(adam)
        val profile = profileOf(eve, "Eve O")
        fun place() = place(profile)

        // No answer: after the wait the call ends as not accepted.
        var screen = place()
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("Eve O", "Calling… 60 coins per minute")))
        assertTrue(RingManager.instance.isPlaying)
        val channel = command(eve, "Invite")["channelName"].asString
        later(31000)
        assertEquals("No answer", lastToast())
        assertTrue(screen.isFinishing)
        closeFinished()
        assertEquals("4", command(eve, "HangUp")["endType"].asString)
        assertEquals("111000", Backend.call("call/ringCall", eve.token, "userId" to eve.id, "channelName" to channel)["code"].asString)

        // Hung up while ringing.
        screen = place()
        command(eve, "Invite")
        screen.click(R.id.call_end)
        assertEquals("No answer", lastToast())
        assertTrue(screen.isFinishing)
        closeFinished()
        assertEquals("4", command(eve, "HangUp")["endType"].asString)

        // Answered: the ring stops and the timer runs.
        screen = place()
        answer(eve, command(eve, "Invite")["channelName"].asString)
        waitFor("the timer") { shown(screen).firstOrNull { it.startsWith("00:00:0") && it != "00:00:00" } }
        assertTrue(!RingManager.instance.isPlaying)
    }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** The call notification's view as the system shows it (its Accept and Refuse send their intents). */
    private fun callNotification(): View? = notifications.getNotification(NotifyManager.callNotifyId)
        ?.contentView?.apply(app, FrameLayout(app))

    private fun startedCallScreens() = generateSequence { shadowOf(app).nextStartedActivity }
        .mapNotNull { it.component?.className }.filter { it.endsWith("VideoActivity") || it.endsWith("VoiceActivity") }.toList()

    @Test
    fun incomingCallRingsOnScreenOrInTheNotification() {
        val ann = Peer("Ann I", "0")
        val bob = Peer("Bob I", "1")
        buy(bob, "lite.002")
        start(ann)

        // An invite for a channel the backend doesn't know opens nothing.
        sendCommand(bob, ann, "Invite", """{"channelName":"c0_${bob.id}_${ann.id}","callType":"2"}""")
        Thread.sleep(1500)
        idle()
        assertEquals(listOf<String>(), startedCallScreens())

        // In the foreground the call screen opens ringing, with the caller's name and Accept.
        val channel = call(bob, ann, "2")
        val screen = next<VideoActivity>()
        assertTrue(shown(screen).toString(), "Bob I" in shown(screen))
        assertTrue(screen.findViewById<View>(R.id.call_accept).isShown)
        assertTrue(RingManager.instance.isPlaying)
        // The caller gives up (hang-up, end type 4): the screen closes.
        bob.post("call/cancelCall", "userId" to bob.id, "channelName" to channel, "reason" to 1)
        sendCommand(bob, ann, "HangUp", """{"channelName":"$channel","endType":"4"}""")
        waitFor("the screen to close") { if (screen.isFinishing) true else null }
        assertEquals("The call was canceled", lastToast())
        closeFinished()
        assertTrue(!RingManager.instance.isPlaying)

        // In the background: the call notification, ringing, and no screen.
        toBackground()
        call(bob, ann, "1")
        val shown = waitFor("the call notification") { callNotification() }
        assertEquals(listOf("Bob I", "Invites you to a voice call"), texts(shown, false).take(2))
        assertTrue(RingManager.instance.isPlaying)
        assertEquals(listOf<String>(), startedCallScreens())
    }

    private fun members(channel: String) = Backend.post("rtc/members", null, "channel" to channel).asJsonArray.map { it.asString }

    /** [caller] calls [callee] and joins the channel at once, as the calling app does. */
    private fun callAndJoin(caller: Peer, callee: Peer, callType: String = "2") = call(caller, callee, callType).also {
        Backend.post("rtc/join", null, "channel" to it, "uid" to caller.id)
    }

    private fun connected(screen: Activity) =
        waitFor("the call to connect", 10000) { shown(screen).firstOrNull { it.startsWith("00:00:0") && it != "00:00:00" } }

    @Test
    fun acceptOrRefuseOnTheScreenOrFromTheNotification() {
        val ann = Peer("Ann A", "0")
        val bob = Peer("Bob A", "1")
        buy(bob, "lite.002")
        start(ann)

        // Refused on the screen: the caller is told, and the call is over on the backend (he can call again).
        callAndJoin(bob, ann)
        var screen = next<VideoActivity>()
        screen.click(R.id.call_end)
        command(bob, "Rejected")
        closeFinished()
        // Accepted on the screen: the callee joins the call and its channel and is connected to the caller.
        var channel = callAndJoin(bob, ann)
        screen = next()
        screen.click(R.id.call_accept)
        waitFor("joined") { if (ann.id in members(channel)) true else null }
        connected(screen)
        assertTrue(!RingManager.instance.isPlaying)
        sendCommand(bob, ann, "HangUp", """{"channelName":"$channel","endType":"1"}""")
        waitFor("the screen to close") { if (screen.isFinishing) true else null }
        closeFinished()

        // From the notification, in the background: Refuse, then Accept on the next call.
        toBackground()
        callAndJoin(bob, ann)
        waitFor("the call notification") { callNotification() }.findViewById<View>(R.id.refuse).performClick()
        idle()
        command(bob, "Rejected")
        assertEquals(null, notifications.getNotification(NotifyManager.callNotifyId))
        channel = callAndJoin(bob, ann)
        waitFor("the call notification") { callNotification() }.findViewById<View>(R.id.accept).performClick()
        screen = next()
        assertTrue(shown(screen).toString(), "Bob A" in shown(screen))
        waitFor("joined") { if (ann.id in members(channel)) true else null }
        connected(screen)
    }

    @Test
    fun endTheCallByExitHangUpOrRefusal() {
        val adam = Peer("Adam E", "1")
        val eve = Peer("Eve E", "0")
        buy(adam, "lite.002")
        start(adam)
        val profile = profileOf(eve, "Eve E")

        // Adam calls, Eve answers; after a few seconds he exits (once cancelled at the confirm).
        var screen: Activity = place(profile)
        answer(eve, command(eve, "Invite")["channelName"].asString)
        connected(screen)
        waitFor("exit to be enabled") { if (screen.findViewById<View>(R.id.exit).isClickable) true else null }
        screen.click(R.id.exit)
        assertTrue("The conversation will end when you exit" in dialogTexts())
        tapInDialog("Cancel")
        assertTrue(!screen.isFinishing)
        screen.tapLater(R.id.exit)
        tapInDialog("Exit")
        assertTrue(lastToast()!!, lastToast()!!.matches(Regex("Call ended\\. Duration 00:00:0[3-9]")))
        assertEquals("1", command(eve, "HangUp")["endType"].asString)
        closeFinished()
        waitFor("coins moved") { if (money(adam) == 260 && money(eve) == 60) true else null }
        waitFor("the stored balance") { if (UserManager.getUserMoneyOrZero() == 260) true else null }

        // Eve calls (voice), Adam accepts, she hangs up.
        var channel = callAndJoin(eve, adam, "1")
        screen = next<VoiceActivity>()
        screen.click(R.id.call_accept)
        connected(screen)
        eve.post("call/exitCall", "userId" to eve.id, "channelName" to channel, "callSeconds" to 1, "reason" to 10)
        sendCommand(eve, adam, "HangUp", """{"channelName":"$channel","endType":"1"}""")
        waitFor("the screen to close") { if (screen.isFinishing) true else null }
        assertTrue(lastToast()!!, lastToast()!!.startsWith("The other side ended the call. Duration 00:00:0"))
        closeFinished()
        waitFor("coins moved") { if (money(adam) == 290 && money(eve) == 30) true else null }

        // Adam calls again, Eve refuses: the screen closes and no coins move.
        screen = place(profile)
        channel = command(eve, "Invite")["channelName"].asString
        eve.post("call/cancelCall", "userId" to eve.id, "channelName" to channel, "reason" to 2)
        sendCommand(eve, adam, "Rejected", """{"channelName":"$channel"}""")
        waitFor("the screen to close") { if (screen.isFinishing) true else null }
        assertEquals("The call was declined", lastToast())
        closeFinished()
        assertEquals(290, money(adam))
    }

    /** The dialog fragment shown as [tag] on [screen], and its texts. */
    private fun dialogOf(screen: Activity, tag: String): View = waitFor(tag) {
        ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView
    }

    /** Taps the list row under [root] that shows [text] (a row click, as a finger on it gives). */
    private fun tapRow(root: View, text: String) {
        var row = waitFor(text) { find(root, text) }
        while (row.parent !is RecyclerView) row = row.parent as View
        later() // rows take one tap a second
        row.click()
    }

    @Test
    fun inCallActions() {
        val adam = Peer("Adam X", "1")
        val eve = Peer("Eve X", "0")
        buy(adam, "lite.002")
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        start(adam)
        val screen = place(profileOf(eve, "Eve X"))
        answer(eve, command(eve, "Invite")["channelName"].asString)
        connected(screen)

        screen.click(R.id.follow)
        screen.click(R.id.friend)
        waitFor("the follow") { adam.post("follow/followRecord", "userId" to adam.id).asJsonArray.firstOrNull() }
        val asked = waitFor("the friend request") { eve.post("friendship/getFriendRequestList", "userId" to eve.id).asJsonArray.firstOrNull() }
        assertEquals(adam.id, asked.asJsonObject["userId"].asString)

        // A gift from the list: coins move to Eve, who gets the gift.
        screen.click(R.id.gift)
        tapRow(dialogOf(screen, "GiftSelectDialog"), "20")
        waitFor("the gift") { if (money(eve) == 20) true else null }
        assertEquals(300, money(adam))
        val gift = waitFor("the gift message") { eve.poll().firstOrNull { it["objectName"].asString == "RC:InfoNtf" } }
        assertTrue(gift.toString(), gift["content"].asString.contains("Kiss"))

        // Recharge from the list in the call: a cancelled purchase changes nothing, a bought one adds coins,
        // which the gift panel and the list show.
        screen.click(R.id.gift)
        val total = dialogOf(screen, "GiftSelectDialog").findViewById<TextView>(R.id.total)
        screen.click(R.id.charge)
        tapRow(dialogOf(screen, "RechargeDialog"), "180")
        idle()
        assertEquals(300, money(adam))
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        tapRow(dialogOf(screen, "RechargeDialog"), "180")
        waitFor("the coins") { if (money(adam) == 480) true else null }
        val recharge = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("RechargeDialog") as app.ui.dialog.RechargeDialog
        val listed = recharge.binding as app.ui.binding.ChargesBinding
        waitFor("the balances") { listOf(total.text, listed.chargeText.text).takeIf { it.all { shown -> shown.toString() == "480" } } }

        // Beauty is offered in matches (MatchCallJobsTest.videoControls): a paid call shows no Beauty button.
        assertTrue(!screen.findViewById<View>(R.id.beauty).isShown)
        waitFor("the camera switch, shown from second 3") { screen.findViewById<View>(R.id.camera_switch).takeIf { it.isShown } }.click()

        // Report: a reason must be chosen first; once sent the form closes and the call goes on.
        screen.click(R.id.report)
        val form = screen.findViewById<View>(R.id.submit)
        form.click()
        assertEquals("Choose at least one", lastToast())
        find(screen.window.decorView, "Nudity")!!.click() // a check box: it toggles, no click listener
        later()
        form.click()
        waitFor("the form to close") { if (screen.findViewById<View>(R.id.submit) == null) true else null }
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun voiceCallControls() {
        val adam = Peer("Adam V", "1")
        val eve = Peer("Eve V", "0")
        buy(eve, "lite.001")
        start(adam)
        val channel = callAndJoin(eve, adam, "1")
        val screen = next<VoiceActivity>()
        screen.click(R.id.call_accept)
        connected(screen)

        for (control in listOf("Mute", "Speaker off")) {
            val box = find(screen.window.decorView, control) as CompoundButton
            box.click() // check boxes: they toggle, with no click listener
            idle()
            assertTrue(control, box.isChecked)
        }
        screen.click(R.id.report)
        val report = next<ReportActivity>()
        assertEquals(listOf(eve.id, channel, "3"), listOf("userId", "channelName", "reportFrom").map { report.intent.getStringExtra(it) })
        assertTrue(shown(report).containsAll(listOf("Nudity", "Submit")))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun violationCheckEndsTheCall() {
        val adam = Peer("Adam C", "1")
        val eve = Peer("Eve C", "0")
        buy(adam, "lite.002")
        start(adam)
        // The check as the config switches it on: frames at seconds 2 and 4, a violation ends the call.
        runBlocking { GlobalState.loadAppConfiguration() }.apply {
            validateCallSwitch = "y"
            validateCallFrequency = "2,4"
            violationCallSwitch = "y"
        }
        val screen = place(profileOf(eve, "Eve C"))
        val channel = command(eve, "Invite")["channelName"].asString
        answer(eve, channel)
        // The frame of second 2 is rated clean, the next ones violating (what the camera shows from then on).
        waitFor("second 3") { if ("00:00:03" in shown(screen)) true else null }
        assertTrue(!screen.isFinishing)
        Backend.post("test/pornScore", null, "userId" to adam.id, "label" to 0, "score" to 0.95)
        waitFor("the call to end", 8000) { if (screen.isFinishing) true else null }
        assertTrue("00:00:04" in shown(screen))
        assertEquals("The call was ended for inappropriate content", lastToast())
        assertEquals("7", command(eve, "HangUp")["endType"].asString)
    }

    /** The in-call chat messages the relay holds for [p]. */
    private fun callChats(p: Peer): List<JsonObject> = p.poll().filter { it["objectName"].asString == "RC:CmdMsg" }
        .map { JsonParser.parseString(it["content"].asString).asJsonObject }.filter { it["name"].asString == "Call_Chat" }
        .map { JsonParser.parseString(it["data"].asString).asJsonObject }

    private fun sendCallChat(from: Peer, to: Peer, data: String) = from.send(to.id, "RC:CmdMsg",
        JsonObject().apply { addProperty("name", "Call_Chat"); addProperty("data", data) }.toString())

    /** The texts the in-call chat shows with a size, after a frame has laid them out. */
    private fun bubbles(screen: Activity): List<String> {
        later(17)
        return views(screen.findViewById(R.id.messages)).filterIsInstance<TextView>()
            .filter { it.isShown && it.width > 0 && it.height > 0 && it.text.isNotBlank() }.map { it.text.toString().trim() }
    }

    /** Types [text] in the in-call message dialog and taps its Send. */
    private fun typeInCall(screen: Activity, text: String) {
        screen.click(R.id.message_send)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.content_text).text = text
        later() // one tap a second
        dialog.findViewById<View>(R.id.send).click()
    }

    /** Adam (the app's user) in a video call with Eve, whose language is French. */
    private fun callWithFrench(adam: Peer, eve: Peer, name: String): Activity {
        eve.post("user/languageCode", "userId" to eve.id, "languageCode" to "fr")
        buy(adam, "lite.002")
        start(adam)
        val screen = place(profileOf(eve, name))
        answer(eve, command(eve, "Invite")["channelName"].asString)
        connected(screen)
        return screen
    }

    @Test
    fun inCallTextMessagesTranslated() {
        val adam = Peer("Adam T", "1")
        val eve = Peer("Eve T", "0")
        val screen = callWithFrench(adam, eve, "Eve T")

        typeInCall(screen, " ") // blank: nothing is sent, the dialog stays
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content_text).text = "Hello"
        later()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send).click()
        var sent = waitFor("Eve gets it") { callChats(eve).firstOrNull() }
        assertEquals(listOf("[fr] Hello", "Hello"), listOf(sent["message"].asString, sent["originalText"].asString))
        // Translation switched off in the dialog: the text goes as typed.
        screen.click(R.id.message_send)
        ShadowDialog.getLatestDialog().findViewById<CompoundButton>(R.id.translate).click()
        typeInCall(screen, "Bye")
        sent = waitFor("Eve gets it") { callChats(eve).firstOrNull() }
        assertEquals("Bye", sent["message"].asString)

        // Eve's text and voice messages are shown; a malformed one is ignored.
        sendCallChat(eve, adam, """{"isSound":"0","message":"Bonjour","userId":"${eve.id}"}""")
        sendCallChat(eve, adam, "not a message")
        sendCallChat(eve, adam, """{"isSound":"1","message":"[en] Hi","originalText":"Salut","userId":"${eve.id}"}""")
        waitFor("Eve's messages") { bubbles(screen).takeIf { it.size == 4 } }
        assertEquals(listOf("Bonjour", "Bye", "Hello"), bubbles(screen).drop(1))
        assertTrue(bubbles(screen)[0], bubbles(screen)[0].endsWith("[en] Hi"))
    }

    @Test
    fun inCallVoiceMessageTranslated() {
        val adam = Peer("Adam W", "1")
        val eve = Peer("Eve W", "0")
        val screen = callWithFrench(adam, eve, "Eve W")

        screen.click(R.id.record_voice)
        screen.click(R.id.send) // at once: too short, nothing is sent
        assertEquals("The recording is too short", lastToast())
        screen.tapLater(R.id.record_voice)
        Thread.sleep(1500) // speaking
        screen.click(R.id.send)
        val sent = waitFor("Eve gets it") { callChats(eve).firstOrNull() }
        assertEquals("1", sent["isSound"].asString)
        val heard = sent["originalText"].asString
        assertTrue(heard, heard.matches(Regex("\\(voice message, \\d+ bytes\\)")))
        assertEquals("[fr] $heard", sent["message"].asString)
        waitFor("the bubble") { bubbles(screen).singleOrNull()?.takeIf { it.endsWith(heard) } }
    }

    private fun animation(screen: Activity) =
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).children.any { it is SVGAImageView }

    @Test
    fun likeThePeer() {
        val adam = Peer("Adam L", "1")
        val eve = Peer("Eve L", "0")
        buy(adam, "lite.002")
        start(adam)
        val screen = place(profileOf(eve, "Eve L"))
        answer(eve, command(eve, "Invite")["channelName"].asString)
        connected(screen)
        val great = screen.findViewById<View>(R.id.great)
        assertTrue(great.isShown)

        // Eve likes Adam: the animation plays on his screen.
        eve.send(adam.id, "RC:CmdMsg", """{"name":"call_praise","data":""}""")
        waitFor("the animation") { if (animation(screen)) true else null }
        later(2000)
        assertTrue(!animation(screen))

        // Adam likes Eve: her count rises, she is told (her animation), the button hides.
        great.click()
        assertTrue(animation(screen))
        assertTrue(!great.isShown)
        assertEquals("1", screen.findViewById<TextView>(R.id.great_num).text.toString())
        waitFor("Eve told") { eve.poll().firstOrNull { it["content"].asString.contains("call_praise") } }
        waitFor("the like counted") {
            eve.post("user/getUserProfile", "userId" to eve.id, "id" to eve.id).asJsonObject["userLikeCount"].asInt.takeIf { it == 1 }
        }
    }

    @Test
    fun relationCheckOnCallStart() {
        val adam = Peer("Adam R", "1")
        val eve = Peer("Eve R", "0")
        buy(adam, "lite.002")
        start(adam)
        val profile = profileOf(eve, "Eve R")

        // Not friends, no chat opened: no relation is stored.
        var screen: Activity = place(profile)
        Thread.sleep(1000)
        idle()
        assertTrue(!ChatDataManager.hasRelation(eve.id))
        screen.click(R.id.call_end)
        closeFinished()

        // Friends (each asked the other): the call stores the relation.
        adam.post("friendship/addUserFriendship", "fromUserId" to adam.id, "toUserId" to eve.id)
        eve.post("friendship/addUserFriendship", "fromUserId" to eve.id, "toUserId" to adam.id)
        screen = place(profile)
        waitFor("the relation") { if (ChatDataManager.hasRelation(eve.id)) true else null }
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun placingACallThatCannotBeMade() {
        val adam = Peer("Adam N", "1")
        val eve = Peer("Eve N", "0")
        val bob = Peer("Bob N", "1")
        buy(adam, "lite.002")
        buy(bob, "lite.002")
        start(adam)
        val profile = profileOf(eve, "Eve N")
        // Eve is in another call: the busy answer is silent and nothing opens.
        val other = call(bob, eve)
        profile.tapLater(R.id.videoCall)
        waitFor("the price") { dialogTexts().firstOrNull { it.startsWith("A call costs 60") } }
        tapInDialog("Continue")
        Thread.sleep(1000)
        idle()
        assertEquals(null, lastToast())
        bob.post("call/cancelCall", "userId" to bob.id, "channelName" to other, "reason" to 1)
        // Eve blocked Adam: the backend's refusal is shown.
        eve.post("rongCloud/chatRelationship", "id" to eve.id, "userId" to adam.id, "type" to "1", "switchVal" to "1")
        profile.tapLater(R.id.videoCall)
        waitFor("the price") { dialogTexts().firstOrNull { it.startsWith("A call costs 60") } }
        tapInDialog("Continue")
        waitFor("the refusal") { lastToast()?.takeIf { it == "You can't call this user" } }
        assertEquals(listOf<String>(), startedCallScreens())
        assertEquals(listOf("Invite"), commands(eve).map { it.first }) // Bob's
        assertEquals(320, money(adam))
    }

    @Test
    fun callerSideEndings() {
        val adam = Peer("Adam S", "1")
        val eve = Peer("Eve S", "0")
        buy(adam, "lite.002")
        start(adam)
        val profile = profileOf(eve, "Eve S")
        fun ended(screen: Activity) = waitFor("the call to end") { // the clock runs as the test waits
            later(100)
            if (screen.isFinishing) true else null
        }.also { closeFinished() }

        // Answered; a status for another channel is ignored; Eve's coins run out (end type 2).
        var screen: Activity = place(profile)
        var channel = command(eve, "Invite")["channelName"].asString
        answer(eve, channel)
        connected(screen)
        sendCommand(eve, adam, "HangUp", """{"channelName":"c0_${eve.id}_${adam.id}","endType":"1"}""")
        sendCommand(eve, adam, "HangUp", """{"channelName":"$channel","endType":"2"}""")
        ended(screen)
        assertEquals("The other side does not have enough coins", lastToast())

        // Answered, then Eve's side drops out of the channel: the call ends after a moment and is paid.
        screen = place(profile)
        channel = command(eve, "Invite")["channelName"].asString
        answer(eve, channel)
        connected(screen)
        Backend.post("rtc/leave", null, "channel" to channel, "uid" to eve.id)
        ended(screen)
        waitFor("paid") { if (money(adam) == 200) true else null }

        // Ringing: Eve's side answers busy (end type 6), or a violation (7); a garbled status ends it too.
        screen = place(profile)
        channel = command(eve, "Invite")["channelName"].asString
        sendCommand(eve, adam, "HangUp", """{"channelName":"$channel","endType":"6"}""")
        ended(screen)
        assertEquals("The user is busy in another call", lastToast())
        screen = place(profile)
        channel = command(eve, "Invite")["channelName"].asString
        sendCommand(eve, adam, "HangUp", """{"channelName":"$channel","endType":"7"}""") // her check found a violation
        ended(screen)
        assertEquals("The call was ended for inappropriate content", lastToast())
        screen = place(profile)
        command(eve, "Invite")
        sendCommand(eve, adam, "HangUp", "garbled")
        ended(screen)
        assertEquals(200, money(adam))
    }
}
