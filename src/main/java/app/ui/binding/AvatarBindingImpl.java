/*
 * Concrete binding for the avatar layout. The first constructor maps the root's views into a
 * one-slot array, and the second hands slot 0 to the parent as avatar, tags the root and marks
 * everything dirty. The layout has no variables, so a rebind only clears the dirty flags and never
 * changes the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;

public class AvatarBindingImpl extends AvatarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIdMap = null;

    /**
     * Starts at -1, with every bit set, so a new instance reports pending bindings. invalidateAll
     * sets it to 1 and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public AvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 1 with no id map and no includes gives a single slot, index 0, which
        // the other constructor casts to ShapedImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }

    public AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapedImageView) bindings[0]
        );
        // Clears the tag that mapping used to find this view; setRootTag then ties this binding to
        // the root view.
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables; every id is reported as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views. Clearing the flag is what makes
            // hasPendingBindings return false until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
