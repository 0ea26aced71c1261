/* Stand-in for JPush's BasicPushNotificationBuilder (JPush's native library and servers are not on a JVM test host; see JPushInterface). */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
