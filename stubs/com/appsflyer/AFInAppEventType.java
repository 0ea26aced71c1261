/* Stand-in for the AppsFlyer SDK's AFInAppEventType (5.x; see AppsFlyerLib). */
package com.appsflyer;

public interface AFInAppEventType {
    String PURCHASE = "af_purchase";
}
