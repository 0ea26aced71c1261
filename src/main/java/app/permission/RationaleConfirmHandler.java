package app.permission;

import android.content.DialogInterface;

import h.d0.c.l_2;
import h.d0.d.m_2;
import h.d0.d.n;
import h.v;

import m.a.a_2;

public final class RationaleConfirmHandler extends n implements l_2 {
    public final a_2 request;

    public RationaleConfirmHandler(a_2 request) {
        super(1);
        this.request = request;
    }

    /**
     * Dismisses the dialog, then lets the pending request go ahead.
     */
    public final void onConfirm(DialogInterface dialog) {
        m_2.e(dialog, "it");
        dialog.dismiss();
        this.request.a();
    }

    @Override
    public Object invoke(Object dialog) {
        this.onConfirm((DialogInterface) dialog);
        return v.a;
    }
}
