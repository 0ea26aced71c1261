/*
 * Contract that DialogManager delegates to for building and showing confirm, tip and list dialogs,
 * and for dismissing. setProxy swaps in another implementation at runtime.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface DialogProvider {

    ConfigurableDialog createConfirmDialog(Context context, String title, CharSequence message,
            String positiveText, String negativeText,
            Function1<? super DialogInterface, Unit> positiveListener,
            Function1<? super DialogInterface, Unit> negativeListener);

    Dialog createTipDialog(Context context, String message);

    /**
     * The listener receives the dialog and the position of the chosen row.
     */
    Dialog createListDialog(Context context, CharSequence[] message,
            Function2<? super DialogInterface, ? super Integer, Unit> listener);

    void dismiss();
}
