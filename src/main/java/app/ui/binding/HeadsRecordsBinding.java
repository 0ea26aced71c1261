/*
 * Binds a LinearLayout root holding a title, a back icon, a heads list, a records pager, a state
 * view and a message text, finding each by id and passing them to PagerListBaseBinding. With no
 * variables, the binding cycle only tracks a dirty flag. invalidateAll sets it to 1 and schedules
 * a rebind, hasPendingBindings checks it, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.view.View;

public class HeadsRecordsBinding extends PagerListBaseBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Each id gets a slot in the array mapBindings fills; slot 0 stays for the root, hence
        // slots 1 to 6 and an array of 7.
        viewIndexes.put(io.rong.imlib.R.id.title, 1);
        viewIndexes.put(com.dalvario.vivi.lite.R.id.iv_back, 2);
        viewIndexes.put(com.dalvario.vivi.lite.R.id.heads, 3);
        viewIndexes.put(com.dalvario.vivi.lite.R.id.records, 4);
        viewIndexes.put(com.dalvario.vivi.lite.R.id.stateView, 5);
        viewIndexes.put(io.rong.imlib.R.id.message, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    public HeadsRecordsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
    }
    public HeadsRecordsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 3, the heads view,
        // goes first, then 2, 6, 4, 5 and 1. A swapped slot would either throw ClassCastException
        // or, for the two TextViews in slots 1 and 6, silently exchange them.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (io.common.widget.state.StateView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
