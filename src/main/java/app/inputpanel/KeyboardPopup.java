/*
 * Measures the soft keyboard's height by showing an invisible popup over the anchor, zero pixels
 * wide and full height, and reading its visible display frame on every global layout. The largest
 * frame bottom seen so far is taken as the keyboard-free bottom, and the gap between it and the
 * current bottom is the keyboard height. Changes between shown and hidden go to the
 * KeyboardListener. Shown heights are also written to PanelManager's shared height cache.
 */
package app.inputpanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.picker.util.AppExtensionsKt;
import app.image.utils.Logger;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyboardPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Holds the last reported state, so each show or hide change is reported only once.
     */
    public boolean keyboardVisible;
    public int lastKeyboardHeight;
    public Context context;
    public KeyboardListener listener;
    /**
     * The largest visible-frame bottom seen so far; it only grows. Heights are measured against
     * the tallest frame observed, so a layout with the keyboard closed must come first for them to
     * be exact.
     */
    public int maxVisibleBottom;

    /** 键盘监听 */
    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    public KeyboardPopup(@NotNull Context context,@NotNull View anchorView) {
        super();
        this.context = context;
        View content = new View(this.context);
        //使用一个空view
        setContentView(content);
        //尺寸要求为0
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resize mode together with INPUT_METHOD_NEEDED lets the popup window shrink when the
        // keyboard opens, which is the change onGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Showing is posted because showAtLocation needs the anchor to be attached to a window;
        // the post runs once the anchor's message queue is processed.
        anchorView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
                    }
                });
    }

    /**移除监听器*/
    public final void unregisterLayoutListener() {
        // Removes the listener added in the constructor, so no further keyboard reports are made.
        View contentView = this.getContentView();
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public final void setListener(@Nullable KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on each layout of the popup's content view and turns the visible frame into a keyboard
     * height and a shown or hidden state.
     */
    @Override
    public void onGlobalLayout() {
        String str = "height = " + getContentView().getHeight();
        AppExtensionsKt.logDebug$default(str, null, 2, null);

        Rect r = new Rect();
        View view = getContentView();

        view.getWindowVisibleDisplayFrame(r);
        int height = r.bottom;
        if (height > maxVisibleBottom) {
            maxVisibleBottom = height;
        }

        int screenHeight = ScreenUtils.getAppScreenHeight();
        // Example: a tallest bottom of 2340 and a current bottom of 1500 give 840. With a 2340 app
        // height, 840 is above 585, so the keyboard counts as shown.
        int keyboardHeight = maxVisibleBottom - r.bottom;
        // the keyboard counts as shown once it covers more than a quarter of the screen
        boolean isVisible = keyboardHeight > screenHeight / 4;
        // A visible keyboard is reported again when its height changes, for example when it
        // switches to a taller layout, and on the first show after being hidden.
        if (isVisible && (keyboardHeight != lastKeyboardHeight || !keyboardVisible)) {
            Logger.logInfoFormat("keyboardHeight = " + keyboardHeight + " lastKeyboardHeight = " + lastKeyboardHeight);
            keyboardVisible = true;
            lastKeyboardHeight = keyboardHeight;
            KeyboardListener listener = this.listener;
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
            // The shared cache is updated even when no listener is set.
            PanelManager.Companion.setKeyboardHeight(keyboardHeight);
        } else if (keyboardVisible && !isVisible) {
            keyboardVisible = false;
            lastKeyboardHeight = 0;
            KeyboardListener listener = this.listener;
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }


}
