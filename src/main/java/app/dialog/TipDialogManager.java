/*
 * Keeps at most one loading tip on screen through the static currentTipDialog. show dismisses any
 * tip still showing, builds a new TipDialog, makes the back key close it and records it. dismiss
 * closes the recorded tip and clears the record.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import app.picker.R;

import io.common.dialog.TipDialog;

public final class TipDialogManager {
    /**
     * Shared by all callers. It holds the last dialog from show, which may be null or already
     * closed.
     */
    public static Dialog currentTipDialog;
    public static final TipDialogManager INSTANCE = new TipDialogManager();

    public final Dialog show(Context context, String message) {
        if (currentTipDialog != null && currentTipDialog.isShowing()) {
            currentTipDialog.dismiss();
        }
        Dialog dialog = createTipDialog(context, message);
        if (dialog != null) {
            // Back closes the tip and consumes the key, so the key does not reach the activity.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            });
        }
        // Recorded even when null, which drops the reference to the previous tip.
        currentTipDialog = dialog;
        return dialog;
    }

    public final Dialog createTipDialog(Context context, String message) {
        if (context == null) {
            // A null context falls back to ActivityUtils.getTopActivity(); null is returned only if that is also null.
            context = ActivityUtils.getTopActivity();
        }
        if (context == null) {
            return null;
        }
        // A null or empty message falls back to the loading text.
        String content = TextUtils.isEmpty(message) ? StringUtils.getString(R.string.tip_loading) : message;
        Dialog dialog = new TipDialog.Builder(context).setType(1)
                .setMessage(content)
                .build();
        // Shown only for an Activity that is not finishing. Any other context gets the dialog
        // built but returned unshown.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public final void dismiss() {
        // Exceptions from dismissing are printed and swallowed.
        try {
            if (currentTipDialog != null && currentTipDialog.isShowing()) {
                // The reference is cleared only when the dialog was showing, so a recorded tip
                // that is already hidden stays recorded.
                currentTipDialog.setOnKeyListener(null);
                currentTipDialog.dismiss();
                currentTipDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
