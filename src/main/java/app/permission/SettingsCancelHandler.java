package app.permission;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import h.d0.c.l_2;
import h.d0.d.m_2;
import h.d0.d.n;
import h.v;

public final class SettingsCancelHandler extends n implements l_2 {
    public final MutableLiveData<Boolean> data;

    public SettingsCancelHandler(MutableLiveData<Boolean> data) {
        super(1);
        this.data = data;
    }

    public final void onCancel(DialogInterface dialog) {
        m_2.e(dialog, "it");
        // Dismiss first, then report false; postValue allows calling from any thread.
        dialog.dismiss();
        this.data.postValue(Boolean.valueOf(false));
    }

    @Override
    public Object invoke(Object dialog) {
        this.onCancel((DialogInterface) dialog);
        return v.a;
    }
}
