/* Stand-in for Google Play Billing's SkuDetails (see BillingClient: the real client needs the Play Store app). */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject data;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.data = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return data.optString("productId");
    }

    public String getPrice() {
        return data.optString("price");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + data;
    }
}
