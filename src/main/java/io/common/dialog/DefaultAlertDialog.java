/*
 * Adapts ConfigurableDialog to an AppCompat AlertDialog.Builder. Calls on this class configure the
 * builder's buttons, and show() builds and shows a new AlertDialog from it, so the dialog on
 * screen is a separate object from this instance.
 */
package io.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.core.R;
import app.dialog.ConfigurableDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultAlertDialog extends ConfigurableDialog {
    public final AlertDialog.Builder builder;

    public DefaultAlertDialog(@NonNull Context context) {
        super(context, R.style.alertDialog);
        builder = new AlertDialog.Builder(context);
    }

    @Override
    public ConfigurableDialog setHint(String hint) {
        // The hint becomes the positive button, which only dismisses; the builder keeps a single
        // positive button, so a later addPositiveButton replaces this one.
        builder.setPositiveButton(hint, (dialog, which) -> {
            dialog.dismiss();
        });
        return this;
    }

    @Override
    public ConfigurableDialog enableCancel() {
        return this;
    }

    @Override
    public void show() {
        builder.show();
    }

    @Override
    public ConfigurableDialog showNow() {
        builder.setNegativeButton(null, (dialog, which) -> {
            dialog.dismiss();
        });
        return this;
    }

    public void addPositiveButton(@NonNull CharSequence text,
                                  @Nullable Function1<? super DialogInterface, Unit> listener) {
        // A null listener leaves only the AlertDialog's default dismiss on click; otherwise the
        // listener receives the DialogInterface.
        builder.setPositiveButton(text, (dialog, which) -> {
            if (listener != null) {
                listener.invoke(dialog);
            }
        });
    }

    public void addNegativeButton(@Nullable CharSequence text,
                                  @Nullable Function1<? super DialogInterface, Unit> listener) {
        builder.setNegativeButton(text, (dialog, which) -> {
            if (listener != null) {
                listener.invoke(dialog);
            }
        });
    }
}
