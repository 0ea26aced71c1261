/*
 * Drives the one-to-one chat end to end, with peers made against the test backend. A peer texts
 * the signed-in user through Peer.send; the user opens the Messages tab and taps the
 * conversation's row. Each test then reads the chat's message rows, input panel and side panels,
 * and checks through Peer.poll what each peer received. The helpers build on one another:
 * messagesTab signs in and launches, open taps a row and takes the started ChatActivity, and
 * chatWith joins the two and reads the peer's inbox once. Because messages arrive asynchronously,
 * most checks go through waitFor, and steps are spaced with later and idle.
 */
package com.dalvario.vivi.activity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dalvario.vivi.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import lib.emoji.core.EmojiManager
import com.previewlibrary.GPreviewActivity
import com.previewlibrary.enitity.IThumbViewInfo
import app.navigation.Navigator
import app.im.MessageAdapter
import io.rong.imlib.model.Message.SentStatus
import io.rong.message.TextMessage
import testing.AppTest
import testing.Backend
import testing.Peer
import testing.dialogTexts

/** The one-to-one chat (ChatActivity, ChatFragment) as a new user reaches it: a peer writes, its row is tapped. */
@Config(qualifiers = "w360dp-h780dp")
class ChatJobsTest : AppTest() {
    /**
     * The payload is the JSON object {"content": text}, the same string the tests later compare
     * against what the recipient polls.
     */
    private fun text(peer: Peer, to: Peer, text: String) = peer.send(to.id, "RC:TxtMsg", """{"content":"$text"}""")

    /** The user of [me] opens the app on its Messages tab: the conversation list. */
    private fun messagesTab(me: Peer): RecyclerView {
        // signIn comes before launch so the launched main activity starts as that user; idle lets
        // the tab switch finish before the list is looked up.
        signIn(me)
        val main = launch()
        main.findViewById<View>(R.id.message).click()
        idle()
        return main.findViewById(R.id.recyclerView)
    }

    /** The conversation row that shows [text], once it does. */
    private fun RecyclerView.rowShowing(text: String) = waitFor("the conversation showing $text") { children.firstOrNull { text in texts(it) } }

    /** Taps the conversation that shows [text] and opens its chat. */
    private fun RecyclerView.open(text: String): ChatActivity {
        // rowShowing waits until some row shows the text, so the click never lands before the
        // conversation list has caught up; next returns the activity the click started.
        rowShowing(text).click()
        return next()
    }

    /** The chat [peer] started with the user of [me], opened from the Messages tab. */
    /** [me]'s chat with [peer], opened from the Messages tab once [peer]'s [first] text came; its row shown, [peer]'s inbox read. */
    private fun chatWith(me: Peer, peer: Peer, first: String = "Hi there"): ChatActivity {
        // The list is opened before the peer texts, so the conversation has to appear in an
        // already shown list.
        val list = messagesTab(me)
        text(peer, me, first)
        return list.open(first).also { chat ->
            chat.waitForRows("the first message") { it.isNotEmpty() }
            // Reading the peer's inbox here clears what reached it while the chat opened. The
            // tests' later polls, which expect only their own messages, then start clean.
            peer.poll()
        }
    }

    /**
     * The chat's message list; the row helpers below read its attached children, which are only
     * the rows currently laid out.
     */
    private val ChatActivity.list get() = findViewById<RecyclerView>(R.id.recycler_view)

    /** The texts of each message row shown, top (oldest) first. */
    private fun ChatActivity.rows(): List<List<String>> =
        list.children.filter { it.isShown }.sortedBy { it.top }.map { texts(it) }.toList()

    /**
     * The rows are re-read on every try. takeIf yields null until check passes, and that keeps
     * waitFor waiting.
     */
    private fun ChatActivity.waitForRows(what: String, check: (List<List<String>>) -> Boolean) =
        waitFor(what) { rows().takeIf(check) }

    /** The shown message row holding [text]. */
    private fun ChatActivity.row(text: String) = list.children.firstOrNull { it.isShown && text in texts(it) }

    private val ChatActivity.input get() = findViewById<View>(R.id.chat_input_panel)

