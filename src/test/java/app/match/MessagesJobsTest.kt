/*
 * These tests cover the Messages tab and starting chats from match history. Peers send IM texts to
 * the signed-in user. The tests then read the conversation rows, the tab's unread dot, the
 * long-press menu, and the paid say-hello flow with its coin balance on the backend. messagesTab
 * launches the main screen and switches to the tab. rows turns each visible row into its texts,
 * and waitForRows retries until a check on those rows holds.
 */
package app.match

import android.app.Activity
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Navigator
import com.dalvario.vivi.activity.ChatActivity
import com.dalvario.vivi.activity.MatchRecordActivity
import org.robolectric.Shadows.shadowOf
import com.dalvario.vivi.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Peer
import testing.dialogTexts

/** The Messages tab (MessageFragment) as a new user sees it: peers write through the IM relay. */
@Config(qualifiers = "w360dp-h780dp")
class MessagesJobsTest : AppTest() {
    private fun text(peer: Peer, to: Peer, text: String) = peer.send(to.id, "RC:TxtMsg", """{"content":"$text"}""")

    /** Opens the Messages tab of the main screen the app starts on; its conversation list. */
    private fun messagesTab(): Pair<Activity, RecyclerView> {
        val main = launch()
        main.findViewById<View>(R.id.message).click()
        idle()
        return main to main.findViewById(R.id.recyclerView)
    }

    /** The texts of each conversation row shown, top first. */
    private fun rows(list: RecyclerView): List<List<String>> = list.children.map { texts(it) }.toList()

    /**
     * takeIf(check) gives the rows once the check holds, which both ends the wait and becomes its
     * result.
     */
    private fun waitForRows(list: RecyclerView, what: String, check: (List<List<String>>) -> Boolean) =
        waitFor(what) { rows(list).takeIf(check) }

    @Test
    fun conversationsListNewestFirstWithUnreadCountsAndStayAfterOpening() {
        val me = signIn(Peer("Mo", "1"))
        val ann = Peer("Ann")
        val bea = Peer("Bea")
        val (main, list) = messagesTab()
        val dot = main.findViewById<View>(R.id.message_dot)
        assertFalse(dot.isShown)

        text(ann, me, "Hello from Ann")
        // The short sleep gives Bea's messages later send times than Ann's, so Bea's row sorts
        // first.
        Thread.sleep(5)
        text(bea, me, "Hi, I am Bea")
        // A message type unknown to the app arrives between Bea's texts; her row still counts 2
        // and shows her last text, so that message is neither counted nor previewed.
        bea.send(me.id, "app:Unknown", """{"content":"not for this app"}""")
        text(bea, me, "Are you there?")
        val shown = waitForRows(list, "both conversations") { it.size == 2 && "Are you there?" in it[0] }
        // drop(1) skips each row's first text, leaving the name, the unread count and the last
        // message.
        assertEquals(listOf("Bea", "2", "Are you there?"), shown[0].drop(1))
        assertEquals(listOf("Ann", "1", "Hello from Ann"), shown[1].drop(1))
        waitFor("the tab's dot") { dot.takeIf { it.isShown } }

        list.getChildAt(0).click()
        val chat = next<ChatActivity>()
        // After Bea's chat opens, her row loses only the unread count "2", and its other texts
        // stay as they were.
        waitFor("Bea's messages read") { rows(list).takeIf { it[0] == shown[0].minus("2") } }
        chat.finish()
        idle()
        // The sleep inside the wait gives any later refresh time to drop the row; Bea's row must
        // still be there.
        waitFor("Bea's row still listed after a while") { Thread.sleep(300); rows(list).takeIf { it.size == 2 && it[0][1] == "Bea" } }
        assertTrue(dot.isShown)
    }

    @Test
    fun longPressPinsAndRemovesAConversation() {
        val me = signIn(Peer("Max", "1"))
        val ann = Peer("Ana")
        val bea = Peer("Bel")
        val (_, list) = messagesTab()
        text(ann, me, "Ana here")
        Thread.sleep(5)
        text(bea, me, "Bel here")
        waitForRows(list, "both conversations") { it.size == 2 && "Bel" in it[0] }

        // Long-pressing Ana's row and closing the dialog changes nothing, so the order stays Bel,
        // Ana.
        list.getChildAt(1).performLongClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close).click()
        assertEquals(listOf("Bel", "Ana"), rows(list).map { it[1] })
        list.getChildAt(1).performLongClick()
        idle()
        // Pinning puts Ana first although Bel's row is newer, and Bel's next message keeps her row
        // below the pin.
        dialog().withText("Pin to top").click()
        waitForRows(list, "Ann pinned first") { "Ana" in it[0] }
        text(bea, me, "Bel again")
        waitForRows(list, "Bea's new message below the pin") { "Bel again" in it[1] && "Ana" in it[0] }

