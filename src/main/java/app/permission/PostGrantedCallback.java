package app.permission;

import androidx.lifecycle.MutableLiveData;

import h.d0.c.a_2;
import h.d0.d.n;
import h.v;

public final class PostGrantedCallback extends n implements a_2 {
    public final MutableLiveData<Boolean> data;

    public PostGrantedCallback(MutableLiveData<Boolean> data) {
        super(0);
        this.data = data;
    }

    public final void postTrue() {
        // A grant always reports true, posted so this works from any thread.
        this.data.postValue(Boolean.valueOf(true));
    }

    @Override
    public Object invoke() {
        this.postTrue();
        return v.a;
    }
}
