/*
 * Replacement of the RongCloud IM library for this build: an information notification ("RC:InfoNtf"), JSON
 * {message} (the app sends in-call gifts this way).
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;

    public InformationNotificationMessage(byte[] data) {
        message = Json.decode(data).optString("message", null);
    }

    private InformationNotificationMessage(String message) {
        this.message = message;
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }

    @Override
    public byte[] encode() {
        return Json.encode("message", message);
    }

    public String getMessage() {
        return message;
    }
}
