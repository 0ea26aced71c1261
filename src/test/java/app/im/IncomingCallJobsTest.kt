/*
 * These tests cover incoming video calls end to end. caller() creates a peer with coins. Peer.call
 * opens a channel through call/createCall and sends an Invite command over IM. The tests then
 * check the ringing state: the call notification, the vibration and the ringtone in RingManager's
 * SoundPool. They also check what recall, hang-up, refuse and accept do, and that CallService runs
 * while both sides are joined. start grants the camera, microphone and location permissions, signs
 * in, launches the app and waits for the IM connection before any call is placed.
 */
package app.im

import android.Manifest
import android.app.NotificationManager
import android.os.Vibrator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.data.ChatDataManager
import app.manager.RingManager
import com.google.gson.JsonParser
import com.dalvario.vivi.activity.VideoActivity
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.service.CallService
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.Backend
import testing.Peer

class IncomingCallJobsTest : AppTest() {
    /**
     * The notification id looked up for a ringing call; ringing() waits for it to exist, and the
     * gone-checks wait for it to turn null.
     */
    private val callNotifyId = 7837
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * isVibrating on this Vibrator shadow tells whether the ring is still going.
     */
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    /**
     * With ringtoneLoaded false, the SoundPool load is left unfinished, so a test can complete it
     * after the call has arrived.
     */
    private fun start(name: String, ringtoneLoaded: Boolean = true): Peer {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val me = signIn(Peer(name))
        launch()
        waitFor("IM connected", 15000) {
            RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED }
        }
        // the ringtone finishes loading (the main screen's resume made the pool)
        if (ringtoneLoaded) shadowOf(RingManager.instance.soundPool).notifyResourceLoaded(R.raw.ringtone, true)
        return me
    }

    /**
     * getNotification gives null until the call notification is posted, so the wait returns the
     * notification as soon as it exists.
     */
    private fun ringing() = waitFor("the call notification") { notifications.getNotification(callNotifyId) }

    @Test
    fun recallOrHangUpWhileRingingStopsTheRingAndTheCall() {
        val me = start("Ida")
        val jon = caller("Jon")
        toBackground()
        val first = jon.call(me)
        // The notification's custom RemoteViews are inflated into a FrameLayout so the caller's
        // name can be read from its R.id.name view.
        assertEquals("Jon", ringing().contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.name).text)
        assertTrue(vibrator.isVibrating)
        // Jon gives up before an answer: the call ends on the backend and his invite is recalled.
        jon.post("call/cancelCall", "userId" to jon.id, "channelName" to first, "reason" to "1")
        // The recall names RC:CmdNtf as the original type, the type the Invite was sent with.
        jon.send(me.id, "RC:RcNtf", """{"operatorId":"${jon.id}","recallTime":1,"originalObjectName":"RC:CmdNtf"}""")
        // true.takeIf turns the null check into a non-null value the wait can return.
        waitFor("the recalled call's notification gone") { true.takeIf { notifications.getNotification(callNotifyId) == null } }
        assertFalse(vibrator.isVibrating)

        val second = jon.call(me)
        ringing()
        assertTrue(vibrator.isVibrating)
        // An empty observeForever keeps this LiveData active so its value gets filled in; it must
        // first read false, meaning the call is not yet over.
        val ended = ChatDataManager.getCallStatus(second).also { it.observeForever { } }
        assertEquals(false, waitFor("the call kept") { ended.value })
        // The HangUp data is a JSON string nested inside the command's JSON, so its inner quotes
        // are escaped; it names the second call's channel.
        jon.send(me.id, "RC:CmdNtf", """{"name":"HangUp","data":"{\"channelName\":\"$second\",\"endType\":\"4\"}"}""")
        waitFor("the hung-up call's notification gone") { true.takeIf { notifications.getNotification(callNotifyId) == null } }
        // ?.takeIf { it } waits until the value is true, not merely set.
        assertEquals(true, waitFor("the call marked ended") { ended.value?.takeIf { it } })
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun refuseFromTheCallNotificationEndsTheCallAndAcceptJoins() {
        val me = start("Max")
        val ned = caller("Ned")
        toBackground()
        val channel = ned.call(me)
        ringing().contentView.apply(app, FrameLayout(app)).findViewById<View>(R.id.refuse).performClick()
        waitFor("the notification gone") { true.takeIf { notifications.getNotification(callNotifyId) == null } }
        assertFalse(vibrator.isVibrating)
        // The first item polled for Ned must be a command named Rejected, and its content must
        // contain the refused channel.
        val told = waitFor("Ned told") { ned.poll().firstOrNull() }
        assertEquals("Rejected", JsonParser.parseString(told["content"].asString).asJsonObject["name"].asString)
        assertTrue(told["content"].asString.contains(channel))
        // the call ended on the backend: Ned's next call rings instead of being answered busy; Accept joins it
        val again = ned.call(me)
        ringing().contentView.apply(app, FrameLayout(app)).findViewById<View>(R.id.accept).performClick()
        next<VideoActivity>()
        // Once Accept has joined the call, the backend's rtc/members list for the new channel must
        // contain my id.
        waitFor("joined") { Backend.post("rtc/members", null, "channel" to again).toString().takeIf { me.id in it } }
    }

    @Test
    fun ringsOnAnIncomingCallAndRunsTheCallServiceWhileJoined() {
        val me = start("Kim")
        val lou = caller("Lou")
        val channel = lou.call(me)
        val screen = next<VideoActivity>()
        assertTrue(vibrator.isVibrating)
        assertTrue(shadowOf(RingManager.instance.soundPool).wasResourcePlayed(R.raw.ringtone))
        // Accepting stops the vibration at once. Lou joins the channel through the backend
        // afterwards, and only then is the started service awaited.
        screen.click(R.id.call_accept)
        assertFalse(vibrator.isVibrating)
        Backend.post("rtc/join", null, "channel" to channel, "uid" to lou.id)
        val started = waitFor("the call service started") { shadowOf(app).nextStartedService }
        // Robolectric does not run a started service by itself, so the recorded intent is replayed
        // into a built CallService to reach its foreground notification.
        val service = Robolectric.buildService(CallService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(7838, shadowOf(service).lastForegroundNotificationId)
        assertTrue(CallService.running)
        Backend.post("rtc/leave", null, "channel" to channel, "uid" to lou.id)
        // later(100) runs between checks until Lou's rtc/leave closes the call screen.
        waitFor("the call screen closed") { later(100); screen.isFinishing.takeIf { it } }
        // After the finished screen is closed, the service started earlier must be the one
        // stopped, and CallService.running must be false.
        closeFinished()
        assertEquals(started.component, shadowOf(app).nextStoppedService.component)
        assertFalse(CallService.running)
    }

    @Test
    fun aCallBeforeTheRingtoneHasLoadedRingsOnceItLoads() {
        val me = start("Orla", ringtoneLoaded = false)
        caller("Lorna").call(me)
        next<VideoActivity>()
        val pool = shadowOf(RingManager.instance.soundPool)
        // Nothing plays while the load is pending; reporting the load plays the ringtone for the
        // call that is already showing.
        assertFalse(pool.wasResourcePlayed(R.raw.ringtone))
        pool.notifyResourceLoaded(R.raw.ringtone, true)
        assertTrue(pool.wasResourcePlayed(R.raw.ringtone))
    }
}

/** A second user with coins (a purchase), who can call. */
internal fun caller(name: String) = Peer(name).also {
    // The purchase token includes the peer's id, so each caller's purchase is distinct.
    it.post("google/payVerify", "userId" to it.id,
        "signedData" to """{"productId":"com.dalvario.vivi.lite.002","purchaseToken":"t6-${it.id}"}""")
}

/** Calls [me] as the call screen does: call/createCall, then the Invite command; the call's channel. */
internal fun Peer.call(me: Peer): String {
    val channel = post("call/createCall", "userIdFrom" to id, "userId2To" to me.id, "callType" to "2")
        .asJsonObject["channelName"].asString
    // callType 2 is used both in createCall and in the Invite data, whose nested JSON has escaped
    // quotes.
    send(me.id, "RC:CmdNtf", """{"name":"Invite","data":"{\"channelName\":\"$channel\",\"callType\":\"2\"}"}""")
    return channel
}
