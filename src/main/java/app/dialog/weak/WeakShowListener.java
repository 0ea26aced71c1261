/*
 * Show listener that forwards each show event to the wrapped listener while that listener is still
 * reachable, and drops events once it has been garbage collected.
 */
package app.dialog.weak;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakShowListener implements DialogInterface.OnShowListener {

    public WeakReference<DialogInterface.OnShowListener> listenerRef;

    public WeakShowListener(DialogInterface.OnShowListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The referent is read once into a local, so it cannot be cleared between the null check
        // and the call.
        DialogInterface.OnShowListener listener = listenerRef.get();
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
