/*
 * Binding for a layout rooted at a ScrollView, with no variables and no expressions. Construction
 * maps four slots, passes three views to FragmentFillHeaderBinding, keeps the root in scrollRoot
 * and schedules a bind. The dirty flag is the only state; invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvario.vivi.lite.R;

public class ScrollHeaderBindingImpl extends FragmentFillHeaderBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The ids header, guide and next are found by id into slots 1 to 3; slot 0 is the root, 4
        // slots in all.
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.guide, 2);
        viewIdMap.put(R.id.next, 3);
    }
    @NonNull
    public final ScrollView scrollRoot;

    public ScrollHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    public ScrollHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 (guide) as an ImageView, slot 1 (header) as a ShapedImageView and slot 3
        // (next) as a TextView, in the parent constructor's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (io.common.widget.shape.view.ShapedImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // The root was located by its tag; that tag is cleared once the view is held here.
        this.scrollRoot.setTag(null);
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
        // With no expressions, clearing the flag is the whole bind, after which hasPendingBindings
        // returns false.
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
