/*
 * Binds a Charge onto two text views: the beans value goes into nameView and the pay amount,
 * prefixed with a dollar sign, into priceView. The layout has no id-only views, so mapBindings
 * fills its three slots from binding tags alone. setInfoModel marks bit 1 and requests a rebind,
 * and executeBindings applies both texts when bit 1 or the invalidation bit 2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Charge;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public class ItemPriceBindingImpl extends OptionBinding {
    
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    
    /**
     * Null because every bound view is found through its layout tag.
     */
    @Nullable
    public static final SparseIntArray sparseIntArray = null;
    
    public long dirtyFlags = -1L;
    
    @NonNull
    public final RLinearLayout rootLayout;
    
    @NonNull
    public final RTextView nameView;
    
    @NonNull
    public final TextView priceView;
    
    public ItemPriceBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, sparseIntArray));
    }
    
    public ItemPriceBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = (RLinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.nameView = (RTextView) objArr[1];
        this.nameView.setTag(null);
        this.priceView = (TextView) objArr[2];
        this.priceView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void setInfoModel(@Nullable Charge charge) {
        this.mInfoModel = charge;
        synchronized (this) {
            // 5 is the property id that setVariable routes to this setter.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a setter called during the bind from
            // losing its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Charge charge = this.mInfoModel;
        String beans = null;
        String payMoney = null;
        String beans2;
        String str2;
        if ((dirtyFlags & 3L) != 0L) {
            // A null Charge leaves both texts null, which clears them.
            if (charge != null) {
                payMoney = charge.getPayMoney();
                beans2 = charge.getBeans();
            } else {
                beans2 = null;
            }
            // Example: getPayMoney() returning "9.99" gives "$9.99"; null gives null text rather
            // than "$null".
            str2 = payMoney == null ? null : "$" + payMoney;
            beans = beans2;
        } else {
            str2 = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, beans);
            TextViewBindingAdapter.setText(this.priceView, str2);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the mask 3, so a full invalidation rewrites both texts.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
    
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any other id is refused; a value for id 5 that is not a Charge throws
        // ClassCastException.
        if (5 != i) {
            return false;
        }
        setInfoModel((Charge) obj);
        return true;
    }
}
