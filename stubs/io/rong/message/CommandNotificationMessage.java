/*
 * Replacement of the RongCloud IM library for this build: a command notification (the app's call signalling): name and data ("RC:CmdNtf"), JSON {name, data}.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:CmdNtf", flag = MessageTag.ISPERSISTED)
public class CommandNotificationMessage extends MessageContent {
    private String name;
    private String data;

    public CommandNotificationMessage(byte[] bytes) {
        JSONObject json = Json.decode(bytes);
        name = json.optString("name", null);
        data = json.optString("data", null);
    }

    private CommandNotificationMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public static CommandNotificationMessage obtain(String name, String data) {
        return new CommandNotificationMessage(name, data);
    }

    @Override
    public byte[] encode() {
        return Json.encode("name", name, "data", data);
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
