package app.permission;

import android.content.DialogInterface;

import h.d0.c.l_2;
import h.d0.d.m_2;
import h.d0.d.n;
import h.v;

import m.a.a_2;

public final class RationaleCancelHandler extends n implements l_2 {
    public final a_2 request;

    public RationaleCancelHandler(a_2 request) {
        super(1);
        this.request = request;
    }

    /**
     * Dismisses the dialog, then abandons the pending request. The request side decides what
     * result follows.
     */
    public final void onCancel(DialogInterface dialog) {
        m_2.e(dialog, "it");
        dialog.dismiss();
        this.request.cancel();
    }

    @Override
    public Object invoke(Object dialog) {
        this.onCancel((DialogInterface) dialog);
        return v.a;
    }
}
