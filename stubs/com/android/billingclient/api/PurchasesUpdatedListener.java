/* Stand-in for Google Play Billing's PurchasesUpdatedListener (see BillingClient: the real client needs the Play Store app). */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
