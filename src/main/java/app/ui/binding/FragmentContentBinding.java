/*
 * Concrete binding for a layout whose root ConstraintLayout holds one FrameLayout with id
 * fragment_content. The public constructor maps two views from root using viewIds and passes the
 * FrameLayout up to FrameLayoutBinding. It binds no variables, so the dirty-flag cycle only sets
 * and clears mDirtyFlags under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class FragmentContentBinding extends FrameLayoutBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit. invalidateAll then sets the flags to 1, and executeBindings resets them
     * to 0, which ends pending bindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public FragmentContentBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        // Index 1 matches the fragment_content entry in viewIds, and index 0 is cast to the root
        // ConstraintLayout.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = null;
    }

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Static initializers run at class load, before any constructor, so viewIds is filled when
        // mapBindings reads it.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fragment_content, 1);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
