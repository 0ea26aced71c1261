/*
 * Factory helpers that wrap a dialog dismiss, cancel or show listener in a forwarding wrapper that
 * holds the listener only through a weak reference, so the dialog alone does not keep it
 * reachable.
 */
package app.dialog.weak;

import android.content.DialogInterface;

public class DialogListeners {

    public static WeakDismissListener weakOnDismiss(DialogInterface.OnDismissListener listener) {
        return new WeakDismissListener(listener);
    }

    public static WeakCancelListener weakOnCancel(DialogInterface.OnCancelListener listener) {
        return new WeakCancelListener(listener);
    }

    public static WeakShowListener weakOnShow(DialogInterface.OnShowListener listener) {
        return new WeakShowListener(listener);
    }
}
