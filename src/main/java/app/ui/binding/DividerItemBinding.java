/*
 * Holds the age and price text views and a divider view for subclasses. The constructor assigns
 * them in argument order textView, textView2, view2, which differs from the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView priceView;

    public DividerItemBinding(Object obj, View view, int i, TextView textView, TextView textView2, View view2) {
        super(obj, view, i);
        this.age = textView;
        this.priceView = textView2;
        this.divider = view2;
    }
}
