/*
 * Captures the List<LoginRequest> type so Gson can parse the stored account list.
 */
package app.manager;

import com.google.gson.reflect.TypeToken;

import app.model.LoginRequest;

import java.util.List;

public final class AccountSetToken extends TypeToken<List<LoginRequest>> {
}
