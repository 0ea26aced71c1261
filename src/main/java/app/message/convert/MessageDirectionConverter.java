/*
 * Room converters that store a message direction as its integer value and restore it.
 */
package app.message.convert;

import androidx.room.TypeConverter;

import io.rong.imlib.model.Message;

public final class MessageDirectionConverter {

    @TypeConverter
    public final int toInt(Message.MessageDirection messageDirection) {
        Message.MessageDirection direction = messageDirection;
        Integer value = direction == null ? null : Integer.valueOf(direction.getValue());
        // A null direction is stored as the value of SEND.
        return value == null ? Message.MessageDirection.SEND.getValue() : value.intValue();
    }

    @TypeConverter
    public final Message.MessageDirection toMessageDirection(int content) {
        // Returns setValue's result as it is, with no null check.
        return Message.MessageDirection.setValue(content);
    }
}
