/*
 * Dialog fragment base whose content is a data-binding layout, inflated lazily on the first
 * getBinding call and kept for the fragment's life. onCreateView marks the instance retained and
 * detaches the root from any previous parent before returning it, so the same binding can be
 * reused. onViewCreated sets the fragment as lifecycle owner before the base class binds views.
 * onDestroy unbinds.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BindingDialogFragment<VB extends ViewDataBinding> extends BaseDialogFragment {
    public final int layoutRes;
    public final Lazy<VB> bindingDelegate;

    public BindingDialogFragment(int layoutRes, boolean fullHeight, boolean altStyle, boolean bottomAnimated) {
        // layoutRes is also passed as the base styleRes argument.
        super(fullHeight, altStyle, bottomAnimated, layoutRes);
        this.layoutRes = layoutRes;
        // Inflated with no parent and not attached; the fragment attaches the root when
        // onCreateView returns it.
        bindingDelegate = LazyKt.lazy(() -> DataBindingUtil.inflate(getLayoutInflater(), layoutRes, null, false));
    }

    /** All three flags off (the Kotlin defaults). */
    public BindingDialogFragment(int layoutRes) {
        this(layoutRes, false, false, false);
    }

    // Flags whose bit is set in mask fall back to false
    public BindingDialogFragment(int layoutRes, boolean fullHeight, boolean altStyle, boolean bottomAnimated,
            int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 turns off fullHeight and altStyle and keeps bottomAnimated as passed.
        // Bit 1 is not checked.
        this(layoutRes, (mask & 2) != 0 ? false : fullHeight, (mask & 4) != 0 ? false : altStyle,
                (mask & 8) != 0 ? false : bottomAnimated);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance keeps its binding across recreation, which is why the root may still
        // sit in an old parent.
        setRetainInstance(true);
        View root = getBinding().getRoot();
        ViewParent parent = root.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(root);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBinding().unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getBinding().setLifecycleOwner(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public final VB getBinding() {
        return bindingDelegate.getValue();
    }
}
