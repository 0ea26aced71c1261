/*
 * The grant handler for FragmentPermissions requests. Each call posts true with postValue, so it
 * may run on any thread while observers receive true on the main thread.
 */
package app.permission;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PostGrantedCallback extends Lambda implements Function0 {
    public final MutableLiveData<Boolean> data;

    public PostGrantedCallback(MutableLiveData<Boolean> data) {
        super(0);
        this.data = data;
    }

    public final void postTrue() {
        this.data.postValue(Boolean.valueOf(true));
    }

    @Override
    public Object invoke() {
        this.postTrue();
        return Unit.INSTANCE;
    }
}
