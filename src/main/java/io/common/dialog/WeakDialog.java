/*
 * A plain Dialog that reports touches released outside its window and wraps its listeners.
 * onTouchEvent checks each ACTION_UP against the decor view bounds plus the window touch slop and
 * notifies touchListener before the default handling runs. The cancel, dismiss and show listener
 * setters hand each listener to the base class only after passing it through DialogListeners.
 */
package io.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.weak.DialogListeners;

public class WeakDialog extends Dialog {
    public OutsideTouchListener touchListener;

    public WeakDialog(@NonNull Context context) {
        super(context);
    }

    public WeakDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public final boolean isTouchOutside(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        Window window = getWindow();
        View decorView = window == null ? null : window.getDecorView();
        // For example, with a slop of 16 and a decor view 800 wide, x = 810 is inside, while x =
        // 820 and x = -20 are outside; y is checked the same way against the height.
        return decorView != null
                && (x < -slop || y < -slop
                || x > (decorView.getWidth() + slop)
                || y > (decorView.getHeight() + slop));
    }

    public void setTouchListener(OutsideTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only the release of a gesture is checked. The callback runs before super.onTouchEvent,
        // so it sees the event ahead of the base class's own handling, which may cancel the
        // dialog.
        if (event.getAction() == MotionEvent.ACTION_UP && touchListener != null && isTouchOutside(event)) {
            touchListener.onTouchOutside(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        super.setOnCancelListener(DialogListeners.weakOnCancel(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(DialogListeners.weakOnDismiss(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(DialogListeners.weakOnShow(listener));
    }

    public interface OutsideTouchListener {
        void onTouchOutside(MotionEvent motionEvent);
    }
}
