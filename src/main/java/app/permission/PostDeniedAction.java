package app.permission;

import androidx.lifecycle.MutableLiveData;

import h.d0.c.a_2;
import h.d0.d.n;
import h.v;

public final class PostDeniedAction extends n implements a_2 {
    public final MutableLiveData<Boolean> data;

    public PostDeniedAction(MutableLiveData<Boolean> data) {
        super(0);
        this.data = data;
    }

    public final void postFalse() {
        // Denial always reports false, posted so this can run off the main thread.
        this.data.postValue(Boolean.valueOf(false));
    }

    @Override
    public Object invoke() {
        this.postFalse();
        return v.a;
    }
}