        list.getChildAt(1).performLongClick()
        idle()
        // Removing takes Bel's row away. Once Ana is unpinned, Bel's next message brings her row
        // back at the top as the newest.
        dialog().withText("Remove from chat list").click()
        waitForRows(list, "Bea removed") { it.size == 1 && "Ana" in it[0] }
        list.getChildAt(0).performLongClick()
        idle()
        dialog().withText("Unpin").click()
        text(bea, me, "Back again")
        waitForRows(list, "Bea listed again first") { it.size == 2 && "Back again" in it[0] }
    }

    @Test
    fun sayHelloFromMatchHistoryChargesCoinsBeforeTheChatOpens() {
        val me = Peer("Moe", "1")
        val gil = Peer("Gil", "0")
        val other = Thread { gil.post("match/match", "userId" to gil.id, "callType" to 2, "filter" to 2) }.apply { start() }
        me.post("match/match", "userId" to me.id, "callType" to 2, "filter" to 2)
        other.join()
        signIn(me)
        val main = launch()
        main.click(R.id.matchRecord)
        val history = next<MatchRecordActivity>()
        val sayHello = history.findViewById<View>(R.id.message)
        waitFor("the match record") { sayHello.takeIf { it.isShown } }

        sayHello.click()
        // The price dialog asks 20 coins. Without enough coins, Send leads to the balance dialog,
        // and no ChatActivity is started.
        assertEquals(listOf("Say hello", "Starting a conversation costs 20 coins", "Cancel", "Send"), dialogTexts("the price dialog", "Say hello"))
        dialog().withText("Send").click()
        dialogTexts("the balance dialog", "Your balance is not enough. Recharge now?")
        assertNotEquals(ChatActivity::class.java.name, shadowOf(app).peekNextStartedActivity()?.component?.className)
        ShadowDialog.getLatestDialog().dismiss()

        // After a purchase, the second try opens the chat with Gil. The 40 left matches the 60 the
        // next test reads after the same purchase, less the 20 coins asked.
        me.post("google/payVerify", "userId" to me.id, "signedData" to """{"productId":"com.dalvario.vivi.lite.001","purchaseToken":"gate-${me.id}"}""")
        later(1100)
        sayHello.click()
        dialogTexts("the price dialog again", "Say hello")
        dialog().withText("Send").click()
        val chat = next<ChatActivity>()
        assertEquals(gil.id, chat.intent.getStringExtra("targetId"))
        assertEquals(40, me.post("user/getUserData", "userId" to me.id).asJsonObject["userMoney"].asInt)
    }

    @Test
    fun sayHelloIsFreeWithAFriendAndRefusedByAUserWhoBlockedMe() {
        val me = signIn(Peer("Ned", "1"))
        val fia = Peer("Fia")
        val bo = Peer("Bo")
        // Fia accepts my friendship by updating the returned ship id to status 1, and Bo posts a
        // chatRelationship switch toward me.
        val ship = me.post("friendship/addUserFriendship", "fromUserId" to me.id, "toUserId" to fia.id).asString
        fia.post("friendship/updateFriendship", "shipId" to ship, "status" to 1)
        bo.post("rongCloud/chatRelationship", "id" to bo.id, "userId" to me.id, "type" to "1", "switchVal" to "1")
        me.post("google/payVerify", "userId" to me.id, "signedData" to """{"productId":"com.dalvario.vivi.lite.001","purchaseToken":"free-${me.id}"}""")
        launch()

        // A friend's chat opens directly, with no price dialog.
        Navigator.openChat(fia.id, true)
        assertEquals(fia.id, next<ChatActivity>().intent.getStringExtra("targetId"))
        Navigator.openChat(bo.id, true)
        dialogTexts("the price dialog", "Say hello")
        dialog().withText("Send").click()
        assertEquals("You can't message this user", waitFor("the refusal") { lastToast() })
        assertNotEquals(ChatActivity::class.java.name, shadowOf(app).peekNextStartedActivity()?.component?.className)
        // For Bo, the price dialog still shows, but Send ends in the refusal toast and no chat;
        // the balance stays at the 60 of the purchase, so nothing was charged.
        assertEquals(60, me.post("user/getUserData", "userId" to me.id).asJsonObject["userMoney"].asInt)
    }
}
