package app.permission;

import androidx.lifecycle.MutableLiveData;

import h.d0.c.a_2;
import h.d0.d.n;
import h.v;

public final class PostGrantedAction extends n implements a_2 {
    public final MutableLiveData<Boolean> data;

    public PostGrantedAction(MutableLiveData<Boolean> data) {
        super(0);
        this.data = data;
    }

    public final void postTrue() {
        // A grant always reports true, posted so the caller can be on any thread.
        this.data.postValue(Boolean.valueOf(true));
    }

    @Override
    public Object invoke() {
        this.postTrue();
        return v.a;
    }
}
