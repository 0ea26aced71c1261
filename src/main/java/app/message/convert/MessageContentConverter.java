/*
 * Room converters that store MessageContent as JSON text. serialize adds an objName field holding
 * the class's MessageTag value. deserialize uses that field to find the concrete class in
 * MessageContentManager, and otherwise falls back to a generic Gson parse.
 */
package app.message.convert;

import androidx.room.TypeConverter;

import app.image.utils.GsonHelper;
import app.picker.util.CommonUtilsKt;
import app.message.content.MessageContentManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

public final class MessageContentConverter {

    @TypeConverter
    public final String serialize(MessageContent content) {
        if (content == null) {
            return "";
        }
        MessageTag annotation = content.getClass().getAnnotation(MessageTag.class);
        if (annotation != null) {
            try {
                JSONObject jsonObject = new JSONObject(CommonUtilsKt.toJsonString(content));
                // objName is the key that deserialize reads back. If adding it fails, the plain
                // JSON below is stored without it.
                jsonObject.put("objName", annotation.value());
                return jsonObject.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return CommonUtilsKt.toJsonString(content);
    }

    @TypeConverter
    public final MessageContent deserialize(String str) {
        if (str != null) {
            try {
                // For example, an objName of "RC:TxtMsg" selects TextMessage from the manager's
                // seeded table.
                String optString = new JSONObject(str).optString("objName");
                MessageContentManager shared = MessageContentManager.shared.getInstance();
                Intrinsics.checkNotNullExpressionValue(optString, "objName");
                Class<? extends MessageContent> findClassByTag = shared.findClassByTag(optString);
                if (findClassByTag != null) {
                    return (MessageContent) CommonUtilsKt.fromJson(str, findClassByTag);
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Reached when the tag is unknown or the typed parse threw. A failed generic parse leaves
        // the result null, and so does a null input.
        MessageContent messageContent = null;

        if (str != null) {
            Object parsed = null;
            try {
                parsed = GsonHelper.fromJsonType(str, new MessageContentTypeToken().getType());
            } catch (Exception e) {

            }
            messageContent = (MessageContent) parsed;
        }

        return messageContent;

    }
}
