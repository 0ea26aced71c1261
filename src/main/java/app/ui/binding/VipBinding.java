/*
 * Maps a shaped linear layout root with a close image and two texts into the base class, and binds
 * no data. The id table gives slots 1 to 3, and mapBindings fills a four-slot array. The
 * constructor casts the slots into the base constructor, then runs invalidateAll, so the first
 * rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import io.common.widget.shape.view.ShapedLinearLayout;

public class VipBinding extends VipBaseBinding {
    public long dirtyFlags = -1L;
    @NonNull
    public final ShapedLinearLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.close, 1);
        viewIds.put(R.id.vip, 2);
        viewIds.put(R.id.chargeWeek, 3);
    }

    public VipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    public VipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters come from slots 3 (chargeWeek), 1 (close) and 2 (vip), not in slot
        // order.
        super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2]);
        this.rootLayout = (ShapedLinearLayout)bindings[0];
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
            // Only bit 1 is used, and it marks a pending rebind that executeBindings clears.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
