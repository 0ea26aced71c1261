/*
 * Captures the ItemState type so Gson can parse the local settings.
 */
package app.manager;

import com.google.gson.reflect.TypeToken;

import app.model.ItemState;

public final class LocalConfigToken extends TypeToken<ItemState> {
}
