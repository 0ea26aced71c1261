/*
 * The confirm-button handler of the rationale dialog. It closes the dialog and then resumes the
 * paused permission request so the system prompt can follow.
 */
package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import permissions.dispatcher.PermissionRequest;

public final class RationaleConfirmHandler extends Lambda implements Function1 {
    public final PermissionRequest request;

    public RationaleConfirmHandler(PermissionRequest request) {
        super(1);
        this.request = request;
    }

    public final void onConfirm(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        // The dialog is made non-cancelable, so pressing a button is how the paused request moves
        // on.
        this.request.proceed();
    }

    @Override
    public Object invoke(Object dialog) {
        this.onConfirm((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
