/*
 * Binds a share page whose single variable, a title string, is written into the actionText view
 * rather than into the title bar. setTitle, or setVariable with id 2, stores the value and sets
 * flag 0x1. executeBindings later copies mTitle into actionText whenever that flag or the
 * full-rebind flag 0x2 is set. The share icon, charge list, bottom frame and title bar are only
 * located and handed to the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.rong.imlib.R;

/**
 * title is looked up through io.rong.imlib.R, while the other ids use com.dalvario.vivi.lite.R. The
 * lookup only matches if that constant equals the id in the inflated layout.
 */
public class ShareTitleBindingImpl extends TitleTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 2 to 5, while slot 0 (the root) and slot 1 (actionText) are
        // found through binding tags.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.share, 3);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.chargeList, 4);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.bottom_view, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ShareTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ShareTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.dalvario.vivi.widget.TitleBar) bindings[2]
            );
        // Clears the binding tags on the two tag-found views, actionText and the root.
        this.actionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 drops any earlier title flag, but the 0x3 mask in
                // executeBindings still rewrites the title.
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
            switch (variableId) {
        
            case 2 :
                // A value that is not a String makes this cast throw ClassCastException.
                setTitle((java.lang.String) variable);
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

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Marks only the title; notifyPropertyChanged(2) then tells observers of this binding
            // that the title property changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;

        // Runs on the first pass too, so actionText receives mTitle even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, title);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
