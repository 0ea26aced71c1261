/*
 * Keeps a shaped panel layout and its title and subtitle text views for subclasses. The
 * constructor takes the title first, then the panel, then the subtitle, an order unlike the field
 * declarations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedLinearLayout;

public abstract class ShapedPanelBinding extends ViewDataBinding {
    @NonNull
    public final ShapedLinearLayout panel;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public ShapedPanelBinding(Object obj, View view, int i, TextView textView, ShapedLinearLayout shapedLinearLayout, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.panel = shapedLinearLayout;
        this.subtitleView = textView2;
    }
}
