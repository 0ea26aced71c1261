/* Stand-in for Google Play Billing's SkuDetailsResponseListener (see BillingClient: the real client needs the Play Store app). */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
