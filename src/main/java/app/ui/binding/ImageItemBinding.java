/*
 * Maps a shaped frame layout root holding an image and a delete button, and binds no data. The
 * constructor finds the views, clears the root tag and runs invalidateAll. executeBindings only
 * clears the dirty flag, so the binding cycle completes without changing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedImageView;

public class ImageItemBinding extends ImageItemBaseBinding {
    /**
     * Bit 1 marks a pending rebind, and no other bit exists because nothing is bound.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ShapedFrameLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.img, 1);
        // These slot numbers decide the indexes the constructor reads: img goes to slot 1, delete
        // to slot 2, and the root stays in slot 0.
        viewIds.put(R.id.delete, 2);
    }

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    public ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The delete button comes from slot 2 and the image from slot 1, which matches the order
        // of the base constructor's parameters.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (ShapedImageView)bindings[1]);
        this.rootLayout = (ShapedFrameLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since this binding holds no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
