package com.dalvario.vivi.im.content;


import app.message.content.SummaryProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A call's outcome kept in the chat (content: the text shown for it). Travels as JSON {content}.
 */
@MessageTag(value = "app:CallStatusMsg", flag = MessageTag.ISCOUNTED)
public class CallStatusMessage extends MessageContent implements SummaryProvider {
    public String content;

    public CallStatusMessage() {
    }

    public CallStatusMessage(byte[] data) {
        content = ContentJson.decode(data).optString("content", null);
    }

    @Override
    public byte[] encode() {
        return ContentJson.encode("content", content);
    }

    @Override
    public CharSequence getSummary() {
        return content == null ? "" : content;
    }
}
