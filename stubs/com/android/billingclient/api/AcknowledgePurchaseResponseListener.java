/* Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (see BillingClient: the real client needs the Play Store app). */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
