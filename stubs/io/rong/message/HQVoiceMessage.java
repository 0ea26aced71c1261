/*
 * Replacement of the RongCloud IM library for this build: a voice message ("RC:HQVCMsg"), JSON {remoteUrl,
 * duration, extra}. The app only tells it apart by type.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MessageContent {
    private String remoteUrl;
    private int duration;
    private String extra;

    public HQVoiceMessage(byte[] data) {
        JSONObject json = Json.decode(data);
        remoteUrl = json.optString("remoteUrl", null);
        duration = json.optInt("duration");
        extra = json.optString("extra", null);
    }

    @Override
    public byte[] encode() {
        return Json.encode("remoteUrl", remoteUrl, "duration", duration, "extra", extra);
    }
}
