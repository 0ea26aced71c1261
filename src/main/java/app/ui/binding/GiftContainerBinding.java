/*
 * Binds a linear layout root that includes the panel_gift layout, whose own TabPagerBinding is
 * kept in panelLayout and driven from this binding. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each forward to the panel, so the included layout is
 * refreshed and observed together with its host. setVariable routes id 28 to setVisible.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RLinearLayout;

public class GiftContainerBinding extends GiftContainerBaseBinding {
    /**
     * Bit 1 means the panel binding reported a change and bit 4 means a full rebind was requested.
     * The field starts at -1 until the constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RLinearLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // The root view (index 0) includes panel_gift, and the binding for that layout lands in
        // slot 1 of the bindings array.
        includedLayouts.setIncludes(0, new String[]{"panel_gift"}, new int[]{1}, new int[]{R.layout.panel_gift});
        viewIds = null;
    }

    public GiftContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    public GiftContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, and onFieldChange treats local field 0 as the panel binding.
        super(bindingComponent, root, 1, (TabPagerBinding)bindings[1]);
        this.rootLayout = (RLinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        // Makes this binding the panel's container, so the panel's rebinds go through this host.
        this.setContainedBinding(this.panelLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        // Nothing of its own is bound, so the only work is running the panel's pending bindings.
        ViewDataBinding.executeBindingsOn(this.panelLayout);
    }

    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the panel counts as pending here, even when this binding's own flags are
        // clear.
        if (this.panelLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        // Invalidating the host also invalidates the panel, so one call rebinds both.
        this.panelLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            this.setVisible((Boolean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onGiftPanelChanged((TabPagerBinding)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onGiftPanelChanged(TabPagerBinding viewModel, int fieldId) {
        // Field id 0 is the data binding id for a change to all properties of the observed object.
        // Any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the panel's observations follow the same lifecycle as the host.
        this.panelLayout.setLifecycleOwner(lifecycleOwner);
    }
}
