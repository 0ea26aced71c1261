/*
 * Shows the balance LiveData from UserManager.getMoneyUpdates in chargeText, and hands the list
 * and state views to StateListBinding. A new value marks bit 0x1 through onChangeData, and
 * invalidateAll marks 0x2. executeBindings then re-registers the LiveData in slot 0 and writes its
 * current value into the text. No layout variable is stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public class ChargesBinding extends StateListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        // Slots 2 and 3 are found by id; slot 0 is the root and slot 1 is chargeText.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.charges, 2);
        viewsWithIds.put(R.id.stateView, 3);
    }

    // views
    @NonNull
    public final RLinearLayout rootLayout;
    @NonNull
    public final RTextView chargeText;

    /**
     * Bit 0x1 is a new LiveData value and 0x2 a full rebind; -1 keeps everything pending until the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ChargesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public ChargesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observer slot 0 used for the balance LiveData.
        super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[2], (io.common.widget.state.StateView) bindings[3]);
        rootLayout = (io.common.widget.roundview.RLinearLayout) bindings[0];
        rootLayout.setTag(null);
        chargeText = (io.common.widget.roundview.RTextView) bindings[1];
        chargeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything and reports true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeData(MutableLiveData<String> Data, int fieldId) {
        // Only the whole-object id 0 marks the text dirty; other ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataValue = null;
        // The balance is observed in slot 0, so the text is refreshed on a full rebind (0x2) and
        // on each new value (0x1)
        if ((dirtyFlags & 0x3L) != 0) {
            // A null value goes straight to setText.
            updateLiveDataRegistration(0, app.session.UserManager.getMoneyUpdates());
            dataValue = app.session.UserManager.getMoneyUpdates().getValue();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeText, dataValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone matches mask 0x3, so a full rebind re-registers the LiveData and rewrites
            // the text.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
