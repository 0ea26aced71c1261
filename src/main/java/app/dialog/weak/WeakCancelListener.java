/*
 * Cancel listener that forwards each cancel to the wrapped listener while that listener is still
 * reachable, and silently drops cancels once it has been garbage collected.
 */
package app.dialog.weak;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakCancelListener implements DialogInterface.OnCancelListener {

    public WeakReference<DialogInterface.OnCancelListener> listenerRef;

    public WeakCancelListener(DialogInterface.OnCancelListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The referent is read once into a local, so it cannot be cleared between the null check
        // and the call.
        DialogInterface.OnCancelListener listener = listenerRef.get();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
