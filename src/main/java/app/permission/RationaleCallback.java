package app.permission;

import h.d0.c.l_2;
import h.d0.d.m_2;
import h.d0.d.n;
import h.v;

import m.a.a_2;

public final class RationaleCallback extends n implements l_2 {
    public final boolean showRationaleDialog;
    public final String message;

    public RationaleCallback(boolean showRationaleDialog, String message) {
        super(1);
        this.showRationaleDialog = showRationaleDialog;
        this.message = message;
    }

    public final void onAccepted(a_2 request) {
        m_2.e(request, "it");
        // With the flag on and a message, the dialog takes over and settles the request. With the
        // flag off or no message, the request proceeds at once.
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
