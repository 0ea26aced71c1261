/*
 * Null-tolerant view helpers for visibility, clickability and detaching a view from its parent; a
 * null view makes each of them do nothing.
 */
package app.picker.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import kotlin.Unit;

public final class ViewExtensionsKt {
    /**
     * View.GONE, so the view also gives up its layout space. Null views are ignored.
     */
    public static final void hide(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getVisibility());
        // A view that is already GONE is left untouched, while an INVISIBLE view is switched to
        // GONE.
        if (!(valueOf != null && valueOf.intValue() == View.GONE)) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View.VISIBLE. Null views are ignored and already visible views are left untouched.
     */
    public static final void show(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getVisibility());
        if (!(valueOf != null && valueOf.intValue() == View.VISIBLE)) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE, never INVISIBLE, so a hidden view gives up its
     * layout space.
     */
    public static final void setVisible(View view, boolean visible) {
        if (visible) {
            show(view);
        } else {
            hide(view);
        }
    }

    public static final void makeClickable(View view) {
        if (view == null) {
            return;
        }
        view.setClickable(true);
        // Besides enabling clicks, clears a tint: the image tint for an ImageView, or the
        // background tint for any other view.
        if (view instanceof ImageView) {
            ImageViewExtensionsKt.clearTint((ImageView) view);
        } else {
            ViewCompat.setBackgroundTintList(view, null);
        }
    }

    public static final void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        // A parent that is not a ViewGroup is left alone, just as a view without a parent is.
        if (parent instanceof ViewGroup) {
            // Anything thrown by removeView is printed and swallowed, so the caller carries on
            // even though the view may still be attached.
            try {
                ((ViewGroup) parent).removeView(view);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
