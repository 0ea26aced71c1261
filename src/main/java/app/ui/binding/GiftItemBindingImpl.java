/*
 * Shows one time-gift entry: a thumbnail image and an amount text prefixed with a plus sign.
 * setMenuItem stores the TimeGift, sets dirty bit 1 and requests a rebind. When bit 1 or the
 * full-invalidation bit 2 is set, executeBindings pushes the thumbnail URL and the text into
 * closeIcon and priceView. The other views in the layout are only located, not bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.AppConfig;
import app.picker.util.BindingAdapters;

import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RConstraintLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public class GiftItemBindingImpl extends ActionSheetBinding {
    
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    
    @Nullable
    public static final SparseIntArray sparseIntArray = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    @NonNull
    public final RConstraintLayout rootLayout;
    
    @NonNull
    public final RTextView priceView;
    
    static {
        // Ids found by lookup fill slots 3 to 9; slots 1 and 2, the image and the price text, come
        // from binding tags, and slot 0 is the root.
        sparseIntArray.put(R.id.text1, 3);
        sparseIntArray.put(io.rong.imlib.R.id.line1, 4);
        sparseIntArray.put(io.rong.imlib.R.id.text2, 5);
        sparseIntArray.put(R.id.line2, 6);
        sparseIntArray.put(R.id.text3, 7);
        sparseIntArray.put(R.id.gift_item, 8);
        sparseIntArray.put(R.id.price, 9);
    }
    
    public GiftItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, includedLayouts, sparseIntArray));
    }
    
    public GiftItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        
        // priceView is kept in this class rather than passed to the parent, so the slot-2 view is
        // cast and its tag cleared separately below.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (RLinearLayout) objArr[8], (View) objArr[4], (View) objArr[6], (RTextView) objArr[9], (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[7]);
        this.closeIcon.setTag(null);
        this.rootLayout = (RConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.priceView = (RTextView) objArr[2];
        this.priceView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void setMenuItem(@Nullable AppConfig.TimeGift timeGift) {
        this.mMenuItem = timeGift;
        synchronized (this) {
            // 18 is the property id that setVariable routes to this setter.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppConfig.TimeGift timeGift = this.mMenuItem;
        // With a null item both values stay null, so the image gets a null path and the text is
        // cleared.
        String str = null;
        String bindPath = null;
        if ((j & 3L) != 0L) {
            String thumbnailUrl = null;
            if (timeGift != null) {
                thumbnailUrl = timeGift.thumbnailUrl;
            }
            bindPath = thumbnailUrl;
            String payMoney = timeGift != null ? timeGift.addTime : null;
            // Example: addTime "30" gives "+30"; a null addTime gives null rather than "+null".
            str = payMoney != null ? "+" + payMoney : null;
        }
        if ((j & 3L) != 0L) {
            // No placeholder drawable or extra argument is passed to the image adapter.
            BindingAdapters.bindImageSource(this.closeIcon, bindPath, null, null);
            TextViewBindingAdapter.setText(this.priceView, str);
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
            // Bit 2 falls inside the mask 3 tested in executeBindings, so a full invalidation
            // rebinds both views.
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
        // Any other id is refused; a value for id 18 that is not a TimeGift throws
        // ClassCastException.
        if (18 != i) {
            return false;
        }
        setMenuItem((AppConfig.TimeGift) obj);
        return true;
    }
}
