/*
 * Abstract data-binding base for a layout holding an ImageView and a ViewPager2. A generated
 * subclass takes both views from its bindings array and passes them to the constructor, which
 * stores them in public final fields for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityFillInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ViewPager2 pager;

    public ActivityFillInfoBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , ViewPager2 pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.pager = pager;
    }
}
