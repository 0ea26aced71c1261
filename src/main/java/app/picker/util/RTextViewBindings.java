/*
 * Data-binding adapters that pass XML attribute values to an RTextView. The background colour and
 * the normal and selected icons go to the view's helper, while the selected flag is set on the
 * view itself.
 */
package app.picker.util;

import android.graphics.drawable.Drawable;

import androidx.databinding.BindingAdapter;

import io.common.widget.roundview.RTextView;

import kotlin.jvm.internal.Intrinsics;

public final class RTextViewBindings {
    public static final RTextViewBindings instance = new RTextViewBindings();

    @BindingAdapter("app:background_normal")
    public static final void setBackgroundNormal(RTextView helper, int color) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        helper.getHelper().setNormalBackgroundColor(color);
    }

    @BindingAdapter("app:state_selected")
    public static final void setStateSelected(RTextView helper, boolean selected) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        helper.setSelected(selected);
    }

    @BindingAdapter("app:icon_src_normal")
    public static final void setIconNormal(RTextView helper, Drawable drawable) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // A null drawable clears all four compound drawables directly on the view and leaves the
        // helper's stored normal icon as it was.
        if (drawable == null) {
            helper.setCompoundDrawables(null, null, null, null);
            return;
        }
        helper.getHelper().setNormalIcon(drawable);
    }

    @BindingAdapter("app:icon_src_selected")
    public static final void setIconSelected(RTextView helper, Drawable drawable) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // Same null handling as the normal icon: all compound drawables are cleared and the
        // helper's selected icon is not updated.
        if (drawable == null) {
            helper.setCompoundDrawables(null, null, null, null);
            return;
        }
        helper.getHelper().setSelectedIcon(drawable);
    }
}
