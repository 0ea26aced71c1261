/*
 * These tests drive the app's IM layer end to end against the test backend. A user is signed in,
 * the app is launched, and connected() waits for RongIMClient to report CONNECTED. Peers then post
 * to the backend or send typed IM messages to that user. The effects are read back from the user's
 * own chat database, the banners in the main window, the system notifications, the unread count
 * and the network state. Every wait retries a block that uses takeIf to return null until the
 * expected state appears.
 */
package app.im

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.ViewGroup
import app.global.GlobalState
import app.manager.ConfigStore
import app.manager.NetworkManager
import com.dalvario.vivi.activity.ChatActivity
import io.message.chat.db.manager.ChatDatabaseManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest
import testing.Peer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class ImJobsTest : AppTest() {
    /**
     * The database is opened per signed-in user, so the messages of from are read from me's own
     * store; runBlocking lets the test thread call the DAO directly.
     */
    private fun stored(me: Peer, from: Peer) =
        runBlocking { ChatDatabaseManager.getManager(me.id).chatDao.getMessages(from.id) }

    /**
     * takeIf yields the status only once it equals CONNECTED, which ends the wait; the first
     * connection gets a limit of 15000 passed as the second argument.
     */
    private fun connected() = waitFor("IM connected", 15000) {
        RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED }
    }

    /**
     * A getter rather than a stored value, so each use takes the shadow of the system
     * NotificationManager and sees every notification posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Gives [peer] an avatar the app can load (a picture file). */
    private fun withAvatar(peer: Peer) = peer.also {
        // Writes an 8x8 RGB PNG into the app cache and sets its path as the peer's profile picture
        // on the backend, so that peer has an image the app can fetch.
        val file = File(app.cacheDir, peer.id + ".png")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file)
        it.post("user/editUserProfile", "userHeader" to file.path, "userId" to it.id)
    }

    @Test
    fun connectsAtStartAndFetchesARefusedTokenAgain() {
        val ann = signIn(Peer("Ann"))
        // Seeds the stored title with a value that is not Ann's token; by the time the connection
        // is up, the assertion expects the title to have been replaced with ann.imToken.
        ConfigStore.saveUserConfig { it.title = "im-stale" }
        launch()
        connected()
        assertEquals(ann.imToken, ConfigStore.currentUserConfig().title)
        val bob = Peer("Bob")
        // A message received after the token was replaced shows that the new session works.
        bob.send(ann.id, "RC:TxtMsg", """{"content":"hello Ann"}""")
        waitFor("Bob's message stored") { stored(ann, bob).takeIf { it.isNotEmpty() } }
    }

    @Test
    fun foregroundMessagesAreStoredAndShownAsABanner() {
        val cleo = signIn(Peer("Cleo"))
        val main = launch()
        connected()
        val dan = Peer("Dan")
        // An RC:CmdMsg with an unknown name arrives before the text; the text's banner must still
        // appear after it.
        dan.send(cleo.id, "RC:CmdMsg", """{"name":"unknown","data":""}""")
        dan.send(cleo.id, "RC:TxtMsg", """{"content":"hi Cleo"}""")
        // Banners are looked for among the views of the main window's decor view, whose strings
        // texts collects.
        val decor = main.window.decorView as ViewGroup
        waitFor("Dan's banner") { texts(decor).takeIf { "hi Cleo" in it } }
        dan.send(cleo.id, "app:GiftMsg", """{"content":"{}","extra":"1"}""")
        waitFor("the gift's banner") { texts(decor).takeIf { "[Gift]" in it } }
        // The newest banner is the decor view's last child, and it must hold exactly the sender's
        // name and the gift placeholder.
        val banner = decor.getChildAt(decor.childCount - 1)
        assertEquals(listOf("Dan", "[Gift]"), texts(banner))
        // Two are stored for Dan, the text and the gift, so the unknown command sent first is not
        // kept.
        assertEquals(2, waitFor("both stored") { stored(cleo, dan).takeIf { it.size == 2 } }.size)
        // Tapping the banner starts ChatActivity with Dan's id as the targetId extra.
        banner.click()
        assertEquals(dan.id, next<ChatActivity>().intent.getStringExtra("targetId"))
    }

    @Test
    fun backgroundMessagesNotifyPerSenderAndOpenThatChat() {
        val eve = signIn(Peer("Eve"))
        launch()
        connected()
        val fay = withAvatar(Peer("Fay"))
        val gus = Peer("Gus")
        val hal = Peer("Hal")
        // From here on, messages arrive while the app is in the background, so they are checked as
        // system notifications rather than banners.
        toBackground()
        fay.send(eve.id, "RC:TxtMsg", """{"content":"hello Eve"}""")
        gus.send(eve.id, "RC:TxtMsg", """{"content":"no face"}""") // no avatar: the code shows a text once it loads
        gus.send(eve.id, "app:GiftMsg", """{"content":"{}","extra":"1"}""")
        hal.post("friendship/addUserFriendship", "fromUserId" to hal.id, "toUserId" to eve.id)
        hal.send(eve.id, "RC:TxtMsg", """{"content":"Hal wants to add a friend"}""", "SYSTEM")
        // The four notifications are keyed by their android.title extra. Gus's two messages share
        // one notification, which shows his later gift. Two notifications with the same title
        // would collapse into one map entry, so the key check needs four distinct titles.
        val shown = waitFor("four notifications", 10000) { notifications.allNotifications.takeIf { it.size == 4 } }
            .associate { it.extras.getString("android.title") to it }
        assertEquals(setOf("Fay", "Gus", "Hal", "System message"), shown.keys)
        assertEquals("hello Eve", shown.getValue("Fay").extras.getString("android.text"))
        assertEquals("sent you a gift", shown.getValue("Gus").extras.getString("android.text"))
        assertEquals("Hal wants to add a friend", shown.getValue("Hal").extras.getString("android.text"))
        // The friend request also shows as an unread count of 1 in GlobalState.
        waitFor("the friend request counted") { GlobalState.unreadCountLive.value?.takeIf { it == 1 } }
        for (sender in listOf(gus, fay)) { // the older one opens its own chat too
            // send fires each notification's pending intent directly, and next<ChatActivity> takes
            // the activity it started, which must be for that sender.
            shown.getValue(sender.name).contentIntent.send()
            assertEquals(sender.id, next<ChatActivity>().intent.getStringExtra("targetId"))
        }
        // The expected counts are 1, 2 and 1: Fay's text, Gus's text and gift, and Hal's
        // SYSTEM-flagged text.
        waitFor("all stored") { listOf(fay, gus, hal).map { stored(eve, it).size }.takeIf { it == listOf(1, 2, 1) } }
    }

    /**
     * The fr qualifier runs this test in a French locale; the backend profile still reads en until
     * the app sends its language after reconnecting.
     */
    @Test
    @Config(qualifiers = "fr")
    fun networkLostAndBackIsFollowedAndImReconnects() {
        val vic = signIn(Peer("Vic"))
        launch()
        connected()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // online keeps the network info reported at start, so it can be restored after being
        // cleared to null.
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // Sets the active network, broadcasts CONNECTIVITY_ACTION so the app's receiver sees the
        // change, then calls later() before the checks that follow.
        fun network(info: NetworkInfo?) {
            connectivity.setActiveNetworkInfo(info)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            later()
        }
        network(online)
        // Reporting the network that was already active leaves netState null. Only the loss sets
        // DisConnect, and the return after it sets Connected.
        assertNull(NetworkManager.netState.value)
        network(null)
        assertEquals(NetworkManager.NetState.DisConnect, NetworkManager.netState.value)
        // The loss also shows in RongIMClient, as NETWORK_UNAVAILABLE.
        assertEquals(ConnectionStatus.NETWORK_UNAVAILABLE, RongIMClient.getInstance().currentConnectionStatus)
        fun language() = vic.post("user/getUserProfile", "userId" to vic.id, "id" to vic.id).asJsonObject["languageCode"].asString
        // While offline, the language is still en; the change to fr is awaited only after the
        // reconnect.
        assertEquals("en", language())
        network(online)
        assertEquals(NetworkManager.NetState.Connected, NetworkManager.netState.value)
        connected()
        waitFor("the app's language sent") { language().takeIf { it == "fr" } }
        val wes = Peer("Wes")
        wes.send(vic.id, "RC:TxtMsg", """{"content":"back online?"}""")
        waitFor("Wes's message stored") { stored(vic, wes).takeIf { it.isNotEmpty() } }
    }

    @Test
    fun noticesCallChatsAndCallRecordsAreHandledByTheirKind() {
        val ora = signIn(Peer("Ora"))
        val decor = launch().window.decorView as ViewGroup
        connected()
        val pia = Peer("Pia")
        // Three kinds arrive: an info notice, a Call_Chat command whose data is not JSON, and a
        // call record. Only the call record's banner is awaited.
        pia.send(ora.id, "RC:InfoNtf", """{"message":"Pia sent a rose"}""")
        pia.send(ora.id, "RC:CmdMsg", """{"name":"Call_Chat","data":"not json"}""")
        pia.send(ora.id, "app:CallStatusMsg", """{"content":"Call ended 00:42"}""")
        waitFor("the call record's banner") { texts(decor).takeIf { "Call ended 00:42" in it } }
        // Two of the three are saved for Pia, and the malformed Call_Chat data does not stop the
        // call record after it from being handled.
        assertEquals(2, stored(ora, pia).size)
    }
}
