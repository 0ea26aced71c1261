/*
 * Binds a layout that has no variables into six slots: the root plus five id-mapped views. The
 * constructor passes those five to IconTextBinding in that class's parameter order. The dirty flag
 * only marks the pass that executeBindings clears, after which hasPendingBindings reports false.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;

public class VipChargeBinding extends IconTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 1 to 5; the content id comes from the library resource class, and the rest come
     * from the app's own R.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(io.rong.imlib.R.id.content, 2);
        sViewsWithIds.put(R.id.charge, 3);
        sViewsWithIds.put(R.id.or, 4);
        sViewsWithIds.put(R.id.vip, 5);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedLinearLayout rootLayout;

    public VipChargeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VipChargeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is not slot order: slot 3 goes first, then slots 1 and 2. The TextView
        // slots 2, 3 and 5 could be swapped without a compile error, so this mapping must stay
        // aligned with the base constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (io.common.widget.shape.view.ShapedLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since no variable changes are tracked.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // There is nothing to bind, so this only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
