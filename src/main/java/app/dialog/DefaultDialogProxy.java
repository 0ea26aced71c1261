/*
 * Default DialogProvider. Confirm dialogs use DefaultAlertDialog, and tip dialogs and their
 * dismissal go through the TipDialogManager singleton. List dialogs are bottom sheets holding a
 * vertical RecyclerView of ChoiceAdapter rows. Both the confirm and list builders return null for
 * a null context and show the dialog before returning it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.common.dialog.DefaultAlertDialog;

import java.util.List;

public final class DefaultDialogProxy implements DialogProvider {

    @Override
    public ConfigurableDialog createConfirmDialog(Context context, String title, CharSequence message,
            String positiveText, String negativeText,
            Function1<? super DialogInterface, Unit> positiveListener,
            Function1<? super DialogInterface, Unit> negativeListener) {
        if (context == null) {
            return null;
        }
        // Returned as a ConfigurableDialog, so DefaultAlertDialog is a subtype of it.
        DefaultAlertDialog dialog = new DefaultAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.addPositiveButton(positiveText, positiveListener);
        dialog.addNegativeButton(negativeText, negativeListener);
        dialog.show();
        return dialog;
    }

    @Override
    public Dialog createTipDialog(Context context, String message) {
        return TipDialogManager.INSTANCE.show(context, message);
    }

    @Override
    public void dismiss() {
        // Closes only the tip dialog that TipDialogManager holds, not confirm or list dialogs.
        TipDialogManager.INSTANCE.dismiss();
    }

    @Override
    public Dialog createListDialog(Context context, CharSequence[] arrays,
            Function2<? super DialogInterface, ? super Integer, Unit> listener) {
        if (context == null) {
            return null;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        RecyclerView list = new RecyclerView(context);
        FrameLayout.LayoutParams layoutParams;
        try {
            // Layout params are built through reflection on the (int, int) constructor: full
            // width, with height wrapping the rows.
            layoutParams = FrameLayout.LayoutParams.class.getConstructor(int.class, int.class)
                    .newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Throwable thrown) {
            // Any reflective failure, checked or not, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
        list.setLayoutParams(layoutParams);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        List<CharSequence> choices = kotlin.collections.ArraysKt.toList(arrays);
        ChoiceAdapter adapter = new ChoiceAdapter(choices);
        // A tapped row closes the sheet and reports its position.
        adapter.setOnItemClickListener((choiceAdapter, view, position) -> {
            dialog.dismiss();
            // The sheet is dismissed before the callback runs, so the listener receives a dialog
            // that is already closing.
            listener.invoke(dialog, position);
        });
        list.setAdapter(adapter);
        dialog.setContentView(list);
        dialog.show();
        return dialog;
    }

    // Rethrows a reflection failure without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause. The
        // RuntimeException return type only lets callers write throw; no value is ever returned.
        throw (T) thrown;
    }
}
