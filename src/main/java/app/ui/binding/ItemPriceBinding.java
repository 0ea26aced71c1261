/*
 * Fills a list row for one timed gift: setItem stores the gift and sets dirty bit 0, and
 * executeBindings reads the gift's thumbnail URL and add time and pushes them into the thumbnail
 * and price views. The add time is shown with a leading plus sign. The constructor sets bit 1, so
 * the first pass updates both views even when no gift has been set and both values are null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.rong.imlib.R;

public class ItemPriceBinding extends SelectItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final android.util.SparseIntArray ID_MAP;

    static {
        INCLUDES = null;
        ID_MAP = new android.util.SparseIntArray();
        // Slots 3 to 7 are found by id; slots 1 and 2 come from tagged views, and slot 2 is kept
        // here as priceView rather than passed to the superclass.
        ID_MAP.put(R.id.time, 3);
        ID_MAP.put(com.dalvario.vivi.lite.R.id.title_content, 4);
        ID_MAP.put(com.dalvario.vivi.lite.R.id.content_tip, 5);
        ID_MAP.put(com.dalvario.vivi.lite.R.id.price, 6);
        ID_MAP.put(com.dalvario.vivi.lite.R.id.send, 7);
    }

    // bit 0: item, bit 1: invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final io.common.widget.roundview.RLinearLayout rootLayout;
    @NonNull
    public final io.common.widget.roundview.RTextView priceView;

    public ItemPriceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, ID_MAP));
    }

    public ItemPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[1]
                , (io.common.widget.roundview.RTextView) bindings[6], (android.widget.TextView) bindings[7], (io.common.widget.roundview.RTextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.thumbnailView.setTag(null);
        this.rootLayout = (io.common.widget.roundview.RLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (io.common.widget.roundview.RTextView) bindings[2];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 18 selects the gift; other ids are refused with false, and a value of another type
        // fails the cast.
        if (18 == variableId) {
            setItem((app.model.AppConfig.TimeGift) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.AppConfig.TimeGift Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a setItem that runs concurrently marks
        // the binding again and triggers a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.AppConfig.TimeGift item = this.mItem;
        java.lang.String itemAddTime = null;
        java.lang.String itemThumbnailUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // TimeGift exposes addTime and thumbnailUrl as plain fields, which are read directly,
            // and a null gift leaves both null. A null addTime stays null rather than becoming
            // "+null", while "30" becomes "+30".
            if (item != null) {
                // read item.addTime
                itemAddTime = item.addTime;
                // read item.thumbnailUrl
                itemThumbnailUrl = item.thumbnailUrl;
            }


            // read "+" + item.addTime
            itemAddTime = itemAddTime != null ? ("+" + itemAddTime) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The thumbnail is bound with null for both extra drawable arguments.
            app.picker.util.BindingAdapters.bindImageSource(this.thumbnailView, itemThumbnailUrl, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, itemAddTime);
        }
    }
}
