/*
 * A callback that writes a given token into a ProfileState's title. ConfigStore.sessionChanged
 * passes it to updateUserConfig, which applies and saves it.
 */
package app.manager;

import app.session.ProfileState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserTokenUpdate extends Lambda implements Function1 {
    public final String token;

    public UserTokenUpdate(String token) {
        super(1);
        this.token = token;
    }

    public final void update(ProfileState userConfig) {
        userConfig.setTitle(token);
    }

    @Override
    public Object invoke(Object o) {
        update((ProfileState) o);
        return Unit.INSTANCE;
    }
}
