/*
 * Keeps per-user settings, device-wide settings and a list of saved logins in MMKV's default
 * store, each held as a JSON string. The store, the user map and the local settings are each built
 * lazily on first read and then cached, so later reads return the same objects. Update methods
 * change the cached object through a callback and then write the whole value back as JSON. User
 * settings are keyed by UserManager's current user id, which is read again on every call.
 */
package app.manager;

import com.tencent.mmkv.MMKV;

import app.model.ItemState;
import app.model.LoginRequest;
import app.picker.util.CommonUtilsKt;
import app.session.ProfileState;
import app.session.UserManager;
import app.util.TimeFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ConfigStore {
    public static final ConfigStore INSTANCE = new ConfigStore();
    public static final ConfigStore instance = INSTANCE;
    /**
     * The three lazies are evaluated only on first getValue, after class setup, so the loaders can
     * safely call back into INSTANCE for the store.
     */
    public static final Lazy userConfigs = LazyKt.lazy(UserConfigLoader.instance);
    public static final Lazy localConfigs = LazyKt.lazy(LocalConfigLoader.instance);
    public static final Lazy mmkvLazy = LazyKt.lazy(MmkvProvider.instance);

    public static final MMKV access$getMmkv(ConfigStore store) {
        return store.getMmkv();
    }

    public static final ItemState currentLocalConfig() {
        return INSTANCE.getLocalConfig();
    }

    public static final ProfileState currentUserConfig() {
        ConfigStore store = INSTANCE;
        HashMap<String, ProfileState> map = store.getUserConfigs();
        // A missing user gets a fresh entry in the in-memory map only; nothing is written to MMKV
        // until updateUserConfig runs.
        if (!map.containsKey(UserManager.getUserId())) {
            store.getUserConfigs().put(UserManager.getUserId(), new ProfileState());
        }
        ProfileState userConfig = store.getUserConfigs().get(UserManager.getUserId());
        return userConfig == null ? new ProfileState() : userConfig;
    }

    public final List<LoginRequest> getAccountSet() {
        String string = getMmkv().getString("accountSet", "");
        // A null stored string, or a parse that yields null, falls back to a new empty list, so
        // callers such as saveAccount can add to the result.
        List accountSet = string != null ? (List) CommonUtilsKt.fromJsonType(string, new AccountSetToken().getType()) : null;
        return accountSet == null ? new ArrayList() : accountSet;
    }

    // Returns true when the stored daily token differs; the new token is saved either way.
    public final boolean sessionChanged() {
        // The token joins TimeFormat.today() with the user id: a today value T and user 42 give
        // "T42". It therefore differs whenever either part changes.
        String token = Intrinsics.stringPlus(TimeFormat.today(), UserManager.getUserId());
        ProfileState userConfig = currentUserConfig();
        boolean z = true;
        if (Intrinsics.areEqual(token, userConfig.getTitle())) {
            z = false;
        }
        updateUserConfig(new UserTokenUpdate(token));
        return z;
    }

    /**
     * Works like sessionChanged but compares against the subtitle field, so the two flags are
     * tracked separately; each returns true at most once for a given token.
     */
    public final boolean accountChanged() {
        String token = Intrinsics.stringPlus(TimeFormat.today(), UserManager.getUserId());
        ProfileState userConfig = currentUserConfig();
        boolean z = true;
        if (Intrinsics.areEqual(token, userConfig.getSubtitle())) {
            z = false;
        }
        updateUserConfig(new UserSessionUpdate(token));
        return z;
    }

    public final LoginRequest getCurrentAccount() {
        // This is the most recently saved account, since saveAccount puts it at index 0; the
        // result is null when the list is empty.
        return (LoginRequest) CollectionsKt.firstOrNull(getAccountSet());
    }

    public final ItemState getLocalConfig() {
        return (ItemState) localConfigs.getValue();
    }

    public final MMKV getMmkv() {
        return (MMKV) mmkvLazy.getValue();
    }

    public final HashMap<String, ProfileState> getUserConfigs() {
        return (HashMap) userConfigs.getValue();
    }

    public final void updateLocalConfig(Function1<? super ItemState, Unit> config) {
        MMKV mmkv = getMmkv();
        // This is the cached instance, so the callback's changes are visible to later reads even
        // before the JSON write.
        ItemState localConfig = currentLocalConfig();
        config.invoke(localConfig);
        mmkv.putString("localConfig", CommonUtilsKt.toJsonString(localConfig));
    }

    public final void saveAccount(String account, String password, String locale) {
        LoginRequest request = new LoginRequest(null, null, null, null, 15, null);
        if (StringsKt.contains(account, "+", false)) {
            // The part up to and including the '+' is kept as the area code
            String areaCode = account.substring(0, StringsKt.indexOf(account, "+", 0, false) + 1);
            request.setAreaCode(areaCode);
            // Input "1+555" gives area code "1+" and account "555"; input without a '+' leaves the
            // area code unset.
            account = account.substring(StringsKt.indexOf(account, "+", 0, false) + 1);
        }
        request.setAccount(account);
        request.setPassword(password);
        request.setLocale(locale);
        List<LoginRequest> list = getAccountSet();
        // Removing an equal entry first (as LoginRequest defines equality) keeps one entry per
        // login and moves the latest one to the front.
        list.remove(request);
        list.add(0, request);
        getMmkv().putString("accountSet", CommonUtilsKt.toJsonString(list));
    }

    public final void updateUserConfig(Function1<? super ProfileState, Unit> config) {
        Map<String, ProfileState> map = getUserConfigs();
        String userId = UserManager.getUserId();
        ProfileState userConfig = currentUserConfig();
        config.invoke(userConfig);
        map.put(userId, userConfig);
        // The whole map, covering every user, is serialized each time, not only the current user's
        // entry.
        getMmkv().putString("userConfig", CommonUtilsKt.toJsonString(getUserConfigs()));
    }

    // The names the callers use: the user config is saved statically, the local config on the instance.
    public static final void saveUserConfig(Function1<? super ProfileState, Unit> config) {
        INSTANCE.updateUserConfig(config);
    }

    public final void saveConfig(Function1<? super ItemState, Unit> config) {
        updateLocalConfig(config);
    }
}
