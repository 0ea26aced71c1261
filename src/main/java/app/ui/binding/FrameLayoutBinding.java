/*
 * Abstract binding base that keeps one FrameLayout reference and forwards the rest to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object bindingComponent, View root,
                              int localFieldCount, FrameLayout frameEmpty) {
        super(bindingComponent, root, localFieldCount);
        // Stored under frameLayout; FragmentContentBinding passes bindings[1] here.
        this.frameLayout = frameEmpty;
    }
}
