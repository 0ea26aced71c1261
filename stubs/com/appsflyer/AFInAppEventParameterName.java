/* Stand-in for the AppsFlyer SDK's AFInAppEventParameterName (5.x; see AppsFlyerLib). */
package com.appsflyer;

public interface AFInAppEventParameterName {
    String CURRENCY = "af_currency";
    String REVENUE = "af_revenue";
}
