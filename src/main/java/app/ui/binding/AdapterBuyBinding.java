/*
 * Binds a Charge and a Boolean flag into one coin product row. The constructor maps eight view
 * slots, clears their tags and calls invalidateAll. setViewModel sets bit 1 and setFlag sets bit
 * 2; each notifies observers under its variable id before requesting a rebind. executeBindings
 * then refreshes the texts for bit 1 and the offer label's visibility for bit 2, with bit 4 (full
 * invalidation) refreshing both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Charge;

import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RTextView;

/**
 * Binding for adapter_buy, one coin product: coins, base coins, extra tag, the price button, and
 * the offer label shown only for discount products (flag).
 */
public class AdapterBuyBinding extends CodeSelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guide, 6);
        sViewsWithIds.put(R.id.coins, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
     * 4.
     */
    public long mDirtyFlags = -1L;

    public AdapterBuyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 5 are found by tag, and 6 (guideline) and 7 (coin
        // image) come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public AdapterBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, so a slot change in the layout
        // must be mirrored here.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (Guideline) bindings[6], (ImageView) bindings[7], (RTextView) bindings[4], (RTextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText.setTag(null);
        this.phoneText.setTag(null);
        this.tipText.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment of 4 matches both the 5 and 6 masks, so the next pass rebinds
            // every text and the label visibility.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 61 is "viewModel" and 15 is "flag" in the app's BR names.
        if (61 == variableId) {
            // Values of the wrong type throw ClassCastException; a null is accepted for either
            // variable.
            setViewModel((Charge) variable);
        } else if (15 == variableId) {
            setFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Charge viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Uses the same id that setVariable maps to this variable, so observers of the binding see
        // the change under that id.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.mFlag = flag;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed together under the lock, so a setter called during the
        // pass re-marks its bit for the following rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Charge charge = this.mViewModel;
        // Mask 5 is the Charge bit or a full invalidation. Example: a setViewModel after the first
        // pass leaves flags 1; 1 & 5 is nonzero and 1 & 6 is 0, so the texts and price update
        // while the label's visibility stays.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.codeText, charge != null ? charge.getBeans() : null);
            TextViewBindingAdapter.setText(this.phoneText, charge != null ? charge.getBeansBase() : null);
            TextViewBindingAdapter.setText(this.tipText, charge != null ? charge.getRightTag() : null);
            // The price is the pay amount prefixed with a dollar sign, so a pay amount of 4.99
            // shows as $4.99.
            TextViewBindingAdapter.setText(this.submitButton, "$" + (charge != null ? charge.getPayMoney() : null));
        }
        // Mask 6 is the flag bit or a full invalidation; a null flag unboxes to false, which hides
        // the label.
        if ((dirtyFlags & 6L) != 0L) {
            // Only discount products (flag true) show the offer label.
            this.cancelButton.setVisibility(ViewDataBinding.safeUnbox(this.mFlag) ? View.VISIBLE : View.GONE);
        }
    }
}
