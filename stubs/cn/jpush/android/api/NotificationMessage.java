/* Stand-in for JPush's NotificationMessage (JPush is not on a JVM test host; see service.JPushMessageReceiver). */
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationContent='" + notificationContent + "'}";
    }
}
