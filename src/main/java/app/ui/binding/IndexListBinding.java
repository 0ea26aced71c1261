/*
 * Binds a searchable, indexed list layout to an AreasViewModel item and passes text typed into
 * searchInput to that item. mapBindings fills a seven-slot array; slot 1, the search field, is not
 * in sViewsWithIds, and its tag is cleared after mapping. setItem registers the item as observed
 * field 0 and sets bit 0. invalidateAll sets bit 1, and executeBindings attaches the text callback
 * to searchInput only on a pass with bit 1 set. When the text changes, onIndexedText hands it to
 * the item's searchArea if both are non-null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import app.picker.util.BindingAdapters;
import app.ui.listener.IndexedTextForwarder;
import app.viewmodel.AreasViewModel;

public class IndexListBinding extends ContactsListBinding implements IndexedTextForwarder.OnIndexedTextListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
        sViewsWithIds.put(io.rong.imlib.R.id.content, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.side_view, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    public final app.picker.util.TextChangeCallback clickListener;

    public IndexListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }
    public IndexListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (io.common.widget.WaveSideBarView) bindings[6]
            , (com.dalvario.vivi.widget.TitleBar) bindings[2]
            );
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass has a callback to attach.
        clickListener = new IndexedTextForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the one that attaches the search callback; any pending bit 0 is
                // replaced, and executeBindings does not act on bit 0.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the only id accepted; any other id leaves the binding unchanged and returns false.
        if (61 == variableId) {
            // An object of another type here throws ClassCastException.
            setItem((app.viewmodel.AreasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the item registered in setItem.
            case 0 :
                return onChangeItem((app.viewmodel.AreasViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(app.viewmodel.AreasViewModel item, int fieldId) {
        // Only fieldId 0 counts as a change; returning true tells the parent the binding needs a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedText(int sourceId , CharSequence value) {
        {
            // localize variables for thread safety
            AreasViewModel item = this.mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            // mItem is read once into a local so the null check and the call use the same
            // reference.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // Null text is dropped, but empty text still reaches searchArea as an empty
                // string.
                if ((value) != (null)) {

                    item.searchArea(value.toString());
                }
            }
        }
    }

    @Override
    public void setItem(@Nullable app.viewmodel.AreasViewModel Item) {
        // Registers the new item as observed field 0 before storing it, so its changes reach
        // onChangeItem; a null item leaves nothing to observe.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 61 changed.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so flags set while this pass runs survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached on the first pass and again only after another invalidateAll, since setItem
            // never sets bit 1.
            BindingAdapters.bindTextChanged(this.searchInput, (app.picker.util.TextChangeCallback)clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
