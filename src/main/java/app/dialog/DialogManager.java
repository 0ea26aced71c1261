/*
 * Static entry point for app dialogs that forwards each request to a replaceable DialogProvider,
 * by default DefaultDialogProxy. Message and confirm dialogs pass through buildDialog, which fills
 * defaulted arguments from a bit mask before calling the provider. The no-argument tip takes a
 * similar route through showTipWithDefaults. Because proxy is static, setProxy on the INSTANCE
 * singleton changes the provider for all later calls.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import app.picker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogManager {
    public static final DialogManager INSTANCE = new DialogManager();
    /**
     * Read on every call, so a provider set with setProxy applies to dialogs shown afterwards.
     */
    public static DialogProvider proxy = new DefaultDialogProxy();

    public static ConfigurableDialog showMessage(Context context, String title, CharSequence message) {
        // Mask 120 = 8 + 16 + 32 + 64: default confirm and cancel texts and both listeners null,
        // with context and title as passed.
        return buildDialog(context, title, message, null, null, null, null, 120, null);
    }

    public final void setProxy(DialogProvider proxy) {
        DialogManager.proxy = proxy;
    }

    public static ConfigurableDialog showConfirm(Context context, String title, CharSequence message,
            String positiveText, String negativeText, Function1<? super DialogInterface, Unit> listener) {
        // Mask 64 keeps both texts and the positive listener and only clears the negative
        // listener.
        return buildDialog(context, title, message, positiveText, negativeText, listener, null, 64, null);
    }

    public static ConfigurableDialog showConfirmWithCallbacks(Context context, String title, CharSequence message,
            String positiveText, String negativeText,
            Function1<? super DialogInterface, Unit> positiveListener,
            Function1<? super DialogInterface, Unit> negativeListener) {
        return proxy.createConfirmDialog(
                context,
                title,
                message,
                positiveText,
                negativeText,
                positiveListener,
                negativeListener);
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public static ConfigurableDialog buildDialog(Context context, String title, CharSequence message,
            String positiveText, String negativeText,
            Function1<? super DialogInterface, Unit> positiveListener,
            Function1<? super DialogInterface, Unit> negativeListener, int mask, Object marker) {
        // Bit 1 swaps the context for ActivityUtils.getTopActivity() and bit 2 swaps the title for an empty string. The
        // message is always passed through, and marker is ignored.
        Context target = (mask & 1) != 0 ? ActivityUtils.getTopActivity() : context;
        String titleText = (mask & 2) != 0 ? "" : title;
        // Bits 8 and 0x10 load the confirm and cancel strings from resources, replacing any texts
        // passed in.
        if ((mask & 8) != 0) {
            positiveText = StringUtils.getString(R.string.text_confirm_);
        }
        if ((mask & 0x10) != 0) {
            negativeText = StringUtils.getString(R.string.text_cancel);
        }
        // Bits 0x20 and 0x40 replace the positive and negative listeners with null.
        return showConfirmWithCallbacks(
                target,
                titleText,
                message,
                positiveText,
                negativeText,
                (mask & 0x20) != 0 ? null : positiveListener,
                (mask & 0x40) != 0 ? null : negativeListener);
    }

    public final Dialog showList(Context context, CharSequence[] arrays,
            Function2<? super DialogInterface, ? super Integer, Unit> listener) {
        return proxy.createListDialog(context, arrays, listener);
    }

    public final Dialog showTip(Context context, String message) {
        return proxy.createTipDialog(context, message);
    }

    /** The loading tip over the top activity. */
    public final Dialog showTip() {
        // Mask 3 sets both bits, so the null arguments become the top activity and the loading
        // text.
        return showTipWithDefaults(this, null, null, 3, null);
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public static Dialog showTipWithDefaults(DialogManager manager, Context context, String message, int mask,
            Object marker) {
        // Bit 1 swaps the context for ActivityUtils.getTopActivity(); bit 2 swaps the message for the loading text.
        return manager.showTip((mask & 1) != 0 ? ActivityUtils.getTopActivity() : context,
                (mask & 2) != 0 ? StringUtils.getString(R.string.tip_loading) : message);
    }

    public final void dismissDialog() {
        // With the default provider this closes only the current tip dialog.
        proxy.dismiss();
    }
}
