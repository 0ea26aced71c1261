/*
 * Binds a ConstraintLayout root holding a gradient view and a content frame, finding the views by
 * id and passing them to GradientFrameBinding. It has no variables, so the binding cycle only
 * moves the dirty flag. invalidateAll sets it to 1, hasPendingBindings reports whether it is
 * non-zero, and executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;

public class GradientLayoutBinding extends GradientFrameBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Slot numbers index the array that mapBindings fills; slot 0 is kept for the root, so the
        // two ids take slots 1 and 2.
        viewIndexes.put(com.dalvario.vivi.lite.R.id.gradient_view, 1);
        viewIndexes.put(io.rong.imlib.R.id.content, 2);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GradientLayoutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Array size 3 covers the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
    }
    public GradientLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.dalvario.vivi.widget.GradientAnimateView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirty-flag field initializer runs after the superclass constructor but before the
        // rest of this body, so this call leaves the flag at 1 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
