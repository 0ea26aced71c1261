/*
 * The denial handler for ActivityPermissions requests. Each call posts false to the request's
 * LiveData with postValue, which delivers it to observers on the main thread; if several values
 * are posted before delivery, only the latest is delivered.
 */
package app.permission;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PostDeniedAction extends Lambda implements Function0 {
    public final MutableLiveData<Boolean> data;

    public PostDeniedAction(MutableLiveData<Boolean> data) {
        super(0);
        this.data = data;
    }

    public final void postFalse() {
        this.data.postValue(Boolean.valueOf(false));
    }

    @Override
    public Object invoke() {
        this.postFalse();
        return Unit.INSTANCE;
    }
}
