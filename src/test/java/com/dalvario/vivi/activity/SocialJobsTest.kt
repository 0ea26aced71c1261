/*
 * Tests the social features from the app's start: profiles, follow, block, report, follows and
 * fans, friends and friend requests, the block list and the Me page. Other users are Peers made on
 * the backend with unique nicknames, and relations are checked by reading the backend's lists
 * through ids() and profileOf(). rows() and row() wait for a RecyclerView to lay out before
 * reading it. menu() and pick() work on the bottom sheet shown last. aSecondLater() comes before a
 * repeated tap on the same view, because taps within a second count as one.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.match.MineFragment
import app.navigation.Navigator
import app.ui.binding.ActivityUserinfoBindingImpl
import app.ui.dialog.VipBuyDialog
import com.dalvario.vivi.lite.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import io.common.dialog.TipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import testing.AppTest
import testing.Backend
import testing.Peer

/**
 * The social jobs (profiles, follow, block, report, follows and fans, friends, friend requests, the block list, the
 * Me page) from the app's start, with the other users made on the backend and relations read back from it.
 */
class SocialJobsTest : AppTest() {
    /** A user made on the backend; nicknames are unique there, so each gets a number. */
    private fun peer(name: String, sex: String = "0", age: String = "25") = Peer("$name ${System.nanoTime() % 1000000}", sex, age)

    /** The rows [list] shows once it has laid out at least [count]. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        // Polls until at least count rows are attached, then returns every attached child, which
        // can be more than count.
        waitFor("$count rows") { list.takeIf { it.childCount >= count } }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Takes the first laid-out row whose texts include text, and throws if none does.
     */
    private fun RecyclerView.row(text: String): View = rows(this, 1).first { text in texts(it) }

    private fun Activity.list(id: Int = R.id.recycler_view): RecyclerView = findViewById(id)

    /** Lets a second pass on the app's clock: taps on one view within a second count as one. */
    private fun aSecondLater() = later(1100)

    /** Taps [view] and gives the labels of the menu it opens. */
    private fun menu(view: View): List<String> {
        // Lets a second pass first so this tap isn't merged with an earlier one, then reads the
        // labels of the sheet that opened.
        aSecondLater()
        view.click()
        return texts(sheet().findViewById(R.id.items))
    }

    /** The menu shown (the main screen may show its own dialogs meanwhile). */
    private fun sheet() = ShadowDialog.getShownDialogs().last { it is BottomSheetDialog && it.isShowing }

    /**
     * Taps the row of the current sheet whose texts include the label.
     */
    private fun pick(label: String) = sheet().findViewById<RecyclerView>(R.id.items).row(label).click()

    /** The ids of the users in a list the backend gives [peer] at [path]. */
    private fun ids(peer: Peer, path: String): List<String> =
        peer.post(path, "userId" to peer.id, "id" to peer.id, "pageNum" to 1, "limitNum" to 100).asJsonArray
            .map { it.asJsonObject["userId"].asString }

    /**
     * The profile as viewer sees it; the tests read its "follow" flag.
     */
    private fun profileOf(viewer: Peer, user: Peer): JsonObject =
        viewer.post("user/getUserProfile", "userId" to user.id, "id" to viewer.id).asJsonObject

