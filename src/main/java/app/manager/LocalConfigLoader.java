/*
 * Builds ConfigStore's device-wide settings on first access by parsing the JSON stored under
 * "localConfig".
 */
package app.manager;

import app.model.ItemState;
import app.image.utils.GsonHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalConfigLoader extends Lambda<ItemState> implements Function0<ItemState> {
    public static final LocalConfigLoader instance = new LocalConfigLoader();

    public LocalConfigLoader() {
        super(0);
    }

    @Override
    public final ItemState invoke() {
        String string = ConfigStore.access$getMmkv(ConfigStore.INSTANCE).getString("localConfig", "");
        Object obj = null;
        if (string != null) {
            try {
                obj = GsonHelper.fromJsonType(string, new LocalConfigToken().getType());
            } catch (Exception unused) {
            }
        }
        return obj == null ? new ItemState() : (ItemState) obj;
    }
}
