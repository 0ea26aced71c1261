package app.image.utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonHelper {

    @NonNull
    public static Gson getGson() {
        return GsonHolder.getInstance();
    }

    public static <T> T fromJson(@NonNull String json, @NonNull Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, classOfT);
    }

    /**
     * Use this for generic targets such as a List of Uri, passing a Type from a TypeToken, because
     * a Class value carries no type arguments.
     */
    public static <T> T fromJsonType(@NonNull String json, @NonNull Type typeOfT) {
        return getGson().fromJson(json, typeOfT);
    }


    @NonNull
    public static String toJson(@Nullable Object json) {

        // A null argument is serialized by Gson as the text "null".
        return getGson().toJson(json);
    }

    public static class GsonHolder {

        /**
         * Built eagerly when the holder class is first loaded, which happens on the first getGson
         * call.
         */
        public static final Gson GSON = new GsonBuilder()

                .registerTypeAdapter(Uri.class, new UriSerializer())
                .registerTypeAdapter(Uri.class, new UriDeserializer())
                .create();

        public static Gson getInstance() {
            return GSON;
        }
    }

    public static class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The element's string is handed to Uri.parse, which does not validate it.
            return Uri.parse(json.getAsString());
        }
    }


    public static class UriSerializer implements JsonSerializer<Uri> {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }
    }
}
