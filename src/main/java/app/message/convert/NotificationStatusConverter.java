/*
 * Room converters that store a conversation's notification status as its integer value and restore
 * it.
 */
package app.message.convert;

import androidx.room.TypeConverter;

import kotlin.jvm.internal.Intrinsics;

import io.rong.imlib.model.Conversation;

public final class NotificationStatusConverter {

    @TypeConverter
    public final int toInt(Conversation.ConversationNotificationStatus notificationStatus) {
        Conversation.ConversationNotificationStatus status = notificationStatus;
        Integer value = status == null ? null : Integer.valueOf(status.getValue());
        // A null status is stored as the value of NOTIFY, so a missing status reads back as
        // NOTIFY.
        return value == null ? Conversation.ConversationNotificationStatus.NOTIFY.getValue() : value.intValue();
    }

    @TypeConverter
    public final Conversation.ConversationNotificationStatus toNotificationStatus(int content) {
        Conversation.ConversationNotificationStatus value = Conversation.ConversationNotificationStatus.setValue(content);
        // Throws when setValue gives null for an integer it does not map.
        Intrinsics.checkNotNullExpressionValue(value, "setValue(content)");
        return value;
    }
}