    private fun ChatActivity.type(text: String) = input.findViewById<EditText>(R.id.content).setText(text)

    /**
     * Types the text, taps send and pauses. A blank text is still tapped through here, so the
     * tests can check it adds no row.
     */
    private fun ChatActivity.send(text: String) {
        type(text)
        input.findViewById<View>(R.id.send_toggle).click()
        later(1100)
    }

    /** Whether [panel] has slid into its parent's bounds (at rest it waits below them). */
    private fun onScreen(panel: View) = panel.isShown && panel.top + panel.translationY < (panel.parent as View).height

    /**
     * Credits coins straight on the backend through payVerify, without the store screen. The
     * purchase token is built from the product and the user's id, so each user and product pair
     * has its own token.
     */
    private fun buyCoins(user: Peer, product: String) = user.post("google/payVerify", "userId" to user.id,
        "signedData" to """{"productId":"$product","purchaseToken":"$product-${user.id}"}""")

    /**
     * The backend's userMoney for the user, read fresh on every call.
     */
    private fun coins(user: Peer) = user.post("user/getUserData", "userId" to user.id).asJsonObject["userMoney"].asInt

    @Test
    fun historyShowsNewestLastAndLoadsOlderMessagesOnceEach() {
        val me = Peer("Hal", "1")
        val hana = Peer("Hana")
        // Twenty-four older texts, m1 to m24, are sent 2 ms apart so that ordering them by time is
        // unambiguous; chatWith then sends m25.
        for (i in 1..24) {
            text(hana, me, "m$i")
            Thread.sleep(2)
        }
        val chat = chatWith(me, hana, "m25")
        val latest = chat.waitForRows("the latest messages") { it.isNotEmpty() && "m25" in it.last() }
        // Only the newest rows are on screen and they must run without gaps up to m25. For
        // example, seven shown rows must be m19 to m25.
        assertEquals((25 - latest.size + 1..25).map { "m$it" }, latest.map { it.last() })

        val oldest = chat.waitForRows("the start of the history") {
            // Scrolling to the adapter's last position is scrolling towards the oldest message. It
            // is repeated on every try so that each newly loaded older page gets scrolled past
            // too.
            chat.list.scrollToPosition(chat.list.adapter!!.itemCount - 1)
            "m1" in it.first()
        }
        assertEquals((1..oldest.size).map { "m$it" }, oldest.map { it.last() })
        // Exactly 25 items means no page of older messages was added twice.
        assertEquals(25, chat.list.adapter!!.itemCount)
    }

    @Test
    fun sendsATextRefusingABlankOneAndReceivesTheReply() {
        val me = Peer("Sam", "1")
        val sue = Peer("Sue")
        val chat = chatWith(me, sue)

        // The blank text must add nothing: the final rows below are exactly the greeting, this
        // text and the reply.
        chat.send("   ")
        chat.send("Hello Sue")
        chat.waitForRows("the sent text") { "Hello Sue" in it.last() }
        val got = waitFor("the text at Sue's") { sue.poll().takeIf { it.isNotEmpty() } }
        // The recipient sees the raw JSON payload of the text message as its content.
        assertEquals(listOf("""{"content":"Hello Sue"}"""), got.map { it["content"].asString })
        assertEquals(me.id, got[0]["senderUserId"].asString)

        text(sue, me, "Fine, thanks")
        val rows = chat.waitForRows("the reply") { "Fine, thanks" in it.last() }
        assertEquals(listOf("Hi there", "Hello Sue", "Fine, thanks"), rows.map { it.last() })
    }

