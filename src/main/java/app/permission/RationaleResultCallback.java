/*
 * A rationale handler that either hands the paused PermissionRequest to PermissionHelper's
 * rationale dialog or resumes it directly with proceed.
 */
package app.permission;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import permissions.dispatcher.PermissionRequest;

public final class RationaleResultCallback extends Lambda implements Function1 {
    public final boolean showRationaleDialog;
    public final String message;

    public RationaleResultCallback(boolean showRationaleDialog, String message) {
        super(1);
        this.showRationaleDialog = showRationaleDialog;
        this.message = message;
    }

    public final void onAccepted(PermissionRequest request) {
        Intrinsics.checkNotNullParameter(request, "it");
        // With the flag true and a non-null message, the dialog opens and the method returns,
        // leaving the request to the dialog's buttons. With the flag false, or a null message,
        // proceed runs immediately.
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
        request.proceed();
    }

    @Override
    public Object invoke(Object request) {
        this.onAccepted((PermissionRequest) request);
        return Unit.INSTANCE;
    }
}
