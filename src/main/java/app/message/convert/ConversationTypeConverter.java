/*
 * Room converters that store a conversation type as its integer value and restore it.
 */
package app.message.convert;

import androidx.room.TypeConverter;

import kotlin.jvm.internal.Intrinsics;

import io.rong.imlib.model.Conversation;

public final class ConversationTypeConverter {

    @TypeConverter
    public final int toInt(Conversation.ConversationType conversationType) {
        Conversation.ConversationType type = conversationType;
        Integer value = type == null ? null : Integer.valueOf(type.getValue());
        // A null type is stored as the value of PRIVATE, so a null does not survive a round trip.
        return value == null ? Conversation.ConversationType.PRIVATE.getValue() : value.intValue();
    }

    @TypeConverter
    public final Conversation.ConversationType toConversationType(int content) {
        Conversation.ConversationType value = Conversation.ConversationType.setValue(content);
        // Throws if setValue yields null for an integer it does not map.
        Intrinsics.checkNotNullExpressionValue(value, "setValue(content)");
        return value;
    }
}