    @Test
    fun aHostGreetsWithAPhraseAndTypesOnceAnswered() {
        val me = Peer("Hope", "0")
        // Sets this user's player type on the backend before signIn, so the session starts with
        // it; Mats stays an ordinary user.
        Backend.post("test/playerType", null, "userId" to me.id, "playerType" to "1")
        val max = Peer("Mats", "1")
        signIn(me)
        launch()
        Navigator.openUserInfo(max.id)
        val profile = next<UserInfoActivity>()
        waitFor("the profile") { profile.binding.userInfo }
        profile.click(R.id.messageSend)
        val chat = next<ChatActivity>()
        val hi = waitFor("the greeting button") { chat.input.findViewById<View>(R.id.send_hi).takeIf { it.isShown } }
        val content = chat.input.findViewById<View>(R.id.content)
        // Until the peer answers, the text field takes no focus; tapping it only shows the toast.
        assertFalse(content.isFocusable)
        content.click()
        assertEquals("Say hello to start the conversation", lastToast())

        hi.click()
        // The greeting button opens a popup window of fixed phrases; tapping one sends it as a
        // normal text.
        val phrases = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        assertEquals(listOf("Hi!", "How are you?", "Where are you from?", "Nice to meet you."), texts(phrases))
        phrases.children.first { "How are you?" in texts(it) }.click()
        assertEquals("""{"content":"How are you?"}""", waitFor("the phrase at Mats'") { max.poll().firstOrNull() }["content"].asString)
        // After the phrase, the backend's verbalTrick check for this pair reports true, yet the
        // field is still locked until Mats replies.
        assertTrue(max.post("rongCloud/verbalTrick", "id" to max.id, "userId" to me.id).asJsonObject["state"].asBoolean)
        assertFalse(content.isFocusable)

        text(max, me, "Fine, and you?")
        // Mats' reply is what makes the field focusable; the test waits for it instead of
        // asserting at once.
        waitFor("the input opened by the answer") { content.takeIf { it.isFocusable } }
        chat.send("Great")
        assertEquals("""{"content":"Great"}""", waitFor("the text at Mats'") { max.poll().firstOrNull() }["content"].asString)
        assertEquals(listOf("How are you?", "Fine, and you?", "Great"), chat.waitForRows("the text") { "Great" in it.last() }.map { it.last() })
    }

    @Test
    fun aHostChatsAtOnceWithAFriendButGivesNoGift() {
        val me = Peer("Hedy", "0")
        Backend.post("test/playerType", null, "userId" to me.id, "playerType" to "1")
        val fred = Peer("Fred", "1")
        // addUserFriendship returns the ship id; Fred updating it to status 1 makes the two
        // friends before the chat opens.
        val ship = me.post("friendship/addUserFriendship", "fromUserId" to me.id, "toUserId" to fred.id).asString
        fred.post("friendship/updateFriendship", "shipId" to ship, "status" to 1)
        // lite.001 gives Hedy a balance, so a refused gift cannot be put down to missing coins.
        // The 60 checked below is that balance, unchanged.
        buyCoins(me, "com.dalvario.vivi.lite.001")
        signIn(me)
        launch()
        Navigator.openUserInfo(fred.id)
        val profile = next<UserInfoActivity>()
        waitFor("the profile") { profile.binding.userInfo }
        profile.click(R.id.messageSend)
        val chat = next<ChatActivity>()
        // Unlike the unanswered case above, the input is usable at once, with no greeting step.
        waitFor("the input") { chat.input.findViewById<View>(R.id.content).takeIf { it.isFocusable } }
        chat.send("Hi Fred")
        assertEquals("""{"content":"Hi Fred"}""", waitFor("the text at Fred's") { fred.poll().firstOrNull() }["content"].asString)

        chat.click(R.id.gift_toggle)
        later(300)
        waitFor("the gifts") { chat.findViewById<View>(R.id.gift_panel).findViewById<RecyclerView>(R.id.recycler_view).takeIf { it.childCount > 0 } }.getChildAt(0).click()
        assertEquals("Gifts cannot be sent in this call", lastToast())
        // The sleep and idle give any gift request time to land before checking that no coins
        // moved and Fred received nothing.
        Thread.sleep(300)
        idle()
        assertEquals(60, coins(me))
        assertEquals(listOf<Any>(), fred.poll())
    }

