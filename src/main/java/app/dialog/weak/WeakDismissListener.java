/*
 * Dismiss listener that forwards each dismiss to the wrapped listener while that listener is still
 * reachable, and silently drops dismisses once it has been garbage collected.
 */
package app.dialog.weak;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakDismissListener implements DialogInterface.OnDismissListener {

    public WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The referent is read once into a local, so it cannot be cleared between the null check
        // and the call.
        DialogInterface.OnDismissListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
