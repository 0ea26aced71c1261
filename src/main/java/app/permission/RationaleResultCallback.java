package app.permission;

import h.d0.c.l_2;
import h.d0.d.m_2;
import h.d0.d.n;
import h.v;

import m.a.a_2;

public final class RationaleResultCallback extends n implements l_2 {
    public final boolean showRationaleDialog;
    public final String message;

    public RationaleResultCallback(boolean showRationaleDialog, String message) {
        super(1);
        this.showRationaleDialog = showRationaleDialog;
        this.message = message;
    }

    /**
     * If the flag is set and a message exists, the rationale dialog decides the request.
     * Otherwise, including a null message, the request proceeds immediately.
     */
    public final void onAccepted(a_2 request) {
        m_2.e(request, "it");
        if (this.showRationaleDialog) {
            String msg = this.message;
            if (msg == null) {
                msg = null;
            } else {
                PermissionHelper.showRationale(PermissionHelper.instance, request, msg);
            }
            if (msg != null) {
                return;
            }
        }
        request.a();
    }

    @Override
    public Object invoke(Object request) {
        this.onAccepted((a_2) request);
        return v.a;
    }
}
