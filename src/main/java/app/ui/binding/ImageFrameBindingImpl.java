/*
 * Concrete binding for a framed image layout. mapBindings fills a two-slot array, with slot 0
 * holding the RFrameLayout root and slot 1 the image found through viewIdMap. The second
 * constructor gives slot 1 to the parent, keeps the root, tags it and invalidates. There are no
 * variables, so executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RFrameLayout;
import io.rong.imlib.R;

public class ImageFrameBindingImpl extends ImageFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Puts the image view in slot 1 of the bindings array, because slot 0 is reserved for the
        // root.
        viewIdMap.put(R.id.image, 1);
    }

    @NonNull
    public final RFrameLayout frameLayout;

    /**
     * -1 at construction means every bit is dirty, so the binding counts as pending until the
     * first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ImageFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    public ImageFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // The parent has no field for the root, so it is cast from slot 0 and kept here.
        this.frameLayout = (RFrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
            // Sets the single dirty bit and requests a rebind, which in this class only clears
            // that bit.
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
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