    private fun mePage(): View {
        val main = launch()
        main.findViewById<View>(R.id.mine).click() // a tab: the group takes the check, no listener
        idle()
        // The Me page is the view of the MineFragment held by the main activity.
        return (main as MainActivity).supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    private fun openProfile(user: Peer): UserInfoActivity {
        // Opens the profile through the app's navigator and waits until the binding has a loaded
        // user.
        Navigator.openUserInfo(user.id)
        val profile = next<UserInfoActivity>()
        waitFor("the profile") { profile.binding.userInfo }
        return profile
    }

    @Test
    fun viewProfileFromFansShowsTheUserAndClosesWithoutId() {
        val me = signIn(peer("Mia", "1", "30"))
        val bella = peer("Bella", "0", "26")
        // Gives the user five photos, so the header and the photo list split them.
        bella.post("user/editUserProfile", "nickName" to bella.name, "userHeader" to "files/h.png", "age" to "26",
            "sex" to "0", "userId" to bella.id, "userImgs" to (1..5).joinToString(",") { "files/p$it.png" })
        bella.post("video/addVideoAuth", "userId" to bella.id, "urls" to "files/v1.mp4,files/v2.mp4")
        bella.post("follow/follow", "userId" to me.id, "follow" to true)
        peer("Carl").post("follow/follow", "userId" to bella.id, "follow" to true)
        // peer() makes a new user on each call, so the two likes come from two different users.
        repeat(2) { peer("Dora").post("user/userLike", "userId" to bella.id) }

        mePage().findViewById<View>(R.id.fans).click()
        next<FollowAndFansActivity>().list().row(bella.name!!).click()
        val profile = next<UserInfoActivity>()
        waitFor("the profile") { profile.binding.userInfo }
        val shown = texts(profile.window.decorView)
        listOf(bella.name, "· 26", "ID: ${bella.id}", "Online").forEach { assertTrue("$it in $shown", it in shown) }
        // Only Carl follows Bella; Bella's own follow of Mia does not count as a fan of Bella.
        assertEquals("1", fans(profile)) // Carl
        assertEquals("2", profile.binding.gift.text) // Dora's likes
        assertEquals("files/p1.png", profile.binding.includedHeader.nickname)
        assertEquals(2, rows(profile.binding.rvPhotos, 2).size) // photos 4 and 5 under the three of the header
        // The recent list holds the two uploaded videos.
        assertEquals(2, profile.binding.recentList.adapter!!.itemCount)

        // Opened without a userId extra, the profile toasts and finishes.
        val bare = open<UserInfoActivity>(Intent(app, UserInfoActivity::class.java))
        assertEquals("userId is empty!", lastToast())
        assertTrue(bare.isFinishing)
    }

    @Test
    fun aTappedVideoOfTheProfileOpensThePlayerAtIt() {
        // Every media source reports a 1000 ms duration with no preparation delay, so the player
        // can prepare the files.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        signIn(peer("Mia"))
        val bella = peer("Bella")
        bella.post("video/addVideoAuth", "userId" to bella.id, "urls" to "files/v1.mp4,files/v2.mp4,files/v3.mp4")
        launch()
        val profile = openProfile(bella)
        // Tapping the second of three videos is expected to open the player at index 1.
        rows(profile.binding.recentList, 3)[1].click()
        val player = next<VideoPlayActivity>()
        assertEquals(1, player.binding.videoList.currentItem)
    }

    @Test
    fun copyTheIdAndSeeReceivedGifts() {
        signIn(peer("Mia"))
        val bella = peer("Bella")
        // Each Triple is giver, gift id and count; each giver posts userDayAward before giving.
        for ((giver, gift, count) in listOf(Triple(peer("Carl"), 1, 2), Triple(peer("Dora"), 2, 1))) {
            giver.post("user/userDayAward", "userId" to giver.id)
            giver.post("gift/givePresent", "userId" to giver.id, "receiver" to bella.id, "giftId" to gift, "presentNum" to count)
        }
        launch()
        val profile = openProfile(bella)
        profile.click(R.id.id)
        // Tapping the id copies it to the clipboard and toasts.
        assertEquals(bella.id, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", lastToast())

        profile.click(R.id.gift)
        val gifts = next<GiftCountActivity>().list()
        // The gift screen's last text in each row matches the backend's counts, in the backend's
        // order.
        val backend = Backend.post("gift/userGiftCount", null, "userId" to bella.id).asJsonArray.map { it.asJsonObject["num"].asString }
        assertEquals(listOf("2", "1"), backend) // Carl's two roses, Dora's kiss
        assertEquals(backend, rows(gifts, 2).map { texts(it).last() })
    }

    /**
     * fansView is reached through the generated binding class, so the binding is cast to it.
     */
    private fun fans(profile: UserInfoActivity) = (profile.binding as ActivityUserinfoBindingImpl).fansView.text.toString()

    @Test
    fun followAndUnfollowFromTheProfileButtonAndMenu() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        val dan = peer("Dan")
        // Dan blocks Mia with relationship type 1 and switch value 1; the refusal at the end rests
        // on this.
        dan.post("rongCloud/chatRelationship", "userId" to me.id, "type" to 1, "switchVal" to 1)
        for (user in listOf(bella, dan)) user.post("user/updateSetting", "userId" to user.id, "city" to "Lyon,n") // the follow button shows
        launch()
        val profile = openProfile(bella)
        profile.click(R.id.follow)
        // The follow is done once Bella's fans record is exactly Mia.
        waitFor("the follow") { ids(bella, "follow/fansRecord").takeIf { it == listOf(me.id) } }
        assertTrue(profileOf(me, bella)["follow"].asBoolean)
        assertEquals("1", waitFor("the fans count") { fans(profile).takeIf { it == "1" } })
        // While Mia follows Bella, the menu offers Unfollow.
        assertEquals(listOf("Report", "Block", "Unfollow"), menu(profile.binding.more))
        pick("Unfollow")
        waitFor("the unfollow") { ids(bella, "follow/fansRecord").takeIf { it.isEmpty() } }
        assertEquals(listOf("Report", "Block"), menu(profile.binding.more))
        // The sheet is dismissed and a second passes so the next follow tap counts.
        sheet().dismiss()
        aSecondLater()
        profile.click(R.id.follow)
        waitFor("the second follow") { ids(bella, "follow/fansRecord").takeIf { it == listOf(me.id) } }
        profile.click(R.id.messageSend)
        // The chat opened from the profile has the same menu behind its gender icon.
        assertEquals(listOf("Report", "Block", "Unfollow"), menu(next<ChatActivity>().binding.genderIcon))
        pick("Unfollow")
        waitFor("the unfollow in the chat") { ids(bella, "follow/fansRecord").takeIf { it.isEmpty() } }

        openProfile(dan).click(R.id.follow) // Dan blocked Mia
        // A blocked user can't be followed: a toast, and the backend's flag stays false.
        assertEquals("You can't follow this user", waitFor("the refusal") { lastToast() })
        assertFalse(profileOf(me, dan)["follow"].asBoolean)
    }

    @Test
    fun blockAndUnblockFromTheMenuThatReadsTheStateBack() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        // Mia blocks Bella first, so the menu offers removal from the blocked list instead of
        // Block.
        me.post("rongCloud/chatRelationship", "userId" to bella.id, "type" to 1, "switchVal" to 1)
        launch()
        val profile = openProfile(bella)
        assertEquals(listOf("Report", "Remove from blocked list"), menu(profile.binding.more))
        pick("Remove from blocked list")
        waitFor("the unblock") { ids(me, "rongCloud/queryBlackUser").takeIf { it.isEmpty() } }
        assertEquals(listOf("Report", "Block"), menu(profile.binding.more))
        pick("Block")
        // Each pick changes the backend's block list, which the next menu reads back.
        waitFor("the block") { ids(me, "rongCloud/queryBlackUser").takeIf { it == listOf(bella.id) } }

        openProfile(me).click(R.id.more) // no menu on one's own profile
        assertTrue(ShadowDialog.getShownDialogs().none { it is BottomSheetDialog && it.isShowing })
    }