    @Test
    fun aReceivedGiftPlaysOnlyInItsSendersOpenChat() {
        val me = Peer("Rita", "1")
        val roy = Peer("Roy")
        val rae = Peer("Rae")
        val chat = chatWith(me, roy)
        // The first gift of the backend's list, serialized whole; it becomes the content of the
        // gift messages below.
        val gift = roy.post("gift/giftList", "userId" to roy.id, "type" to "1").asJsonArray[0].toString()
        fun give(from: Peer) = from.send(me.id, "app:GiftMsg", JsonObject().apply { addProperty("content", gift); addProperty("extra", "1") }.toString())
        val chatFragment = chat.supportFragmentManager.fragments.filterIsInstance<app.match.ChatFragment>().single()
        fun animations() = chatFragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()

        // Rae's gift comes first and Roy's second. Only Roy's, from the open chat's peer, must
        // become a row, giving the greeting plus one gift row showing "x" and "1".
        give(rae)
        give(roy)
        assertEquals(listOf("x", "1"), chat.waitForRows("Roy's gift") { it.size == 2 }.last())
        waitFor("the animation") { animations().singleOrNull() }
        // After a further wait there is still exactly one animation dialog and two rows, so Rae's
        // gift neither animated nor showed here.
        Thread.sleep(600)
        idle()
        assertEquals(1, animations().size)
        assertEquals(2, chat.rows().size)
    }

    @Test
    fun autoTranslateSendsTheTranslationWhileOn() {
        val me = Peer("Tim", "1")
        val tere = Peer("Tere")
        // Tere's language code is what the sent text gets translated into, as shown by the "[es] "
        // prefix below.
        tere.post("user/languageCode", "userId" to tere.id, "languageCode" to "es")
        val chat = chatWith(me, tere)
        val translate = waitFor("the translate switch") { chat.input.findViewById<CheckBox>(R.id.translate).takeIf { it.isShown } }
        // The switch shows and is already checked once the peer has a language code.
        assertTrue(translate.isChecked)

        chat.send("Good morning")
        // The sent row shows both the original text and its translation.
        chat.waitForRows("the text with its translation") { it.last().containsAll(listOf("Good morning", "[es] Good morning")) }
        // The switch is turned off for one text and back on, so the texts must alternate
        // translated, plain, translated.
        translate.click()
        chat.send("Good night")
        translate.click()
        chat.send("See you")
        val sent = mutableListOf<String>()
        // Polls are added up across tries, because the three texts can reach Tere over several
        // polls.
        waitFor("three texts at Tere's") { sent.addAll(tere.poll().map { it["content"].asString }); sent.takeIf { it.size == 3 } }
        // The translation travels inside extra as a nested JSON string under translateMessage; the
        // untranslated text carries no extra at all.
        assertEquals(listOf("""{"content":"Good morning","extra":"{\"translateMessage\":\"[es] Good morning\"}"}""",
            """{"content":"Good night"}""",
            """{"content":"See you","extra":"{\"translateMessage\":\"[es] See you\"}"}"""), sent)
        assertEquals(listOf<String>(), texts(chat.row("Good night")!!).filter { it.startsWith("[es]") })
        assertTrue(translate.isShown && translate.isChecked)
    }

    @Test
    fun emojiPanelTypesTheTappedEmojiIntoTheText() {
        val me = Peer("Emil", "1")
        val eva = Peer("Eva")
        val chat = chatWith(me, eva)
        val panel = chat.findViewById<View>(R.id.emotion_panel)
        // At rest the emoji panel waits below its parent, so it counts as off screen.
        assertFalse(onScreen(panel))
        val content = chat.input.findViewById<EditText>(R.id.content)
        content.setText("Hi ")
        // The cursor is put after "Hi " so the tapped emoji are inserted at the end.
        content.setSelection(3)

        chat.click(R.id.emoticon_toggle)
        later(300)
        // Opening the panel slides it and the input onto the screen together.
        assertTrue(onScreen(panel))
        assertTrue(onScreen(content))
        val grid = (panel as ViewGroup).getChildAt(0) as RecyclerView
        val emoji = EmojiManager.getInstance().emojis
        // A zero height would mean the grid's cells were never laid out, and the clicks below
        // would prove nothing.
        assertTrue(grid.getChildAt(0).height > 0)
        grid.getChildAt(0).click()
        grid.getChildAt(2).click()
        // Grid cells 0 and 2 map to EmojiManager's emoji 0 and 2, inserted in tap order after "Hi
        // ".
        val typed = "Hi " + emoji[0].unicode + emoji[2].unicode
        assertEquals(typed, content.text.toString())
        // Tapping send directly, without the send helper, sends the text exactly as the emoji
        // panel built it.
        chat.input.findViewById<View>(R.id.send_toggle).click()
        chat.waitForRows("the text with emoji") { typed in it.last() }
        assertEquals("""{"content":"$typed"}""", waitFor("the emoji at Eva's") { eva.poll().firstOrNull() }["content"].asString)
    }

