/*
 * Stand-in for Google Play Billing's BillingFlowParams, 3.x-style (setOldSku,
 * setReplaceSkusProrationMode): the real client needs the Play Store app (see BillingClient).
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    public interface ProrationMode {
        int IMMEDIATE_WITHOUT_PRORATION = 3;
    }

    final SkuDetails skuDetails;
    /** The subscription this purchase replaces (empty when none). */
    final String oldPurchaseToken;

    BillingFlowParams(Builder b) {
        skuDetails = b.skuDetails;
        oldPurchaseToken = b.oldPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private String oldPurchaseToken;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            this.oldPurchaseToken = purchaseToken;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int mode) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}
