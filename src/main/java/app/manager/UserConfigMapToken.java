/*
 * Captures the map type from user id to ProfileState so Gson can parse it.
 */
package app.manager;

import com.google.gson.reflect.TypeToken;

import app.session.ProfileState;

import java.util.HashMap;

public final class UserConfigMapToken extends TypeToken<HashMap<String, ProfileState>> {
}
