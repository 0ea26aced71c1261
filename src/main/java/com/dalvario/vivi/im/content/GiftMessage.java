package com.dalvario.vivi.im.content;

import com.blankj.utilcode.util.StringUtils;
import com.dalvario.vivi.lite.R;

import org.json.JSONObject;


import app.message.content.SummaryProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A gift sent in a chat: content is the gift (JSON of app.model.Gift), extra the count shown on the bubble.
 * Travels as JSON {content, extra}.
 */
@MessageTag(value = "app:GiftMsg", flag = MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent implements SummaryProvider {
    public String content;
    public String extra;

    public GiftMessage() {
    }

    public GiftMessage(byte[] data) {
        JSONObject json = ContentJson.decode(data);
        content = json.optString("content", null);
        extra = json.optString("extra", null);
    }

    @Override
    public byte[] encode() {
        return ContentJson.encode("content", content, "extra", extra);
    }

    @Override
    public CharSequence getSummary() {
        return "[" + StringUtils.getString(R.string.gift) + "]";
    }
}
