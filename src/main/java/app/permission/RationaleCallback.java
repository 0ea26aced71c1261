/*
 * A rationale handler for the permission library. It either routes the paused PermissionRequest
 * through PermissionHelper's rationale dialog, whose buttons later proceed or cancel it, or
 * resumes the request at once.
 */
package app.permission;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import permissions.dispatcher.PermissionRequest;

public final class RationaleCallback extends Lambda implements Function1 {
    public final boolean showRationaleDialog;
    public final String message;

    public RationaleCallback(boolean showRationaleDialog, String message) {
        super(1);
        this.showRationaleDialog = showRationaleDialog;
        this.message = message;
    }

    public final void onAccepted(PermissionRequest request) {
        Intrinsics.checkNotNullParameter(request, "it");
        // The dialog opens only when it is enabled and a message exists. For example, true with a
        // null message falls through to proceed, and so does false with any message.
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
        // Reached only when no dialog was shown; this resumes the paused request directly.
        request.proceed();
    }

    @Override
    public Object invoke(Object request) {
        this.onAccepted((PermissionRequest) request);
        return Unit.INSTANCE;
    }
}
