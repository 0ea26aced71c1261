/*
 * Runs Google Play purchases for one sku type: it opens purchase flows, receives their results,
 * checks each new purchase with the app's server and then either consumes it (in-app) or
 * acknowledges it (subscription). There are two paths into handlePurchases. One is
 * startConnections, then onBillingSetupFinished, then queryPurchases2. The other is a purchase
 * flow whose result arrives in PurchasesListener.onPurchasesUpdated. oldSku and purchaseToken
 * carry the latest subscription into the next launchSubscriptionPurchase call. The three LiveData
 * fields report loading, in-app success and VIP status to observers. getInstance keeps one shared
 * task per sku type, while newInstance returns a separate one.
 */
package com.dalvario.vivi.bill

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.jeremyliao.liveeventbus.LiveEventBus
import app.core.AppContext
import app.model.GooglePayVerify
import app.network.ApiClient
import app.repo.AnalyticsTracker
import app.session.UserManager
import app.image.utils.Logger
import app.picker.util.appScope
import app.picker.util.launch
import app.picker.util.launchWithHandler
import app.picker.util.toJsonString
import app.picker.util.withIo
import com.blankj.utilcode.util.AppUtils
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * skuType decides what handlePurchases does with verified purchases: INAPP consumes them, SUBS
 * acknowledges them, and any other value does both.
 */
