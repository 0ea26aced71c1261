/*
 * Builds ConfigStore's per-user settings map on first access by parsing the JSON stored under
 * "userConfig" into a map keyed by user id.
 */
package app.manager;

import app.picker.util.CommonUtilsKt;
import app.session.ProfileState;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserConfigLoader extends Lambda<HashMap<String, ProfileState>> implements Function0<HashMap<String, ProfileState>> {
    public static final UserConfigLoader instance = new UserConfigLoader();

    public UserConfigLoader() {
        super(0);
    }

    @Override
    public final HashMap<String, ProfileState> invoke() {
        String string = ConfigStore.access$getMmkv(ConfigStore.INSTANCE).getString("userConfig", "");
        // A null read becomes an empty string before parsing, and a null parse result then yields
        // a new empty map.
        if (string == null) {
            string = "";
        }
        UserConfigMapToken userConfigMapToken = new UserConfigMapToken();
        HashMap<String, ProfileState> hashMap = (HashMap) CommonUtilsKt.fromJsonType(string, userConfigMapToken.getType());
        return hashMap == null ? new HashMap<>() : hashMap;
    }
}
