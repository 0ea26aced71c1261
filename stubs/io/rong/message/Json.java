/*
 * Part of the RongCloud IM replacement for this build (a helper of the replacement, not a class of the library): the
 * JSON form the built-in content classes encode to and decode from.
 */
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

final class Json {

    private Json() {
    }

    /** Keys and values in turn; null values are left out. */
    static byte[] encode(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) json.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Unreadable data gives an empty object, so every field stays unset. */
    static JSONObject decode(byte[] data) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
