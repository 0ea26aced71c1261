/*
 * Concrete binding for the avatar header: it finds the root frame and the avatar image, then on
 * each rebind loads the record's user header into the image through
 * BindingAdapters.bindImageSource. setAvatar and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the lock, then binds the image if
 * either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.MatchRecord;
import app.picker.util.BindingAdapters;

import io.common.widget.roundview.RFrameLayout;
import io.common.widget.shape.view.ShapedImageView;

public class AdapterMatchHeadBindingImpl extends AdapterMatchHeadBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RFrameLayout frameLayout;
    // 0x1: avatar, 0x2: initial bind
    public long mDirtyFlags = -1;

    public AdapterMatchHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root frame and index 1 the avatar image. Neither is
        // looked up by id, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AdapterMatchHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapedImageView) bindings[1]
            );
        // Clears the tag that mapBindings matched when locating this view.
        this.avatarImage.setTag(null);
        this.frameLayout = (RFrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Marks the initial bind, so the first executeBindings loads the image even if setAvatar
        // is never called. In that case the image gets a null source.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 43, the same id setAvatar reports. Any other id is left unset and
     * returns false, so the caller can tell it was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setAvatar((MatchRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAvatar(@Nullable MatchRecord Avatar) {
        this.mAvatar = Avatar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchRecord avatar = mAvatar;
        // Bit 0x1 (new avatar) or 0x2 (initial bind) triggers the image bind. For example, flags
        // 0x2 give 0x2 & 0x3 = 2, so the image is bound with a null header when no record is set.
        long avatarDirty = dirtyFlags & 0x3L;
        String avatarUserHeader = avatarDirty != 0 && avatar != null ? avatar.getUserHeader() : null;
        if (avatarDirty != 0) {
            BindingAdapters.bindImageSource(this.avatarImage, avatarUserHeader, null, null);
        }
    }
}
