/*
 * Stand-in for Google Play Billing's BillingClient (3.x-style API, as the app calls it): the real
 * client binds to the Play Store app, which a JVM test host does not have. It connects at once,
 * lists the products of PRICES, and answers unpaid: a purchase flow ends USER_CANCELED unless a
 * test has called setNextPurchaseForTest. Purchases made so are kept (per process, like the Play
 * account) until consumed. Every callback runs on the main looper, as the real client's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3,
                ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp", SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    /** The app's products: id -> {type, price}. The ids are those the app and its backend sell. */
    static final Map<String, String[]> PRICES = new LinkedHashMap<>();
    static {
        String[][] rows = {{"com.dalvario.vivi.discount001", "0.99"}, {"com.dalvario.vivi.discount002", "1.99"},
                {"com.dalvario.vivi.lite.001", "0.99"}, {"com.dalvario.vivi.lite.002", "4.99"},
                {"com.dalvario.vivi.003", "2.99"}, {"com.dalvario.vivi.lite.003", "9.99"},
                {"com.dalvario.vivi.lite.004", "19.99"}, {"com.dalvario.vivi.lite.005", "49.99"},
                {"com.dalvario.vivi.lite.v1", "9.99"}, {"com.dalvario.vivi.lite.v6", "49.99"},
                {"com.dalvario.vivi.lite.v12", "89.99"}};
        for (String[] r : rows)
            PRICES.put(r[0], new String[]{r[0].contains(".lite.v") ? SkuType.SUBS : SkuType.INAPP, "$" + r[1]});
    }

    /** Purchases not yet consumed, by token. */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();
    private static int nextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Test-only: the next purchase flow ends with a purchase in this state (Purchase.PurchaseState
     * PURCHASED or PENDING) instead of USER_CANCELED; UNSPECIFIED_STATE clears it. One flow only.
     */
    public static synchronized void setNextPurchaseForTest(int purchaseState) {
        nextPurchaseState = purchaseState;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        MAIN.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : OWNED.values()) if (skuType.equals(typeOf(p.getSku()))) list.add(p);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            String[] row = PRICES.get(sku);
            if (row == null || !row[0].equals(params.type)) continue;
            try {
                list.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", row[0])
                        .put("price", row[1]).put("price_currency_code", "USD").toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        boolean ok = ready;
        MAIN.post(() -> l.onSkuDetailsResponse(result(ok ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), ok ? list : null));
    }

    /** The flow "shows" at once; its outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        String sku = params.skuDetails.getSku();
        int code = BillingResponseCode.USER_CANCELED;
        List<Purchase> bought = null;
        synchronized (BillingClient.class) {
            for (Purchase p : OWNED.values()) if (p.getSku().equals(sku)) code = BillingResponseCode.ITEM_ALREADY_OWNED;
            if (code == BillingResponseCode.USER_CANCELED && nextPurchaseState != Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Purchase p = newPurchase(sku, nextPurchaseState);
                OWNED.put(p.getPurchaseToken(), p);
                if (params.oldPurchaseToken != null) OWNED.remove(params.oldPurchaseToken);
                bought = new ArrayList<>();
                bought.add(p);
                code = BillingResponseCode.OK;
            }
            nextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        }
        int c = code;
        List<Purchase> b = bought;
        MAIN.post(() -> { if (listener != null) listener.onPurchasesUpdated(result(c), b); });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        int code;
        synchronized (BillingClient.class) {
            Purchase p = OWNED.get(params.purchaseToken);
            code = p != null && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
            if (code == BillingResponseCode.OK) OWNED.put(p.getPurchaseToken(), newPurchase(p, true));
        }
        int c = code;
        MAIN.post(() -> l.onAcknowledgePurchaseResponse(result(c)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        int code;
        synchronized (BillingClient.class) {
            Purchase p = OWNED.get(params.purchaseToken);
            code = p != null && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
            if (code == BillingResponseCode.OK) OWNED.remove(params.purchaseToken);
        }
        int c = code;
        MAIN.post(() -> l.onConsumeResponse(result(c), params.purchaseToken));
    }

    private static String typeOf(String sku) {
        String[] row = PRICES.get(sku);
        return row == null ? "" : row[0];
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in billing: code " + code);
    }

    private Purchase newPurchase(String sku, int state) {
        String token = UUID.randomUUID().toString();
        try {
            return new Purchase(new JSONObject().put("orderId", "GPA.standin-" + token).put("packageName", context.getPackageName())
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", state)
                    .put("purchaseToken", token).put("acknowledged", false).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase newPurchase(Purchase p, boolean acknowledged) {
        try {
            return new Purchase(new JSONObject(p.getOriginalJson()).put("acknowledged", acknowledged).toString(), p.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
