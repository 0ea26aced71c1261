/*
 * Captures MessageContent as a Gson type for the converter's fallback parse.
 */
package app.message.convert;

import com.google.gson.reflect.TypeToken;

import io.rong.imlib.model.MessageContent;

public final class MessageContentTypeToken extends TypeToken<MessageContent> {
    public MessageContentTypeToken() {
    }
}
