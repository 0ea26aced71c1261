/*
 * Binds a GiftCount to a badge layout. mapBindings finds three views, setItem stores the item and
 * marks it dirty, and executeBindings later writes the item's number into countText and its
 * thumbnail URL into iconView. Setters and the binding pass touch mDirtyFlags only under the
 * object's lock, and executeBindings snapshots and clears it in one step.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BadgeBindingImpl extends BadgeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds= null;
    // views
    @NonNull
    public final io.common.widget.roundview.RLinearLayout rootLayout;

    public BadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slots 1 and 2 are the icon and count views, all found
        // through their binding tags because no view ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.countText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (io.common.widget.roundview.RLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves flag 0x2 set, so the first binding pass writes both views even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, dropping the all-ones start value and any
                // pending item flag, since 0x2 alone already makes every expression rebind.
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
            // Id 32 is the item variable; any other id returns false, telling the caller this
            // layout has no such variable.
            switch (variableId) {
        
            case 32 :
                setItem((app.model.GiftCount) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable app.model.GiftCount Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x1 marks only the item as changed, and it falls inside the 0x3 mask checked in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemThumbnailUrl = null;
        app.model.GiftCount item = this.mItem;
        java.lang.Integer itemNum = null;
        java.lang.String stringValueOfItemNum = null;

        // Mask 0x3 matches an item change (0x1) or a full rebind (0x2); with neither, both views
        // are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null item both values stay null: safeUnbox turns the null number into 0,
                // so countText shows "0", and a null URL goes to bindImageSource. An item with num
                // 12 shows "12".
                if (item != null) {
                    // read item.thumbnailUrl
                    javaLangStringItemThumbnailUrl = item.getThumbnailUrl();
                    // read item.num
                    itemNum = item.getNum();
                }


                // read String.valueOf(item.num)
                stringValueOfItemNum = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(itemNum));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, stringValueOfItemNum);
            app.picker.util.BindingAdapters.bindImageSource(this.iconView, javaLangStringItemThumbnailUrl, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
