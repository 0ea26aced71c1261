/*
 * Room converters that store a message's sent status as its integer value and restore it.
 */
package app.message.convert;

import androidx.room.TypeConverter;

import io.rong.imlib.model.Message;

public final class SentStatusConverter {

    @TypeConverter
    public final int toInt(Message.SentStatus sentStatus) {
        Message.SentStatus status = sentStatus;
        Integer value = status == null ? null : Integer.valueOf(status.getValue());
        // A null status is stored as the value of SENT, so it reads back as SENT.
        return value == null ? Message.SentStatus.SENT.getValue() : value.intValue();
    }

    @TypeConverter
    public final Message.SentStatus toSentStatus(int content) {
        // Passes setValue's result through with no null check.
        return Message.SentStatus.setValue(content);
    }
}
