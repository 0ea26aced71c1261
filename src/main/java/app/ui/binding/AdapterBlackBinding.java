/*
 * Binds a UserProfile and a count into one blocked-list row. The constructor maps seven view
 * slots, clears their tags and calls invalidateAll. After that, each setter ORs its own dirty bit
 * and requests a rebind. executeBindings takes and zeroes the flags under the lock, then updates
 * only the views whose bits are set. Bit 1 marks the profile, bit 2 the count, and bit 4 a full
 * invalidation that both branches honour.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.UserProfile;
import app.picker.util.BindingAdapters;

import com.dalvario.vivi.lite.R;

import io.common.widget.shape.view.ShapedImageView;

/**
 * Binding for adapter_black, one row of the blocked list: avatar, nickname, country and its flag
 * badge, and the unblock icon.
 */
public class AdapterBlackBinding extends ShapedItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are tagged bound views; the barrier and the unblock icon are found by id.
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
     * 4.
     */
    public long mDirtyFlags = -1L;

    public AdapterBlackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 are found by tag, and 5 and 6 come from the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AdapterBlackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so moving a
        // view to another slot means changing its cast here as well.
        super(bindingComponent, root, 0, (Barrier) bindings[5], (ImageView) bindings[6], (TextView) bindings[2],
                (ShapedImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.label.setTag(null);
        this.hint.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 4 matches both the 5 and 6 masks in executeBindings, so
            // every bound view is refreshed.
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
        // 32 is the id of "item" in the app's BR names.
        if (32 == variableId) {
            // A value that is not a UserProfile throws ClassCastException; any other id falls
            // through and returns false.
            setChatItem((UserProfile) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChatItem(@Nullable UserProfile userProfile) {
        this.mChatItem = userProfile;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer num) {
        this.mCount = num;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a new bit and schedules its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserProfile item = this.mChatItem;
        // Mask 5 is the profile bit or a full invalidation. Example: after setCount alone the
        // flags are 2, 2 & 5 is 0, so the image and both texts are left as they were. A null
        // profile binds null to all three.
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.bindImageSource(this.avatar, item != null ? item.getUserHeader() : null, null, null);
            TextViewBindingAdapter.setText(this.label, item != null ? item.getNickName() : null);
            TextViewBindingAdapter.setText(this.hint, item != null ? item.getCountry() : null);
        }
        // Mask 6 is the count bit or a full invalidation; a null count unboxes to 0, so it also
        // hides the badge.
        if ((dirtyFlags & 6L) != 0L) {
            // A count of 0 (no flag for the country) hides the badge.
            this.badge.setVisibility(ViewDataBinding.safeUnbox(this.mCount) != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
