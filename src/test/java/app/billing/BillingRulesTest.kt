/*
 * Robolectric tests that drive BillingViewModel's billing task through a purchase. They check the
 * outcome in two places: the peer's balance on the backend, and the purchases a fresh billing
 * client still reports. Each test signs in a peer with a time-based name, so each run works on its
 * own account. One test has two tasks verify the same purchased token. The other leaves a purchase
 * pending and buys the same product again.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest
import testing.Backend
import testing.Peer

/** The in-app purchase rules the store and the call's recharge list rest on (each screen's BillingViewModel and its task, over the billing stand-in). */
class BillingRulesTest : AppTest() {
    /**
     * Reads userMoney from the peer's user data; a credited purchase raises it.
     */
    private fun money(peer: Peer) = Backend.post("user/getUserData", peer.token, "userId" to peer.id).asJsonObject["userMoney"].asInt

    /**
     * A consumed purchase no longer appears in this list, while a pending one stays.
     */
    private fun owned(): List<Purchase> = BillingClient.newBuilder(app).build().run {
        startConnection(object : com.android.billingclient.api.BillingClientStateListener {
            override fun onBillingSetupFinished(result: com.android.billingclient.api.BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        queryPurchases(BillingClient.SkuType.INAPP).purchasesList.orEmpty()
    }

    @Test
    fun aPurchaseVerifiedTwiceIsCreditedOnce() {
        val peer = signIn(Peer("Twice" + System.nanoTime() % 100000))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val store = BillingViewModel().billingTask
        idle()
        // The next purchase flow ends as purchased.
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PURCHASED)
        store.launchInAppPurchase(host, "com.dalvario.vivi.lite.001")
        // a second screen's task connects while the purchase is handled: both verify its token
        val other = BillingViewModel().billingTask
        // The repeated verification of the same token is refused with this toast instead of
        // crediting again.
        assertEquals("Purchase already used", waitFor("the second verification refused") { lastToast() })
        waitFor("the consumption") { owned().takeIf { it.isEmpty() } }
        later()
        // A balance of 60 shows that the token was credited only once, although two tasks verified
        // it.
        assertEquals(60, money(peer))
        // Both tasks end reporting success, including the one whose verification was refused.
        assertEquals(listOf(true, true), waitFor("both tasks done") { listOf(store, other).map { it.successLiveData.value }.takeIf { null !in it } })
    }

    @Test
    fun aPendingPurchaseIsNeitherCreditedNorBoughtAgain() {
        val peer = signIn(Peer("Pending" + System.nanoTime() % 100000))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val store = BillingViewModel().billingTask
        idle()
        BillingClient.setNextPurchaseForTest(Purchase.PurchaseState.PENDING)
        store.launchInAppPurchase(host, "com.dalvario.vivi.lite.002")
        waitFor("the purchase handled") { store.successLiveData.value }
        // A second buy of the same product while the first is pending is expected to be refused.
        store.launchInAppPurchase(host, "com.dalvario.vivi.lite.002")
        assertEquals("stand-in billing: code 7", waitFor("the owned item refused") { lastToast() })
        // The refusal must also clear the loading flag.
        assertEquals(false, store.loadingLiveData.value)
        // The pending purchase is neither consumed nor credited.
        assertEquals(listOf(Purchase.PurchaseState.PENDING), owned().map { it.purchaseState })
        assertEquals(0, money(peer))
    }
}
