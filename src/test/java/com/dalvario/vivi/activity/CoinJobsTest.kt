/*
 * Checks coins, store purchases, VIP, the country week pass and in-call recharge, each with a
 * freshly named user on the test backend. Each test drives the store (BuyActivity) or a dialog,
 * then compares the screen with the backend record read by stored. A purchase is credited only
 * after BillingClient.setNextPurchaseForTest(PURCHASED). Several tests first tap without it to
 * show that nothing changes, then tap again with it. store and row open the store and reach a
 * product's row, shown finds a displayed dialog fragment at any depth, and home and buyInStore
 * handle launching and buying.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.navigation.Navigator
import org.robolectric.shadows.ShadowDialog
import app.session.UserManager
import com.google.firebase.analytics.FirebaseAnalytics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dalvario.vivi.lite.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest
import testing.Backend
import testing.Peer

/** Coins, purchases and VIP: the store, its rows and records, VIP, the week pass, balance. */
class CoinJobsTest : AppTest() {
    /**
     * The suffix from the current time keeps the names of users made in different tests or runs
     * apart on the shared backend.
     */
    private fun unique(name: String) = name + System.nanoTime() % 1_000_000

    /**
     * Reads the user's record straight from the backend with the user's token, independently of
     * what the app shows.
     */
    private fun stored(peer: Peer): JsonObject = Backend.post("user/getUserData", peer.token, "userId" to peer.id).asJsonObject

    /** Signs [peer] in, starts the app, opens Me, then the store; waits for its products. */
    private fun store(peer: Peer): BuyActivity {
        signIn(peer)
        val main = launch()
        main.findViewById<View>(R.id.mine).click()
        main.click(R.id.store)
        // rows waits for the product list, so the store is returned only once products are shown.
        return next<BuyActivity>().also { rows(it) }
    }

    private fun rows(store: BuyActivity): RecyclerView =
        waitFor("the products") { store.findViewById<RecyclerView>(R.id.chargeList).takeIf { it.childCount > 0 } }

    /** The store's row of [product], scrolled to (rows follow index/beanConfig, the VIP row before lite.004). */
    private fun row(store: BuyActivity, product: String): View {
        // The index comes from the adapter's data, matched on payDesc. The row is scrolled to and
        // then waited for, because the list only binds rows near the screen.
        val list = rows(store)
        val index = (list.adapter as BuyActivity.ProductAdapter).data.indexOfFirst { it.payDesc == product }
        list.scrollToPosition(index)
        return waitFor("the row of $product") { list.findViewHolderForAdapterPosition(index) }.itemView
    }

    @Test
    fun buyCoinsCreditsAPaidPurchaseOnce() {
        val peer = Peer(unique("Bob"))
        val store = store(peer)
        // The discount row must show its label before any purchase is tried.
        waitFor("the discount's label") { row(store, "com.dalvario.vivi.discount002").takeIf { "Special offer" in texts(it) } }
        row(store, "com.dalvario.vivi.lite.005").click()
        idle()
        // A tap without a set purchase credits nothing.
        assertEquals(0, stored(peer)["userMoney"].asInt)
        later()
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        row(store, "com.dalvario.vivi.lite.005").click()
        waitFor("the coins") { stored(peer)["userMoney"].asInt.takeIf { it > 0 } }
        waitFor("the balance shown") { texts(store.window.decorView).takeIf { "4000" in it } }
        later(2000)
        // lite.005 credits 4000, and after a further wait the balance is still 4000, so the
        // purchase was credited only once.
        assertEquals(4000, stored(peer)["userMoney"].asInt)
    }

    /** Every fragment under [activity], nested ones included. */
    private fun fragments(activity: Activity): List<Fragment> {
        // Depth-first: each fragment comes before the fragments nested under it.
        fun under(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + under(it.childFragmentManager) }
        return under((activity as FragmentActivity).supportFragmentManager)
    }

    /**
     * The last added fragment of type T that has a view, so a dialog shown again is found rather
     * than its earlier copy.
     */
    private inline fun <reified T : Fragment> shown(activity: Activity): T =
        waitFor(T::class.java.simpleName) { fragments(activity).filterIsInstance<T>().lastOrNull { it.isAdded && it.view != null } }

