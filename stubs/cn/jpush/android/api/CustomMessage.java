/* Stand-in for JPush's CustomMessage (JPush is not on a JVM test host; see service.JPushMessageReceiver). */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
