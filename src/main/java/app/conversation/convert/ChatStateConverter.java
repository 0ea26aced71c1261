/*
 * Room type converters that store a Gender as a numeric string and read it back.
 */
package app.conversation.convert;

import androidx.room.TypeConverter;

import app.model.Gender;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * @description 性别转化
 */
public final class ChatStateConverter {

    /**
     * 性别转化为字符串
     */
    @TypeConverter
    public final String chatStateToString(Gender value) {
        String sex;
        Intrinsics.checkNotNullParameter(value, "value");
        // Unknown gives "-1", Female "0" and Male "1". Any other value throws
        // NoWhenBranchMatchedException.
        if (Intrinsics.areEqual(value, Gender.Unknown.instance)) {
            sex = "-1";
        } else if (Intrinsics.areEqual(value, Gender.Female.instance)) {
            sex = "0";
        } else if (Intrinsics.areEqual(value, Gender.Male.instance)) {
            sex = "1";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return sex;
    }

    /**
     * 字符串转化为性别
     */
    @TypeConverter
    public final Gender stringToChatState(String value) {
        // Null or whitespace-only text reads as Unknown. Other text must be a bare integer, so "
        // 1" throws NumberFormatException.
        if (value == null || StringsKt.isBlank(value)) {
            return Gender.Unknown.instance;
        } else {
            int parseInt = Integer.parseInt(value);
            // A stored "0" reads back as Female only if fromValue maps 0 that way.
            return Gender.companion.fromValue(parseInt);
        }
    }
}
