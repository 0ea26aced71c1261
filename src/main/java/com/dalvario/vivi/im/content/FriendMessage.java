package com.dalvario.vivi.im.content;

import org.json.JSONObject;

import app.message.content.SummaryProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A friend request card: userId asked for friendship shipId; status "0" is still asked, "1" accepted,
 * "2" refused (the codes of friendship/updateFriendship); content is the text shown. Travels as JSON
 * {userId, shipId, status, content}.
 */
@MessageTag(value = "app:FriendMsg", flag = MessageTag.ISCOUNTED)
public class FriendMessage extends MessageContent implements SummaryProvider {
    public String userId;
    public String shipId;
    public String status;
    public String content;

    public FriendMessage() {
    }

    public FriendMessage(byte[] data) {
        JSONObject json = ContentJson.decode(data);
        userId = json.optString("userId", null);
        shipId = json.optString("shipId", null);
        status = json.optString("status", null);
        content = json.optString("content", null);
    }

    @Override
    public byte[] encode() {
        return ContentJson.encode("userId", userId, "shipId", shipId, "status", status, "content", content);
    }

    public boolean isRequest() {
        return "0".equals(status);
    }

    public boolean isFriend() {
        return "1".equals(status);
    }

    public boolean isRefused() {
        return "2".equals(status);
    }

    @Override
    public CharSequence getSummary() {
        return content == null ? "" : content;
    }
}