    @Test
    fun reportFromTheProfileAndTheChatMenus() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        launch()
        val profile = openProfile(bella)
        menu(profile.binding.more)
        pick("Report")
        val form = next<ReportActivity>()
        form.click(R.id.submit)
        // Submitting with no reason ticked only toasts.
        assertEquals("Choose at least one", lastToast())
        report(form, "Rude on camera", "Nudity", "Violence")

        profile.click(R.id.messageSend)
        val chat = next<ChatActivity>()
        menu(chat.binding.genderIcon)
        pick("Report")
        report(next(), "", "Spam")
        val reports = Backend.post("test/reports", null, "userId" to bella.id).asJsonArray.map { it.asJsonObject }
        // The backend stores ticked reasons by box number: Nudity and Violence give "1,3", Spam
        // gives "6".
        assertEquals(listOf("1,3", "6"), reports.map { it["type"].asString })
        assertEquals(listOf("Rude on camera", ""), reports.map { it["detail"].asString })
        // Both reports carry Mia's id as the reporter.
        assertEquals(listOf(me.id, me.id), reports.map { it["id"].asString })
    }

    /** Ticks [reasons] on the report form, types [text] and sends it, waiting for the form to close. */
    private fun report(form: ReportActivity, text: String, vararg reasons: String) {
        // Only these three boxes are searched; a reason not shown on them makes first() throw.
        val boxes = listOf(form.binding.checkBoxOne, form.binding.checkBoxThree, form.binding.checkBoxSix)
        for (reason in reasons) boxes.first { it.text == reason }.click()
        form.findViewById<EditText>(R.id.des).setText(text)
        // A second passes before submit so the tap is not merged with an earlier one.
        aSecondLater()
        form.click(R.id.submit)
        waitFor("the report to be sent") { form.takeIf { it.isFinishing } }
    }

    @Test
    fun followsAndFansListsSwitchAndOpenTheTappedUser() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        val carl = peer("Carl")
        val dora = peer("Dora")
        for (user in listOf(bella, carl)) me.post("follow/follow", "userId" to user.id, "follow" to true)
        dora.post("follow/follow", "userId" to me.id, "follow" to true)
        mePage().findViewById<View>(R.id.follows).click()
        val lists = next<FollowAndFansActivity>()
        // The first text of each row, sorted, so the order of rows doesn't matter.
        val names = { rows(lists.list(), 1).map { texts(it).first() }.sorted() }
        assertEquals("My follows", lists.binding.titleBar.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(listOf(bella.name, carl.name).sortedBy { it }, waitFor("follows") { names().takeIf { it.size == 2 } })
        // The operate button switches the screen from follows to fans and changes the title.
        lists.click(R.id.tv_operate)
        assertEquals(listOf(dora.name), waitFor("fans") { names().takeIf { it.size == 1 } })
        assertEquals("My fans", lists.findViewById<TextView>(R.id.tv_title).text)
        lists.list().row(dora.name!!).click()
        assertEquals(dora.id, next<UserInfoActivity>().intent.getStringExtra("userId"))
    }

    private fun befriend(me: Peer, other: Peer) {
        // The other user sends a request, whose reply is the ship id, and me accepts it with
        // status 1.
        val ship = other.post("friendship/addUserFriendship", "fromUserId" to other.id, "toUserId" to me.id).asString
        me.post("friendship/updateFriendship", "shipId" to ship, "status" to 1)
    }

    @Test
    fun friendsListWithItsRequestBadge() {
        val me = signIn(peer("Mia"))
        val dora = peer("Dora")
        befriend(me, dora)
        // Two pending requests on top of the friendship with Dora.
        for (user in listOf(peer("Bella"), peer("Carl")))
            user.post("friendship/addUserFriendship", "fromUserId" to user.id, "toUserId" to me.id)
        mePage().findViewById<View>(R.id.friends).click()
        val friends = next<FriendActivity>()
        assertEquals(listOf(dora.name), rows(friends.list(), 1).map { texts(it).first() })
        // The badge shows the two pending requests, and only Dora is a friend.
        assertEquals("2", waitFor("the badge") { friends.binding.friendCount.takeIf { it.isShown }?.text?.toString() })
        friends.list().row(dora.name!!).click()
        assertEquals(dora.id, next<UserInfoActivity>().intent.getStringExtra("userId"))
    }

    private fun requestsOf(user: Peer) = user.post("friendship/getFriendRequestList", "userId" to user.id, "pageNum" to 1,
        "limitNum" to 50).asJsonArray.map { it.asJsonObject }

    @Test
    fun friendRequestsAcceptRefuseAndARefusedOneStaysRefused() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        val carl = peer("Carl")
        for (user in listOf(bella, carl)) user.post("friendship/addUserFriendship", "fromUserId" to user.id, "toUserId" to me.id)
        // Drains Bella's earlier messages so a later poll shows only what the acceptance sent.
        bella.poll()
        mePage().findViewById<View>(R.id.friends).click()
        next<FriendActivity>().click(R.id.text_friend_request)
        val list = next<FriendRequestActivity>().list()
        // Tapping this view on Bella's row is expected to accept, making both users friends.
        list.row(bella.name!!).findViewById<View>(R.id.adapter_friend_request_4).click()
        waitFor("the friendship") { ids(me, "friendship/getMyfriends").takeIf { it == listOf(bella.id) } }
        assertEquals(listOf(me.id), ids(bella, "friendship/getMyfriends"))
        waitFor("Bella told") { bella.poll().firstOrNull { "You are now friends" in it["content"].asString } }
        assertTrue("Added" in texts(list.row(bella.name)))

        list.row(carl.name!!).findViewById<View>(R.id.adapter_friend_request_5).click()
        waitFor("the refusal") { list.row(carl.name).takeIf { "Rejected" in texts(it) } }
        // Carl's refused request stays on the backend with status 2 and doesn't become a
        // friendship.
        assertEquals(2, requestsOf(me).first { it["userId"].asString == carl.id }["status"].asInt)
        assertFalse(list.row(carl.name).findViewById<View>(R.id.adapter_friend_request_4).isShown) // hidden once answered
        assertEquals(listOf(bella.id), ids(me, "friendship/getMyfriends"))
        assertTrue("Rejected" in texts(list.row(carl.name)))
    }

    @Test
    fun addAFriendFromTheChatOnceAndNoneToAFriend() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        val dora = peer("Dora")
        befriend(me, dora)
        bella.poll()
        launch()
        openProfile(bella).click(R.id.messageSend)
        val chat = next<ChatActivity>()
        chat.binding.badgeIcon.click()
        // The badge tap sends one friend request, which waitFor reads back by its ship id.
        val ship = waitFor("the request") { requestsOf(bella).singleOrNull() }["shipId"].asString
        val cards = mutableListOf<JsonObject>()
        // Each poll returns new messages only, so they are collected until the card with the ship
        // id arrives.
        waitFor("Bella's card") { cards.addAll(bella.poll()); cards.firstOrNull { ship in it["content"].asString } }
        waitFor("the icon showing the request") { chat.binding.userInfo?.friend?.takeIf { it == "2" } } // the stored profile's refresh
        aSecondLater()
        chat.binding.badgeIcon.click()
        // The sleep lets background work finish and idle() runs what it posted; the second tap
        // must not send another request or card.
        Thread.sleep(500)
        idle()
        assertEquals(listOf(me.id), requestsOf(bella).map { it["userId"].asString })
        cards += bella.poll()
        assertEquals(1, cards.count { it["objectName"].asString == "app:FriendMsg" })

        openProfile(dora).click(R.id.messageSend)
        next<ChatActivity>().binding.badgeIcon.click()
        Thread.sleep(300)
        idle()
        // Tapping the badge in a friend's chat sends no request.
        assertTrue(requestsOf(dora).isEmpty())
    }

    @Test
    fun unblockingFromTheBlockListRemovesTheRowAndTheBlock() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        val carl = peer("Carl")
        // Mia blocks both users, so the block list starts with two rows.
        for (user in listOf(bella, carl)) me.post("rongCloud/chatRelationship", "userId" to user.id, "type" to 1, "switchVal" to 1)
        mePage().findViewById<View>(R.id.setting).click()
        next<SettingActivity>().click(R.id.black)
        val list = next<BlackListActivity>().list()
        assertEquals(2, rows(list, 2).size)
        list.row(bella.name!!).findViewById<View>(R.id.delete).click()
        // Waits until no row has Bella's name; Carl's row and block remain.
        waitFor("the row to go") { rows(list, 1).takeIf { r -> r.none { bella.name in texts(it) } } }
        assertTrue(carl.name in texts(list))
        assertEquals(listOf(carl.id), ids(me, "rongCloud/queryBlackUser"))
    }

    @Test
    fun mePageShowsTheBackendsCountsAndOpensEachEntry() {
        val me = peer("Mia")
        // The verified purchase makes Mia a VIP before sign-in, so the page shows the VIP entry.
        me.post("google/payVerify", "signedData" to """{"productId":"com.dalvario.vivi.lite.v1","purchaseToken":"t7-${me.id}"}""")
        signIn(me) // a VIP: the page shows the VIP entry
        val dora = peer("Dora")
        befriend(me, dora)
        for (user in listOf(peer("Bella"), peer("Carl"), dora)) me.post("follow/follow", "userId" to user.id, "follow" to true)
        for (user in listOf(dora, peer("Eve"))) user.post("follow/follow", "userId" to me.id, "follow" to true)
        val page = mePage()
        val count = me.post("user/count", "userId" to me.id).asJsonObject
        // Backend counts: friends 1 (Dora), fans 2 (Dora and Eve), follows 3 (Bella, Carl, Dora).
        assertEquals(listOf("1", "2", "3"), listOf("friend", "fans", "follow").map { count[it].asString })
        val entries = listOf(R.id.friends to "Friends", R.id.fans to "Fans", R.id.follows to "My follows")
        // The zip builds [["1","Friends"], ["2","Fans"], ["3","My follows"]], compared once the
        // follows count shows "3".
        assertEquals(listOf("1", "2", "3").zip(entries) { n, (_, label) -> listOf(n, label) },
            waitFor("the counts") { entries.map { texts(page.findViewById(it.first)) }.takeIf { it[2][0] == "3" } })

        val screens = mapOf(R.id.setting to SettingActivity::class, R.id.edit to EditInfoActivity::class,
            R.id.header to UserInfoActivity::class, R.id.store to BuyActivity::class, R.id.friends to FriendActivity::class,
            R.id.fans to FollowAndFansActivity::class, R.id.follows to FollowAndFansActivity::class)
        // Each entry must be shown and must start its screen; waitFor is needed because some start
        // later.
        for ((id, screen) in screens) {
            assertTrue(page.findViewById<View>(id).isShown)
            page.findViewById<View>(id).click()
            assertEquals(screen.java.name, waitFor("a screen") { shadowOf(app).nextStartedActivity }.component!!.className)
        }
        assertTrue(page.findViewById<View>(R.id.vip).isShown)
        page.findViewById<View>(R.id.vip).click()
        // The VIP entry opens the VipBuyDialog fragment instead of starting a screen.
        assertTrue(waitFor("the VIP offer") { (page.context as MainActivity).supportFragmentManager.fragments.firstOrNull { it is VipBuyDialog } } is VipBuyDialog)
    }

    // Rules and error paths the jobs rest on

    @Test
    fun aUserGoneFromTheBackendLeavesTheReportFormAndTheBlockListRowAsTheyWere() {
        val me = signIn(peer("Mia"))
        val bella = peer("Bella")
        me.post("rongCloud/chatRelationship", "userId" to bella.id, "type" to 1, "switchVal" to 1)
        launch()
        val profile = openProfile(bella)
        menu(profile.binding.more)
        pick("Report")
        val form = next<ReportActivity>()
        val blocked = open<BlackListActivity>(Intent(app, BlackListActivity::class.java)).list()
        val row = blocked.row(bella.name!!)
        // Bella's account is destroyed after both forms are open, so their actions hit a missing
        // user.
        bella.post("login/destroyAccount", "userId" to bella.id)

        form.binding.checkBoxTwo.click()
        form.click(R.id.submit)
        Thread.sleep(500)
        aSecondLater()
        // The report naming a user who no longer exists leaves the form open.
        assertFalse(form.isFinishing)
        row.findViewById<View>(R.id.delete).click()
        Thread.sleep(500)
        aSecondLater()
        // The failed unblock leaves Bella's row in the list.
        assertTrue(bella.name in texts(blocked))
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<TipDialog>()
        // A loading dialog was shown, and none is left showing after the failed calls.
        assertTrue(loading.isNotEmpty() && loading.none { it.isShowing })
    }
}
