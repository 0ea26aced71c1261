/*
 * Binds a tabbed balance page whose total view shows the money string from
 * UserManager.getMoneyUpdates(), a LiveData watched in observable slot 0. executeBindings
 * registers that LiveData in the slot and copies its current value. Each later change arrives
 * through onFieldChange and onDataChanged, which set flag 0x1 so the next pass rewrites the text.
 * The banner, indicator, recharge and charge views are only handed to the superclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.dalvario.vivi.lite.R;

import app.session.UserManager;

public class BalanceBindingImpl extends TabPagerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by view id, while slots 0 and 1 come from the binding tags on the
        // layout.
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.recharge, 4);
        sViewsWithIds.put(R.id.charge, 5);
    }

    public BalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: the single slot that holds the money LiveData.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.view.View) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[0]
            , (io.common.widget.roundview.RTextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.total.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot ever registered, so its object is the money LiveData.
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onDataChanged(MutableLiveData<String> Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change id a LiveData reports; returning true tells
            // the library to schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The balance is observed in slot 0, so a full rebind (0x2) and a new value (0x1) both
        // rewrite the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // Registering the same LiveData again keeps the existing observer, and the LiveData is
            // only observed while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, UserManager.getMoneyUpdates());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, UserManager.getMoneyUpdates().getValue());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
