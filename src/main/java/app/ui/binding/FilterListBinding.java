/*
 * Binds a list layout whose empty-state views react to a checked flag and whose button shows the
 * text of a LiveData from UserManager. setChecked and a LiveData change each set a dirty bit and
 * request a rebind. executeBindings then takes and clears the bits under the lock and updates only
 * the views those bits cover. invalidateAll sets 0x4, which both masks tested include, so the
 * first pass after construction writes all views and registers the LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import app.session.UserManager;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedLinearLayout;

public class FilterListBinding extends BaseListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the RecyclerView is found by id, into slot 4; slots 0 to 3 come from views that
        // carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filters, 4);
    }

    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedLinearLayout emptyContainer;
    @NonNull
    public final RTextView emptyButton;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with
     * 0x4. The bits are 0x1 for a LiveData change, 0x2 for checked and 0x4 for a full rebind.
     */
    public long dirtyFlags = -1;

    public FilterListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.emptyText.setTag(null);
        this.emptyContainer = (ShapedLinearLayout) bindings[0];
        this.emptyContainer.setTag(null);
        this.emptyButton = (RTextView) bindings[2];
        this.emptyButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // 0x2 is the checked bit; 48 is the id that setVariable routes to this setter.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock, so a setter running during the pass
        // sets fresh bits that the next pass picks up.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checkedSafeUnboxChecked = false;
        java.lang.Boolean checked = this.checked;
        java.lang.String moneyUpdatesGet = null;
        int checkedViewGONEViewVISIBLE = 0;
        int checkedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> moneyUpdates = null;
        boolean checkedSafeUnboxChecked1 = false;

        // Mask 0x6 covers a checked change and a full rebind. A null checked unboxes to false, so
        // emptyText shows while emptyButton and footerText are gone; a checked value of true gives
        // the reverse.
        if ((dirtyFlags & 0x6L) != 0) {


            // read safeUnbox(checked)
            checkedSafeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x6L) != 0) {
                if (checkedSafeUnboxChecked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read safeUnbox(checked) ? View.VISIBLE : View.GONE
            checkedViewVISIBLEViewGONE = ((checkedSafeUnboxChecked) ? (View.VISIBLE) : (View.GONE));


            // read !safeUnbox(checked)
            checkedSafeUnboxChecked1 = !checkedSafeUnboxChecked;
            if ((dirtyFlags & 0x6L) != 0) {
                if (checkedSafeUnboxChecked1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read !safeUnbox(checked) ? View.VISIBLE : View.GONE
            checkedViewGONEViewVISIBLE = ((checkedSafeUnboxChecked1) ? (View.VISIBLE) : (View.GONE));
        }
        // The money text is read on a full rebind and on each change of the LiveData observed in
        // slot 0 (bit 0x1).
        if ((dirtyFlags & 0x5L) != 0) {
            // read UserManager.getMoneyUpdates()
            moneyUpdates = UserManager.getMoneyUpdates();
            // Registering in slot 0 makes a later change of this LiveData arrive in onFieldChange
            // as local field 0. LiveData observation also needs a lifecycle owner set on the
            // binding.
            updateLiveDataRegistration(0, moneyUpdates);
            // read UserManager.getMoneyUpdates().getValue()
            moneyUpdatesGet = moneyUpdates.getValue();
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.emptyText.setVisibility(checkedViewGONEViewVISIBLE);
            this.emptyButton.setVisibility(checkedViewVISIBLEViewGONE);
            this.footerText.setVisibility(checkedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The money value goes into emptyButton, so it is visible only while checked is true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyButton, moneyUpdatesGet);
        }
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, the money LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        // Only field id 0 sets the bit; returning true lets the base class schedule a rebind, and
        // false leaves the change ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 48 is the only variable this binding accepts; any other id returns false and nothing
        // is stored.
        if (48 == variableId) {
            setChecked((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
