/*
 * Binding for a confirmation layout with no variables. Construction finds the root
 * ShapedLinearLayout and two buttons, passes the buttons to CoinsConfirmBinding, then schedules a
 * bind. The dirty flag is the only state: invalidateAll sets it, hasPendingBindings reports it,
 * and executeBindings, having no expressions, clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import io.common.widget.shape.view.ShapedLinearLayout;

public class CoinsConfirmBindingImpl extends CoinsConfirmBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The ids coins and confirm are found by id into slots 1 and 2; slot 0 is the root, so
        // mapBindings allocates 3 slots.
        viewIdMap.put(R.id.coins, 1);
        viewIdMap.put(R.id.confirm, 2);
    }

    @NonNull
    public final ShapedLinearLayout rootLayout;

    public CoinsConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    public CoinsConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (io.common.widget.roundview.RTextView) bindings[1]
                , (io.common.widget.roundview.RTextView) bindings[2]
        );
        this.rootLayout = (io.common.widget.shape.view.ShapedLinearLayout) bindings[0];
        // The root was located by its tag; that tag is cleared once the view is held in
        // rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the lock is all this binding does, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