    @Test
    fun giftFromTheChatChargesCoinsAndReachesThePeer() {
        val me = Peer("Gus", "1")
        val gia = Peer("Gia")
        val chat = chatWith(me, gia)
        val panel = chat.findViewById<View>(R.id.gift_panel)
        chat.click(R.id.gift_toggle)
        later(300)
        assertTrue(onScreen(panel))
        val gifts = waitFor("the gifts") { panel.findViewById<RecyclerView>(R.id.recycler_view).takeIf { it.childCount > 0 } }
        // The first gift's row shows its price, 10.
        assertEquals(listOf("10"), texts(gifts.getChildAt(0)))

        gifts.getChildAt(0).click()
        // With no coins, tapping the gift only brings up the recharge question, which is
        // dismissed.
        dialogTexts("the balance dialog", "Your balance is not enough. Recharge now?")
        ShadowDialog.getLatestDialog().dismiss()
        // lite.001 credits 60 coins; the gift then costs 10, so 60 − 10 leaves 50 here and gives
        // Gia 10.
        buyCoins(me, "com.dalvario.vivi.lite.001")
        later(1100)
        gifts.getChildAt(0).click()
        val got = waitFor("the gift at Gia's") { gia.poll().firstOrNull() }
        assertEquals("app:GiftMsg", got["objectName"].asString)
        assertEquals(50, coins(me))
        assertEquals(10, coins(gia))
        assertEquals(listOf("x", "1"), chat.waitForRows("the gift row") { it.size == 2 }.last())
        // The panel's own total follows the new balance.
        waitFor("the balance shown") { texts(panel.findViewById(R.id.total)).takeIf { it == listOf("50") } }
        val chatFragment = chat.supportFragmentManager.fragments.filterIsInstance<app.match.ChatFragment>().single()
        waitFor("the gift animation") { chatFragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true } }
    }

    @Test
    fun videoAndVoiceButtonsStartThatKindOfCall() {
        val me = Peer("Carl", "1")
        val cia = Peer("Cia")
        buyCoins(me, "com.dalvario.vivi.lite.002")
        // Both permissions are granted up front, so nothing asks for them between the tap and the
        // call screen.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val chat = chatWith(me, cia)
        // The invite's content is JSON whose data field is itself a JSON string, hence the two
        // parses.
        fun invite() = waitFor("the invite at Cia's") { cia.poll().firstOrNull() }
            .let { JsonParser.parseString(JsonParser.parseString(it["content"].asString).asJsonObject["data"].asString).asJsonObject }
        // Each try lets 100 ms of work run, then takes the next started activity only if it is of
        // the wanted class.
        fun started(type: Class<*>) = waitFor("the ${type.simpleName}") {
            later(100)
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }
        }

        // Each call waits 1100 first so that taps are spaced apart. It returns the price dialog's
        // texts, then accepts the dialog.
        fun call(button: Int): List<String> {
            later(1100)
            chat.click(button)
            return dialogTexts("the price", "Continue").also { dialog().withText("Continue").click() }
        }

        // video_toggle is the binding's moreIcon: it starts the voice call (and shows Voice), voice_toggle the video call
        assertEquals("A call costs 30 coins per minute. Call her?", call(R.id.video_toggle)[0])
        val voice = started(VoiceActivity::class.java)
        val ringing = invite()
        // A voice call is sent with callType "1" and the same channel the call screen was given.
        assertEquals("1", ringing["callType"].asString)
        assertEquals(ringing["channelName"].asString, voice.getStringExtra("channelName"))
        // While the first call is still ringing, accepting another call starts no activity.
        call(R.id.voice_toggle)
        Thread.sleep(300)
        later(1100)
        assertEquals(null, shadowOf(app).nextStartedActivity?.component)
        // Cia cancelling the ringing call is what lets the next call go through.
        cia.post("call/cancelCall", "userId" to cia.id, "channelName" to ringing["channelName"].asString)
        assertEquals("A call costs 60 coins per minute. Call her?", call(R.id.voice_toggle)[0])
        val video = started(VideoActivity::class.java)
        // The video call is sent with callType "2", and the call screen gets Cia as the caller.
        assertEquals("2", invite()["callType"].asString)
        assertEquals("Cia", (video.extras!!.get("caller") as app.model.Caller).nickName)
    }

    @Test
    fun aFailedMessageIsResentOnceThePeerUnblocks() {
        val me = Peer("Remy", "1")
        val ria = Peer("Ria")
        val chat = chatWith(me, ria)
        // switchVal "1" makes Ria refuse Remy's messages and "0" lifts that.
        fun block(on: Boolean) = ria.post("rongCloud/chatRelationship", "id" to ria.id, "userId" to me.id, "type" to "1", "switchVal" to if (on) "1" else "0")
        fun failedMark() = waitFor("the failed mark") { chat.row("Are you there?")?.findViewById<View>(R.id.warning)?.takeIf { it.isShown } }
        // Matches the single adapter message with this text that is marked FAILED; singleOrNull
        // yields null if there is none or more than one.
        fun failed() = (chat.list.adapter as MessageAdapter).data
            .singleOrNull { (it.content as? TextMessage)?.content == "Are you there?" && it.sentStatus == SentStatus.FAILED }

        block(true)
        chat.send("Are you there?")
        // The failed send's time is kept, so a resend can be told apart by a later sentTime.
        val refused = waitFor("the refused text") { failed() }.sentTime
        failedMark().click()
        // Resending while still blocked fails again, and still leaves only one failed copy.
        waitFor("the refused resend") { failed()?.takeIf { it.sentTime > refused } }
        later(1100)
        block(false)
        failedMark().click()
        val got = waitFor("the text at Ria's") { ria.poll().firstOrNull() }
        assertEquals("""{"content":"Are you there?"}""", got["content"].asString)
        // After the unblocked resend there must be a single row with the text and no warning on
        // it, not a failed row next to the sent one.
        val rows = chat.waitForRows("one sent row") { rows -> rows.count { "Are you there?" in it } == 1 && chat.row("Are you there?")?.findViewById<View>(R.id.warning)?.isShown == false }
        assertEquals(listOf("Hi there", "Are you there?"), rows.map { it.last() })
    }

    @Test
    fun headerOpensTheProfileAndItsMenuBlocksAndUnblocks() {
        val me = Peer("Hugo", "1")
        val hel = Peer("Hel")
        val chat = chatWith(me, hel)
        fun blocked() = me.post("rongCloud/queryBlackUser", "userId" to me.id, "pageNum" to 1, "limitNum" to 20)
            .asJsonArray.map { it.asJsonObject["userId"].asString }

        // The avatar in the header opens the peer's profile.
        chat.binding.avatarView.click()
        assertEquals(hel.id, next<UserInfoActivity>().intent.getStringExtra("userId"))
        chat.binding.genderIcon.click()
        // The header's genderIcon opens the menu; it offers Block until the peer is blocked and
        // then offers removal instead.
        assertEquals(listOf("Report", "Block", "Cancel"), dialogTexts("the menu", "Block"))
        dialog().withText("Block").click()
        // The backend's block list must hold exactly Hel.
        waitFor("the block") { blocked().takeIf { it == listOf(hel.id) } }
        later(1100)
        chat.binding.genderIcon.click()
        assertEquals(listOf("Report", "Remove from blocked list", "Cancel"), dialogTexts("the menu again", "Report"))
        dialog().withText("Remove from blocked list").click()
        waitFor("the unblock") { blocked().takeIf { it.isEmpty() } }
    }

    @Test
    fun friendRequestCardsAreAcceptedAndRefused() {
        val me = Peer("Cora", "1")
        val finn = Peer("Finn")
        val fay = Peer("Fay")
        val list = messagesTab(me)
        // Each peer first texts so that a conversation row exists. Then it files a friendship and
        // sends its ship id to Cora as an app:FriendMsg card with status "0".
        val ships = listOf(finn, fay).associateWith { from ->
            text(from, me, "Hi, I am ${from.id}")
            list.rowShowing("Hi, I am ${from.id}")
            from.post("friendship/addUserFriendship", "fromUserId" to from.id, "toUserId" to me.id).asString.also {
                from.send(me.id, "app:FriendMsg", """{"userId":"${from.id}","shipId":"$it","status":"0","content":"Friend request"}""", "SYSTEM")
            }
        }
        fun answer(from: Peer, button: Int, label: String) {
            // Each conversation row is found by the peer's name.
            val chat = list.open("Finn".takeIf { from == finn } ?: "Fay")
            // The card is the second row, after the peer's text, and offers Refuse and Accept.
            val card = chat.waitForRows("the card") { it.size == 2 }.last()
            assertEquals(listOf("Friend request", "Refuse", "Accept"), card)
            chat.row("Accept")!!.findViewById<View>(button).click()
            assertEquals(listOf("Friend request", label), chat.waitForRows("the answer") { label in it.last() }.last())
            // The chat is closed so that the next answer starts again from the Messages list.
            chat.finish()
        }

        answer(finn, R.id.confirm, "Added")
        val friends = me.post("friendship/getMyfriends", "userId" to me.id, "pageNum" to 1, "limitNum" to 20).asJsonArray
        assertEquals(listOf(finn.id), friends.map { it.asJsonObject["userId"].asString })
        answer(fay, R.id.refuse, "Refused")
        val requests = me.post("friendship/getFriendRequestList", "userId" to me.id, "pageNum" to 1, "limitNum" to 20).asJsonArray
        // Status 1 records Finn's accepted request and status 2 Fay's refused one.
        assertEquals(mapOf(ships[fay] to 2, ships[finn] to 1), requests.associate { it.asJsonObject["shipId"].asString to it.asJsonObject["status"].asInt })
    }

    @Test
    fun tapsOnAnImageAMentionAndAnAvatarOpenThem() {
        val me = Peer("Ivy", "1")
        val ian = Peer("Ian")
        val zed = Peer("Zed")
        // An image URL on the test backend, so that the preview can be checked against it.
        val image = Backend.baseUrl + "files/photo-${ian.id}.png"
        val list = messagesTab(me)
        text(ian, me, "Look")
        list.rowShowing("Look")
        ian.send(me.id, "RC:ImgMsg", """{"imageUri":"$image"}""", "SYSTEM")
        // The text carries a [#${userName}] placeholder, with type 4, Zed's id and nickName in
        // extra. The row shows it as "Zed likes you".
        ian.send(me.id, "RC:TxtMsg", """{"content":"[#${'$'}{userName}] likes you","extra":"{\"type\":\"4\",\"userId\":\"${zed.id}\",\"nickName\":\"Zed\"}"}""")
        val chat = list.open("Zed likes you")
        chat.waitForRows("three messages") { it.size == 3 }

        // The first row with a shown image view is the image message.
        chat.list.children.first { it.findViewById<View>(R.id.img)?.isShown == true }.findViewById<View>(R.id.img).click()
        val preview = waitFor("the preview") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GPreviewActivity::class.java.name } }
        assertEquals(image, preview.getParcelableArrayListExtra<IThumbViewInfo>("imagePaths")!!.single().url)
        val mention = chat.row("Zed likes you")!!.findViewById<TextView>(R.id.text_content)
        (mention.text as Spanned).getSpans(0, 3, ClickableSpan::class.java).single().onClick(mention)
        assertEquals(zed.id, next<UserInfoActivity>().intent.getStringExtra("userId"))
        // The head view on Ian's own text opens Ian's profile.
        chat.row("Look")!!.findViewById<View>(R.id.head_view).click()
        assertEquals(ian.id, next<UserInfoActivity>().intent.getStringExtra("userId"))
    }
}
