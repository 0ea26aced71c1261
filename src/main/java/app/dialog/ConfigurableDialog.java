/*
 * Alert dialog base with chainable setters for a hint and for cancellation, plus showNow; each
 * returns the dialog itself so calls can be chained.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 可配置的弹窗
 */
public abstract class ConfigurableDialog extends AlertDialog {

    public ConfigurableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract ConfigurableDialog setHint(String hint);

    public abstract ConfigurableDialog enableCancel();

    public abstract ConfigurableDialog showNow();
}