class BillingTask @JvmOverloads constructor(
    private val skuType: String = BillingClient.SkuType.INAPP,
) : BillingClientStateListener, LifecycleObserver {

    /**
     * When true, the billing connection is closed after a handling round that finds nothing to
     * verify, and after an in-app consumption round ends.
     */
    var shouldEndConnection = false

    /**
     * Sku and token of the latest subscription purchase seen, passed to setOldSku in
     * launchSubscriptionPurchase so a new subscription replaces it; they stay empty until a
     * subscription purchase is seen.
     */
    private var oldSku = ""
    private var purchaseToken = ""

    companion object {
        /**
         * Keyed by sku type; access is synchronized on the map itself, so concurrent callers of
         * getInstance with the same type get the same task, created by getOrPut on the first call.
         */
        private val instances = HashMap<String, BillingTask>()

        /**
         * Builds a fresh task that is not stored in instances, so its client, LiveData and oldSku
         * state are not shared with getInstance callers.
         */
        @JvmOverloads
        fun newInstance(
            skuType: String = BillingClient.SkuType.INAPP
        ): BillingTask {
            return BillingTask(skuType)
        }

        /** The task shared by every caller of this sku type. */
        fun getInstance(skuType: String): BillingTask =
            synchronized(instances) { instances.getOrPut(skuType) { BillingTask(skuType) } }

        fun forSkuType(skuType: String): BillingTask = getInstance(skuType)
    }

    /**
     * Built on first access by any method; pending purchases are enabled so PENDING states can
     * reach handlePurchases, and the listener reaches this task only through a weak reference.
     */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(AppContext.getApplication())
            .enablePendingPurchases()
            .setListener(PurchasesListener(this))
            .build()
    }

    /**
     * Starts false; main-thread paths (launch methods, pause) set value directly, while billing
     * and coroutine callbacks use postValue.
     */
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply { value = false }
    }

    /**
     * Only ever posted true here: after an in-app consumption round, or when in-app handling finds
     * nothing left to verify.
     */
    val successLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Posted true once the subscription acknowledgement loop ends, whatever the outcome for each
     * purchase.
     */
    val vipLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Holding the task weakly means the billing client's listener does not keep it reachable; once
     * it is collected, ref.get() is null and every branch below does nothing but log.
     */
    class PurchasesListener(manager: BillingTask) : PurchasesUpdatedListener {

        private val ref: WeakReference<BillingTask> = WeakReference<BillingTask>(manager)

        override fun onPurchasesUpdated(
            billingResult: BillingResult, purchases: MutableList<Purchase>?
        ) {
            Logger.getLogger("BillingTask").d("收到订单状态变化 code = ${billingResult.responseCode}")
            Logger.getLogger("BillingTask").d("purchases = ${purchases?.toJsonString() ?: "null"}")

            // Only OK with a non-null list goes on to handlePurchases; every other code clears
            // loading, and SERVICE_DISCONNECTED also starts a new connection.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    purchases?.let {
                        // toSet drops duplicate entries before the purchases are sorted by state.
                        ref.get()?.handlePurchases(it.toSet())
                    }
                }

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Logger.getLogger("BillingTask")
                        .d("ITEM_ALREADY_OWNED ${billingResult.debugMessage}")
                    ToastUtils.showShort(billingResult.debugMessage)
                    ref.get()?.loadingLiveData?.postValue(false)
                }

                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    Logger.getLogger("BillingTask").e("Item is not owned by the user")
                    ref.get()?.loadingLiveData?.postValue(false)
                }

                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    ref.get()?.connectToPlayBillingService()
                    ref.get()?.loadingLiveData?.postValue(false)
                }

                else -> {
                    ref.get()?.loadingLiveData?.postValue(false)
                    Logger.getLogger("BillingTask")
                        .w("billingResult.responseCode = ${billingResult.responseCode}  message = ${billingResult.debugMessage}")
                }
            }

            // Any non-OK code, including a user cancelling the flow, is tracked as a failed
            // recharge.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                AnalyticsTracker.instance.trackEvent("充值失败")
            }
        }
    }

    /**
     * Keeps only PURCHASED purchases that are not yet acknowledged. For subscriptions, PENDING and
     * other states only record their sku and token for a later replacement. Example: an in-app set
     * holding one PURCHASED purchase that is already acknowledged yields no valid purchases, so
     * the else branch posts success true. So does the empty set that queryPurchases2 passes when
     * no purchases are cached.
     */
    private fun handlePurchases(purchases: Set<Purchase>) {
        val validPurchases = HashSet<Purchase>(purchases.size)
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (!purchase.isAcknowledged) {
                        validPurchases.add(purchase)
                    }
                }

                Purchase.PurchaseState.PENDING -> {
                    Logger.getLogger("BillingTask_pending").i(purchase.sku.toJsonString())
                    if (skuType == BillingClient.SkuType.SUBS) {
                        oldSku = purchase.sku
                        purchaseToken = purchase.purchaseToken
                    }
                }

                else -> {
                    if (skuType == BillingClient.SkuType.SUBS) {
                        oldSku = purchase.sku
                        purchaseToken = purchase.purchaseToken
                    }
                }
            }
        }
        // Verification and consumption or acknowledgement run in coroutines, so this returns
        // before any of them finish.
        if (validPurchases.isNotEmpty()) {
            when (skuType) {
                BillingClient.SkuType.INAPP -> {
                    consumeInAppPurchasesAsync(validPurchases.toList())
                }

                BillingClient.SkuType.SUBS -> {
                    acknowledgeNonConsumablePurchasesAsync(validPurchases.toList())
                }

                else -> {
                    consumeInAppPurchasesAsync(validPurchases.toList())
                    acknowledgeNonConsumablePurchasesAsync(validPurchases.toList())
                }
            }
        } else {
            // With nothing left to verify, the connection may be closed at once; subscriptions
            // post nothing here.
            if (shouldEndConnection) {
                endConnection2()
            }
            if (skuType == BillingClient.SkuType.INAPP) {
                successLiveData.postValue(true)
            }
        }
    }

    /**
     * If the client is not ready, this starts a connection and returns; onBillingSetupFinished
     * calls it again once setup reports OK. queryPurchases reads the client's cached purchases
     * synchronously. For subscriptions nothing is read unless the device supports them, and
     * handlePurchases then gets an empty set.
     */
    private fun queryPurchases2() {
        Logger.getLogger("BillingTask").d("queryPurchasesAsync called")
        // Queries for in-app and subscriptions.
        if (!billingClient.isReady) {
            reconnect()
            return
        }
        val purchases = HashSet<Purchase>()

        if (skuType == BillingClient.SkuType.INAPP) {
            val inappResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            Logger.getLogger("BillingTask_INAPP").i(inappResult.purchasesList.toJsonString())
            inappResult.purchasesList?.let {
                purchases.addAll(it)
            }
        } else {
            if (isSubscriptionSupported2()) {
                val subResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                subResult.purchasesList?.let {
                    purchases.addAll(it)
                }
                Logger.getLogger("BillingTask_SUBS").i(subResult.purchasesList.toJsonString())
            }
        }
        handlePurchases(purchases)
    }

    /**
     * Entry point for callers: purchases are queried only after setup succeeds, through
     * onBillingSetupFinished.
     */
    fun startConnections() {
        Log.d("BillingTask", "startDataSourceConnections")
        reconnect()
    }

    @SuppressLint("MissingPermission")
    private fun trackRechargeSuccess(payment: GooglePayVerify) {
        payment.payMoney?.let {
            if (it.isNotBlank()) {
                // 谷歌充值成功的上报
                val params = Bundle()
                params.putDouble("value", it.toDouble())
                params.putString("currency", "USD")
                FirebaseAnalytics.getInstance(AppContext.getApplication()).logEvent("Recharge_success", params)

                AppsFlyerLib.getInstance().trackEvent(
                    AppContext.getApplication(),
                    AFInAppEventType.PURCHASE,
                    mapOf<String, Any>(
                        AFInAppEventParameterName.CURRENCY to "USD",
                        AFInAppEventParameterName.REVENUE to it
                    )
                )
            }

        }

        if (payment.firstPay == "y") {
            //谷歌充值首次充值成功的上报
            AnalyticsTracker.instance.trackEvent("First_paid_success")
        }

        // The balance is posted on the ChargeMoney bus and stored only when the server's repeat
        // field equals "n".
        if (payment.repeat == "n") {
            LiveEventBus.get<Int?>("ChargeMoney").post(payment.userMoney)
            UserManager.setUserMoney(payment.userMoney)
        }
    }

    /**
     * Records the first purchase as the replacement target, then verifies, updates the user to VIP
     * and acknowledges each purchase in order, suspending on each acknowledgement. A failed server
     * call skips acknowledgement for that purchase only; the loop continues with the next.
     */
    private fun acknowledgeNonConsumablePurchasesAsync(purchases: List<Purchase>?) {
        if (!purchases.isNullOrEmpty()) {

            purchases.first().let {
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    oldSku = it.sku
                    purchaseToken = it.purchaseToken
                }
            }

            loadingLiveData.postValue(true)
            appScope.launch {
                purchases.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                        runCatching {
                            val payVerify = withIo {
                                ApiClient.apiService.payVerify(
                                    purchase.signature,
                                    purchase.originalJson,
                                    UserManager.getUserId(),
                                    AppUtils.getAppPackageName()
                                )
                            }

                            AnalyticsTracker.instance.trackEvent("订阅Vip")
                            UserManager.updateUserInfo {
                                this.vip = "1"
                                this.userMoney = payVerify.userMoney
                            }

                            acknowledgePurchase2(purchase)
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                }
                vipLiveData.postValue(true)
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Turns the acknowledgement callback into a suspend call that resumes with true or false; on
     * success it also refreshes oldSku and purchaseToken.
     */
    private suspend fun acknowledgePurchase2(
        purchase: Purchase
    ) = suspendCoroutine<Boolean> { continuation ->
        val params =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                oldSku = purchase.sku
                purchaseToken = purchase.purchaseToken
                continuation.resume(true)
            } else {
                continuation.resume(false)
                Logger.getLogger("BillingTask")
                    .e("acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Returns true when a connection start was attempted and false when the client is already
     * ready; exceptions thrown by startConnection are swallowed.
     */
    private fun connectToPlayBillingService(): Boolean {
        Logger.getLogger("BillingTask").d("connectToPlayBillingService")
        if (!billingClient.isReady) {
            try {
                billingClient.startConnection(this)
            } catch (e: Exception) {
                // connection failures are ignored here
            }
            return true
        }
        return false
    }

    /**
     * Consuming an in-app purchase lets the same sku be bought again; the Boolean reports whether
     * consumption returned OK.
     */
    private suspend fun consumePurchase(
        purchase: Purchase
    ) = suspendCoroutine<Boolean> { continuation ->
        billingClient.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
                Logger.getLogger("BillingTask").w(billingResult.debugMessage)
            }
        }
    }

    /**
     * The first block verifies and consumes each purchase in turn. The last block clears loading,
     * may close the connection and posts success.
     */
    private fun consumeInAppPurchasesAsync(purchases: List<Purchase>) {
        Logger.getLogger("BillingTask").d("handleConsumablePurchasesAsync called")

        appScope.launchWithHandler({
            loadingLiveData.postValue(true)
            purchases.forEach { purchase ->
                Logger.getLogger("BillingTask")
                    .d("handleConsumablePurchasesAsync foreach it is $purchase")

                kotlin.runCatching {
                    val payVerify = withIo {
                        ApiClient.apiService.payVerify(
                            purchase.signature,
                            purchase.originalJson,
                            UserManager.getUserId(),
                            AppUtils.getAppPackageName()
                        )
                    }
                    // Tracking comes before consumption, so a failed server call or tracking throw
                    // leaves the purchase unconsumed and unacknowledged; a later queryPurchases2
                    // then returns it again for another attempt.
                    trackRechargeSuccess(payVerify)

                    consumePurchase(purchase)
                }.onFailure {
                    it.printStackTrace()
                }
            }

        }, null, {
            loadingLiveData.postValue(false)
            if (shouldEndConnection) {
                endConnection2()
            }
            successLiveData.postValue(true)
        })
    }

    /**
     * Closes the connection of the single lazily built client; the same instance is used by any
     * later call.
     */
    fun endConnection2() {
        billingClient.endConnection()
        Log.d("BillingTask", "startDataSourceConnections")
    }

    /**
     * 这个方法中，我们简单地重新启动连接进行重试逻辑。
     */
    override fun onBillingServiceDisconnected() {
        Logger.getLogger("BillingTask").d("onBillingServiceDisconnected")
        // The connection is restarted at once, with no delay or attempt limit.
        reconnect()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only OK triggers the purchase query; other codes are just logged and leave loading
        // unchanged.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.getLogger("BillingTask").d("onBillingSetupFinished successfully")
                queryPurchases2()
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Logger.getLogger("BillingTask").d("BillingTask", billingResult.debugMessage)
            }

            else -> {
                Logger.getLogger("BillingTask").d("BillingTask", billingResult.debugMessage)
            }
        }
    }

    /**
     * Runs only if a caller registers this task as an observer of a lifecycle; clearing loading
     * here hides a spinner left on when the screen pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        loadingLiveData.value = false
    }

    private fun reconnect() {
        connectToPlayBillingService()
    }

    /**
     * 验证设备是否支持订阅。
     */
    private fun isSubscriptionSupported2(): Boolean {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var support = false
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                support = true
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBillingService()
            }

            else -> {
                Logger.getLogger("BillingTask")
                    .w("isSubscriptionSupported() error: ${result.debugMessage}")
            }
        }
        return support
    }

    /**
     * Looks up details for the one sku and launches the flow with the first result; the outcome
     * arrives later in PurchasesListener. On OK, loading stays true until that update, consumption
     * or pause clears it; an empty list or any other error clears it here.
     */
    fun launchInAppPurchase(
        activity: Activity,
        skuId: String
    ) {
        val skuList = ArrayList<String>()
        skuList.add(skuId)
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP)
            .setSkusList(skuList)
            .build()

        loadingLiveData.value = true
        billingClient.querySkuDetailsAsync(
            params
        ) { billingResult, skuDetailsList ->
            // Process the result.
            if (!skuDetailsList.isNullOrEmpty()) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        billingClient.launchBillingFlow(
                            activity, BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[0] ?: return@querySkuDetailsAsync)
                                .build()
                        )
                    }

                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                        connectToPlayBillingService()
                    }

                    else -> {
                        loadingLiveData.value = false
                    }
                }
            } else {
                loadingLiveData.value = false
            }
        }
    }

    /**
     * Uses IMMEDIATE_WITHOUT_PRORATION replacement. The old sku and token are passed only when the
     * recorded sku differs from the requested one, because both takeIf checks compare oldSku to
     * skuId. Example: oldSku "a" and skuId "b" pass ("a", token), while skuId "a" passes two empty
     * strings. Loading is cleared right after the lookup callback, whether or not a flow was
     * launched.
     */
    fun launchSubscriptionPurchase(
        activity: Activity,
        skuId: String
    ) {
        val skuList = ArrayList<String>()
        skuList.add(skuId)

        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
            .setSkusList(skuList)
            .build()

        loadingLiveData.value = true
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            // Process the result.
            if (!skuDetailsList.isNullOrEmpty()) {
                val result = billingResult.responseCode
                when (result) {
                    BillingClient.BillingResponseCode.OK -> {
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList[0] ?: return@querySkuDetailsAsync)
                            .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION)
                            .setOldSku(oldSku.takeIf { oldSku != skuId } ?: "",
                                purchaseToken.takeIf { oldSku != skuId } ?: "")
                            .build()

                        billingClient.launchBillingFlow(activity, flowParams)
                    }
                }
            }
            loadingLiveData.value = false
        }
    }
}