    @Test
    fun freeCoinsAreClaimedOnceADay() {
        val peer = Peer(unique("Fay"))
        signIn(peer)
        val main = launch()
        main.findViewById<View>(R.id.mine).click()
        main.click(R.id.store)
        var store = next<BuyActivity>()
        row(store, "com.dalvario.vivi.lite.free001").click()
        waitFor("the free coins") { texts(store.window.decorView).takeIf { "20" in it } }
        // Once claimed, the free row is gone from this store's data, and the balance is 20.
        assertTrue((rows(store).adapter as BuyActivity.ProductAdapter).data.none { it.payDesc == "com.dalvario.vivi.lite.free001" })
        assertEquals(20, stored(peer)["userMoney"].asInt)
        store.finish()
        later()
        main.click(R.id.store)
        store = next()
        // A newly opened store offers the free row again, but claiming it a second time the same
        // day is refused with a toast and adds no coins.
        row(store, "com.dalvario.vivi.lite.free001").click()
        assertEquals("Free coins already received today", waitFor("the refusal") { lastToast() })
        assertEquals(20, stored(peer)["userMoney"].asInt)
    }

    @Test
    fun transactionsListTheUsersRecords() {
        val peer = Peer(unique("Tom"))
        val other = Peer(unique("Ola"))
        // The day award adds 20 and firstSendIm takes 20, so the list must hold exactly these two
        // records.
        peer.post("user/userDayAward", "userId" to peer.id)
        peer.post("rongCloud/firstSendIm", "id" to peer.id, "userId" to other.id)
        val store = store(peer)
        store.click(R.id.tv_operate)
        val list = next<TransactionsActivity>().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the records") { list.takeIf { it.childCount == 2 } }
        val shown = texts(list)
        // Texts holding '/' are left out, so only each record's label and amount are compared;
        // Chat unlock, the later record, comes first.
        assertEquals(listOf("Chat unlock", "-20", "Free coins", "+20"), shown.filter { !it.contains('/') })
    }

    @Test
    fun shareSendsTheUsersLink() {
        val peer = Peer(unique("Sha"))
        val store = store(peer)
        store.click(R.id.share)
        // The first share dialog is cancelled; only the second one is used, and its share button
        // must still work.
        shown<app.ui.dialog.ShareDialog>(store).dialog!!.cancel()
        idle()
        later()
        store.click(R.id.share)
        shown<app.ui.dialog.ShareDialog>(store).requireView().findViewById<View>(R.id.share).click()
        val chooser = waitFor("the share sheet") { shadowOf(app).nextStartedActivity }
        // The started chooser wraps the share intent, whose text holds the user's share link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join me here: ${Backend.baseUrl}share/${peer.id}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun vipIsSetOnlyByAPaidSubscription() {
        val peer = Peer(unique("Vera"))
        signIn(peer)
        val main = launch()
        main.click(R.id.vip)
        val dialog = shown<app.ui.dialog.VipBuyDialog>(main)
        // vip1 is chosen and bought without a set purchase: VIP stays "0" and the dialog stays
        // open.
        dialog.requireView().findViewById<View>(R.id.vip1).click()
        dialog.requireView().findViewById<View>(R.id.buy).click()
        later()
        assertEquals("0", stored(peer)["vip"].asString)
        assertTrue(dialog.isAdded)
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        dialog.requireView().findViewById<View>(R.id.buy).click()
        // A paid purchase closes the dialog, and both the backend and UserManager then report VIP.
        waitFor("the dialog closed") { dialog.takeIf { !it.isAdded } }
        assertEquals("1", stored(peer)["vip"].asString)
        assertTrue(UserManager.isVip())
    }

    /** Signs [peer] in, starts the app on its home tab; its questions (camera for the preview, location) answered no. */
    private fun home(peer: Peer, questions: Int = 2): MainActivity {
        signIn(peer)
        // Each question is answered no in turn; callers that granted permissions beforehand pass
        // fewer.
        return (launch() as MainActivity).also { main -> repeat(questions) { answerPermissions(main, false) } }
    }

    /** Buys [product] in the store that [host] opened, paid (the billing stand-in's test call), and leaves it. */
    private fun buyInStore(product: String) {
        // Takes the store the caller's tap opened. The wait ends as soon as the balance is
        // positive, so it shows the credit only for a user who started with zero coins.
        val store = next<BuyActivity>()
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        row(store, product).click()
        waitFor("the coins") { UserManager.getUserMoneyOrZero().takeIf { it > 0 } }
        store.onBackPressed()
        idle()
    }

