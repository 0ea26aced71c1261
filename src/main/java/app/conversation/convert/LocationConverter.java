/*
 * Room type converters that store a Location as a JSON string through CommonUtilsKt and parse it
 * back.
 */
package app.conversation.convert;

import androidx.room.TypeConverter;

import app.picker.util.CommonUtilsKt;

import com.dalvario.vivi.database.model.Location;

public final class LocationConverter {

    /**
     * 位置转化为字符串
     */
    @TypeConverter
    public final String locationToString(Location value) {
        return CommonUtilsKt.toJsonString(value);
    }

    /**
     * 字符串转化为位置
     */
    @TypeConverter
    public final Location stringToLocation(String value) {
        // A null column yields a null Location without calling the JSON parser.
        return value == null ? null : CommonUtilsKt.fromJson(value, Location.class);
    }
}
