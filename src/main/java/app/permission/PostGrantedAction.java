/*
 * The grant handler for ActivityPermissions requests. Each call posts true to the request's
 * LiveData with postValue, which delivers it to observers on the main thread; if several values
 * are posted before delivery, only the latest is delivered.
 */
package app.permission;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PostGrantedAction extends Lambda implements Function0 {
    public final MutableLiveData<Boolean> data;

    public PostGrantedAction(MutableLiveData<Boolean> data) {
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
