/*
 * Replacement of the RongCloud IM library for this build: a command message ("RC:CmdMsg"), JSON {name, data}.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends MessageContent {
    private String name;
    private String data;

    public CommandMessage(byte[] bytes) {
        JSONObject json = Json.decode(bytes);
        name = json.optString("name", null);
        data = json.optString("data", null);
    }

    private CommandMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public static CommandMessage obtain(String name, String data) {
        return new CommandMessage(name, data);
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
