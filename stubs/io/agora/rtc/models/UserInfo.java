// Stand-in for Agora RTC SDK 3.x (native engine, can't run here): the user info the event handler names.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;
}
