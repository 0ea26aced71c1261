/*
 * Binds a Boolean selected value to the visibility of the filter view in a home screen layout.
 * setSelected (id 28) raises bit 0x4 and requests a rebind, while invalidateAll raises the
 * full-rebind bit 0x8. setPosition (id 3) and setLabel (id 59) store their values without raising
 * any bit, so they never start a bind pass. executeBindings hides the filter view when selected is
 * true and shows it otherwise.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class FragmentHomeBindingImpl extends FilterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 9 are found by resource id; slots 0 and 1, the root layout and the filter
        // view, are found by tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateBar, 2);
        sViewsWithIds.put(R.id.vip, 3);
        sViewsWithIds.put(R.id.media_filter, 4);
        sViewsWithIds.put(R.id.video, 5);
        sViewsWithIds.put(R.id.voice, 6);
        sViewsWithIds.put(R.id.charge, 7);
        sViewsWithIds.put(R.id.matchRecord, 8);
        sViewsWithIds.put(R.id.planet, 9);
    }

    /**
     * Bits: 0x4 selected, 0x8 full rebind; 0x10 and 0x20 are set only inside executeBindings. The
     * constructor replaces the -1 start value with 8.
     */
    public long pendingFlags = -1;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {

        // 10 slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }

    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {

        // The casts must line up with the superclass parameter order; several slots share the
        // ImageView and RRadioButton types, so a swap among them compiles and runs without error.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[7],
                (com.dalvario.vivi.widget.FilterView) bindings[1], (android.widget.ImageView) bindings[8],
                (android.widget.RadioGroup) bindings[4], (com.dalvario.vivi.widget.DiscoveryView) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (io.common.widget.StateBarView) bindings[2], (io.common.widget.roundview.RRadioButton) bindings[5],
                (android.widget.ImageView) bindings[3], (io.common.widget.roundview.RRadioButton) bindings[6]);

        // Only the two views that were found by tag have their tags cleared.
        this.filterView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3, 59 and 28 route to their setters; a wrong value type throws ClassCastException,
        // and an unknown id returns false.
        if (3 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (59 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stores the value only: no flag, no notifyPropertyChanged and no rebind request.
        this.mPosition = Position;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x4 falls within the 0xc mask, so a new value reaches the filter view on the
            // next pass.
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.Boolean selected = this.mSelected;
        int selectedViewGoneViewVisible = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        // Mask 0xc covers the selected bit 0x4 and the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null Boolean into false, so a null selected value leaves the
            // filter view VISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read selected ? View.GONE : View.VISIBLE
            selectedViewGoneViewVisible = androidxDatabindingViewDataBindingSafeUnboxSelected ? View.GONE : View.VISIBLE;
        }
        // Example: setSelected(true) gives dirtyFlags 0x4, 0x4 & 0xc = 0x4, so the filter view is
        // set to GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.filterView.setVisibility(selectedViewGoneViewVisible);
        }
    }
}
