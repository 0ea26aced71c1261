/*
 * Binds one photo item: mapBindings supplies the root frame and a single image view, and the photo
 * variable supplies the Uri the image loads. setPhoto and invalidateAll set bits in mDirtyFlags
 * under the lock and request a rebind. executeBindings takes and clears those bits, reads the Uri
 * and hands it to the image adapter. A null photo still rebinds, passing a null Uri together with
 * the default_header drawable.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;

import io.library.picture.models.album.entity.Photo;

public class AdapterPhotoBindingImpl extends PhotoItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the image is the only child view, and mapBindings reaches it through its
     * binding tag rather than by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // pending rebind flags: bit 0 = photo changed, bit 1 = full invalidation
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final io.common.widget.roundview.RFrameLayout rootFrame;

    public AdapterPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root frame and 1 for the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AdapterPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RImageView) bindings[1]
            );
        this.image.setTag(null);
        this.rootFrame = (io.common.widget.roundview.RFrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-invalidation bit, so the first pass
        // loads whatever photo is set, or null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone marks a full pass; assigning it clears any pending 0x1, but both
                // bits trigger the same rebind.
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
        // Only the photo id is handled; any other id returns false and changes nothing.
        if (39 == variableId) {
            setPhoto((Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoto(@Nullable Photo Photo) {
        this.mPhoto = Photo;
        synchronized(this) {
            // Example: flags of 0 become 0x1, so executeBindings computes 0x1 & 0x3 = 1 and
            // reloads the image from the new photo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setPhoto that lands after
            // this point keeps its bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri photoUri = null;
        Photo photo = this.mPhoto;

        long dirtyFlags_0 = dirtyFlags & 0x3L;
        if (dirtyFlags_0 != 0) {
                // A null photo leaves photoUri null instead of throwing.
                if (photo != null) {
                    // read photo.uri
                    photoUri = photo.uri;
                }
        }
        // Uses the same mask as dirtyFlags_0, so the Uri is read and bound under one condition.
        if ((dirtyFlags & 0x3L) != 0) {
            app.picker.util.BindingAdapters.bindImagePath(this.image, photoUri, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.default_header));
        }
    }
}
