/*
 * Base class for dialog fragments with three optional behaviours: pick one of two shared dialog
 * styles, stretch the dialog window to the app screen height, or pin it to the bottom with a slide
 * animation. Outside touches are forwarded to a hook. The flags are fixed at construction.
 * onCreate sets the style, and onCreateDialog builds a WeakDialog whose touch listener calls
 * onOutsideTouch. onViewCreated sets gravity and animation, then calls onDialogReady before
 * bindViews. onStart resizes the window once it exists. Subclasses supply bindViews and may
 * override the two empty hooks.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;

import app.picker.R;
import app.picker.util.AppExtensionsKt;

import io.common.dialog.WeakDialog;

public abstract class BaseDialogFragment extends DialogFragment {
    public final boolean fullHeight;
    public final boolean altStyle;
    public final boolean bottomAnimated;
    public final int styleRes;
    /**
     * Tag passed by showIn, so each subclass is shown under its own simple class name. Two
     * instances of the same subclass share the same tag.
     */
    public final String dialogTag;

    public BaseDialogFragment(boolean fullHeight, boolean altStyle, boolean bottomAnimated, int styleRes) {
        this.fullHeight = fullHeight;
        this.altStyle = altStyle;
        this.bottomAnimated = bottomAnimated;
        this.styleRes = styleRes;
        dialogTag = getClass().getSimpleName();
    }

    public abstract void bindViews(View rootView, Bundle savedInstanceState);

    public void onDialogReady() {
    }

    public void onOutsideTouch() {
    }

    public final void showInCurrentActivity() {
        // When no top FragmentActivity is found, the method returns and the dialog is not shown.
        FragmentActivity activity = AppExtensionsKt.getTopFragmentActivity();
        if (activity == null) {
            return;
        }
        showIn(activity.getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // altStyle true picks CommonDialogStyleAlt, otherwise CommonDialogStyleBottom. This runs
        // before onCreateDialog, so getTheme there returns the chosen style.
        final int style = altStyle ? R.style.CommonDialogStyleAlt : R.style.CommonDialogStyleBottom;
        setStyle(STYLE_NORMAL, style);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WeakDialog dialog = new WeakDialog(requireContext(), getTheme());
        dialog.setTouchListener(event -> onOutsideTouch());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, after onCreateDialog, so the dialog window exists. The height comes
        // from ScreenUtils.getAppScreenHeight().
        if (fullHeight) {
            Dialog dialog = getDialog();
            Window window = dialog == null ? null : dialog.getWindow();
            if (window != null) {
                Dialog current = getDialog();
                Window currentWindow = current == null ? null : current.getWindow();
                WindowManager.LayoutParams params = null;
                if (currentWindow != null) {
                    params = currentWindow.getAttributes();
                    if (params != null) {
                        params.height = ScreenUtils.getAppScreenHeight();
                    }
                }
                // Writing the attributes back is what applies the changed height to the window.
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom gravity and the bottom animation are set only when bottomAnimated is true. Both
        // need a dialog window, so each is skipped if the dialog or window is missing.
        if (bottomAnimated) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                }
            }
            Dialog current = getDialog();
            if (current != null) {
                Window window = current.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.DialogBottomAnimation);
                }
            }
        }
        // onDialogReady runs before bindViews, so setup done in the hook happens before the
        // subclass binds its views.
        onDialogReady();
        bindViews(view, savedInstanceState);
    }

    public void showIn(FragmentManager manager) {
        super.show(manager, dialogTag);
    }
}