    @Test
    fun weekPassTakesCoinsAndUnlocksTheCountry() {
        val peer = Peer(unique("Wes"))
        val main = home(peer)
        main.findViewById<View>(R.id.country_layout).click()
        val filter = shown<app.ui.dialog.CountryFilterDialog>(main)
        val countries = waitFor("the countries") { filter.requireView().findViewById<RecyclerView>(R.id.country).takeIf { it.childCount > 4 } }
        // The country list's data is searched by name, so the United States row is found wherever
        // it sits.
        val us = (countries.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.indexOfFirst { (it as app.model.Country).name == "United States" }
        countries.scrollToPosition(us)
        waitFor("the US row") { countries.findViewHolderForAdapterPosition(us) }.itemView.click()
        val pass = shown<app.ui.dialog.CountrySubscriptionDialog>(main)
        pass.requireView().findViewById<View>(R.id.chargeWeek).click()
        // With no coins, the week pass brings up a prompt with a charge button instead of buying.
        val prompt = waitFor("the recharge prompt") { org.robolectric.shadows.ShadowDialog.getLatestDialog().takeIf { it.isShowing && it.findViewById<View>(R.id.charge) != null } }
        // No pass is recorded before the purchase.
        assertEquals(0L, stored(peer)["weekVipExpireTime"].asLong)
        prompt.findViewById<View>(R.id.charge).click()
        buyInStore("com.dalvario.vivi.lite.003")
        later()
        pass.requireView().findViewById<View>(R.id.chargeWeek).click()
        // After lite.003 is bought and the pass is tapped again, its expiry lies in the future and
        // 400 coins remain.
        waitFor("the pass") { stored(peer)["weekVipExpireTime"].asLong.takeIf { it > System.currentTimeMillis() } }
        assertEquals(400, stored(peer)["userMoney"].asInt)
        // The home screen then shows the unlocked country.
        waitFor("the country shown") { main.findViewById<android.widget.TextView>(R.id.country_view).text.takeIf { it == "United States" } }
    }

    @Test
    fun insufficientBalanceLeadsToTheStore() {
        val peer = Peer(unique("Ines"))
        val main = home(peer)
        fun pickGirls() {
            main.findViewById<View>(R.id.gender_layout).click()
            val filters = shown<app.ui.dialog.GenderFilterDialog>(main).requireView().findViewById<RecyclerView>(R.id.filters)
            // The Girls choice costs coins, so with none it brings up the insufficient-balance
            // prompt.
            val girls = waitFor("the girls row") { (0 until filters.childCount).map { filters.getChildAt(it) }.firstOrNull { "Girls" in texts(it) } }
            girls.click()
        }
        pickGirls()
        var prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.insufficient_balance_content), prompt.findViewById<android.widget.TextView>(R.id.content).text.toString())
        // close only dismisses the prompt; charge dismisses it and leads to the store.
        prompt.findViewById<View>(R.id.close).click()
        assertTrue(!prompt.isShowing)
        later()
        pickGirls()
        prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(R.id.charge).click()
        assertTrue(!prompt.isShowing)
        // The filter's balance follows the coins bought meanwhile.
        val balance = (shown<app.ui.dialog.GenderFilterDialog>(main).binding as app.ui.binding.FilterListBinding).emptyButton
        buyInStore("com.dalvario.vivi.lite.001")
        // After the purchase, the filter's balance must equal the app's balance.
        waitFor("the new balance") { balance.text.toString().takeIf { it == "${UserManager.getUserMoneyOrZero()}" } }
    }

    @Test
    fun balanceIsShownAsOnTheBackend() {
        val peer = Peer(unique("Bal"))
        // The day award sets the balance to 20 before the app starts.
        peer.post("user/userDayAward", "userId" to peer.id)
        val main = home(peer)
        main.click(R.id.charge)
        val store = next<BuyActivity>()
        // The balance is the store's first text.
        waitFor("the balance") { texts(store.window.decorView).firstOrNull().takeIf { it == "20" } }
        store.onBackPressed()
        // Spending on the backend while the app is open must show as 0 once the store is opened
        // again.
        peer.post("rongCloud/firstSendIm", "id" to peer.id, "userId" to Peer(unique("Bo")).id)
        later()
        main.click(R.id.charge)
        val again = next<BuyActivity>()
        waitFor("the new balance") { texts(again.window.decorView).firstOrNull().takeIf { it == "0" } }
    }

    @Test
    fun subscriptionRenewalPushVerifiesNothingTwice() {
        val peer = Peer(unique("Ren"))
        signIn(peer)
        val main = launch()
        main.click(R.id.vip)
        val dialog = shown<app.ui.dialog.VipBuyDialog>(main)
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        dialog.requireView().findViewById<View>(R.id.buy).click()
        // VIP is bought first, so the renewal pushes below arrive for a user who already has it.
        waitFor("VIP") { stored(peer)["vip"].asString.takeIf { it == "1" } }
        later()
        // Toasts are counted from here on, so that any toast shown by the pushes can be detected.
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        // Hands the JSON to the JPush receiver as a custom message, as a push would arrive.
        fun push(json: String) = cn.jpush.android.service.JPushMessageReceiver.deliverMessage(app, cn.jpush.android.api.CustomMessage().apply { message = json })
        push("{\"messageType\":\"renew\"}")
        push("{\"messageType\":\"renew_vip\"}")
        // The two renewal messages must show no toast and leave VIP at "1".
        later(2000)
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount())
        assertEquals("1", stored(peer)["vip"].asString)
        // the app reports each subscription it verified
        assertEquals(1, FirebaseAnalytics.loggedEventsForTest().count { it == "\u8ba2\u9605Vip" })
    }

    @Test
    fun inCallRechargeCreditsCoinsAndExtendsTheCall() {
        val callee = Peer(unique("Cleo"))
        val peer = Peer(unique("Carl"), sex = "1")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // With both permissions granted, only one question remains to answer.
        val main = home(peer, questions = 1)
        main.findViewById<View>(R.id.mine).click()
        main.click(R.id.store)
        // lite.001 gives the caller 60 coins before the call.
        buyInStore("com.dalvario.vivi.lite.001")
        Navigator.openUserInfo(callee.id)
        next<UserInfoActivity>().click(R.id.videoCall)
        val confirm = waitFor("the price confirmation") { ShadowDialog.getLatestDialog() as? AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).click()
        val call = next<VideoActivity>()
        val channel = call.intent.getStringExtra("channelName")!!
        // The callee joins both the call and the RTC channel, so the call connects.
        Backend.post("call/joinCall", callee.token, "channelName" to channel, "userId" to callee.id)
        Backend.post("rtc/join", null, "channel" to channel, "uid" to callee.id)
        later()
        // The backend's remaining call time in seconds; it starts at 60.
        fun callSeconds() = Backend.post("call/refreshCallToken", callee.token, "channelName" to channel, "userId" to callee.id).asJsonObject["time"].asInt
        assertEquals(60, callSeconds())

        // The charge button only shows once the call has connected.
        waitFor("the call to connect") { call.findViewById<View>(R.id.charge).takeIf { it.isShown } }.click()
        val charges = shown<app.ui.dialog.RechargeDialog>(call).requireView().findViewById<RecyclerView>(R.id.charges)
        val adapter = waitFor("the recharge list") { (charges.adapter as app.ui.dialog.RechargeDialog.ChargeAdapter).takeIf { it.data.isNotEmpty() } }
        fun tap(product: String) {
            val index = adapter.data.indexOfFirst { it.payDesc == product }
            charges.scrollToPosition(index)
            waitFor("the $product option") { charges.findViewHolderForAdapterPosition(index) }.itemView.click()
        }
        tap("com.dalvario.vivi.lite.002")
        later()
        // The unpaid tap leaves the balance at 60.
        assertEquals(60, stored(peer)["userMoney"].asInt)
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        tap("com.dalvario.vivi.lite.002")
        // The paid lite.002 adds 320, so 60 + 320 = 380.
        waitFor("the coins") { stored(peer)["userMoney"].asInt.takeIf { it == 380 } }
        later()
        // The recharge also extends the call, from 60 to 360 seconds.
        assertEquals(360, callSeconds())
    }
}
