/*
 * Singleton Kotlin zero-argument function that returns ConfigStore's account set, used as a lazy
 * initializer.
 */
package app.login.widget;

import app.manager.ConfigStore;
import app.model.LoginRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AccountListSupplier extends Lambda<List<LoginRequest>> implements Function0<List<LoginRequest>> {
    public static final AccountListSupplier instance = new AccountListSupplier();

    public AccountListSupplier() {
        super(0);
    }

    /**
     * Each call reads the store again; a Kotlin Lazy wrapping it calls it only once.
     */
    @Override
    public final List<LoginRequest> invoke() {
        return ConfigStore.instance.getAccountSet();
    }
}
