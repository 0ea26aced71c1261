// Stand-in for Agora RTC SDK 3.x (native engine, can't run here): the constant that the app's
// AgoraCallback compares a connection change's reason with.
package io.agora.rtc;

public class Constants {
    public static final int CONNECTION_CHANGED_BANNED_BY_SERVER = 3;
}
