/* Stand-in for Google Play Billing's BillingClientStateListener (see BillingClient: the real client needs the Play Store app). */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
