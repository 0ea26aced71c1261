/*
 * Adds data binding to BaseFragment. onCreateView inflates layoutId through DataBindingUtil and
 * stores the binding. It makes this fragment the binding's lifecycle owner so LiveData in binding
 * expressions update, then returns the root. onDestroyView unbinds, and getBinding throws if it is
 * called before onCreateView has set the binding.
 */
package app.ui.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.picker.util.ViewExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindingFragment<VB extends ViewDataBinding> extends BaseFragment {
    public final int layoutId;
    public VB binding;

    public BindingFragment(int layoutId, boolean applyStatusBarPadding, boolean backCallbackEnabled) {
        super(layoutId, applyStatusBarPadding, backCallbackEnabled);
        this.layoutId = layoutId;
    }

    /** Both flags off (the Kotlin defaults). */
    public BindingFragment(int layoutId) {
        this(layoutId, false, false);
    }

    // Default-argument constructor: bits 2 and 4 of mask select false for the flags
    public BindingFragment(int layoutId, boolean applyStatusBarPadding, boolean backCallbackEnabled, int mask, DefaultConstructorMarker marker) {
        // Bit 2 forces the padding flag to false and bit 4 forces the back flag to false. For
        // example, mask 6 makes both false, while mask 2 keeps backCallbackEnabled as passed.
        this(layoutId, (mask & 2) != 0 ? false : applyStatusBarPadding, (mask & 4) != 0 ? false : backCallbackEnabled);
    }

    public final VB getBinding() {
        VB binding = this.binding;
        if (binding == null) {
            // Throws an UninitializedPropertyAccessException, so the return is reached only with a
            // binding set.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        return binding;
    }

    public final void setBinding(VB binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Keeps this fragment object across configuration changes; the view and binding are still
        // rebuilt here each time.
        this.setRetainInstance(true);
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, this.layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, layoutId, container, false)");
        this.setBinding((VB) inflated);
        this.getBinding().setLifecycleOwner(this);
        View root = this.getBinding().getRoot();
        // A view handed back from onCreateView must not already have a parent.
        ViewExtensionsKt.removeFromParent(root);
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Reads the field directly rather than through getBinding, so it does not throw when no
        // view was ever created.
        if (this.binding != null) {
            this.getBinding().unbind();
        }

    }

}
