/*
 * Wires the VIP dialog layout into BannerBinding's fields: a root ScrollView plus a background,
 * banner, image, three plan views and buy and cancel texts. Every view except the root is found by
 * id. There are no variables or expressions, so executeBindings only clears the dirty flags. The
 * class therefore just locates views and tracks whether the single pending pass has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class VipDialogBinding extends BannerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 come from view ids; slot 0, the root ScrollView, is the one view found by
        // its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(io.rong.imlib.R.id.image, 3);
        sViewsWithIds.put(R.id.vip12, 4);
        sViewsWithIds.put(R.id.vip6, 5);
        sViewsWithIds.put(R.id.vip1, 6);
        sViewsWithIds.put(R.id.buy, 7);
        sViewsWithIds.put(R.id.cancel, 8);
    }
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    public VipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public VipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow BannerBinding's parameter order, so the vip1, vip12 and vip6 views
        // (slots 6, 4 and 5) are passed as plain Views in that order.
        super(bindingComponent, root, 0
            , (io.common.widget.shape.view.ShapedConstraintLayout) bindings[1]
            , (com.zhpan.bannerview.BannerViewPager) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared once it is held in rootScrollView.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 alone signals that a pass is pending.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags ends the pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
