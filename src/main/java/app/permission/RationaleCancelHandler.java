/*
 * The cancel-button handler of the rationale dialog. It closes the dialog and then cancels the
 * paused permission request, so that request never proceeds.
 */
package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import permissions.dispatcher.PermissionRequest;

public final class RationaleCancelHandler extends Lambda implements Function1 {
    public final PermissionRequest request;

    public RationaleCancelHandler(PermissionRequest request) {
        super(1);
        this.request = request;
    }

    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        // Dismisses first, so the dialog is already gone before any callback that cancel may
        // trigger.
        dialog.dismiss();
        this.request.cancel();
    }

    @Override
    public Object invoke(Object dialog) {
        this.onCancel((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
