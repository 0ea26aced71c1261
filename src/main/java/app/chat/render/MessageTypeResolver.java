/*
 * Derives a renderer's message type name from its MessageBinding annotation, returning the tag of
 * the bound MessageContent class.
 */
package app.chat.render;

import app.message.content.MessageSummaryKt;

import io.rong.imlib.model.MessageContent;

public final class MessageTypeResolver {
    public static final <T extends BaseMessageRenderer> String resolveMessageTypeName(T t) {
        Class<? extends MessageContent> messageContentClazz;
        String type = "";
        // Only the renderer's runtime class is checked. A missing annotation, or a null tag from
        // messageTagOf, yields the empty string.
        MessageBinding annotation = t.getClass().getAnnotation(MessageBinding.class);
        if (annotation == null) {
            messageContentClazz = null;
        } else {
            messageContentClazz = annotation.messageContent();
        }
        if (messageContentClazz != null) {
            String messageTagOf = MessageSummaryKt.messageTagOf(messageContentClazz);
            if (messageTagOf == null) {
                messageTagOf = "";
            }
            type = messageTagOf;
        }
        return type;
    }
}
