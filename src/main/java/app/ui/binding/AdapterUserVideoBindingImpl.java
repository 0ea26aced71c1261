/*
 * Binds one nullable header URL string onto a shaped image view inside a frame layout.
 * setHeaderUrl, or setVariable with id 38, stores the string, sets dirty bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings then takes and clears the
 * flags under the object lock. When either bit was set, it passes the URL and the default_header
 * drawable to BindingAdapters.bindImageSource.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import app.picker.util.BindingAdapters;
import io.common.widget.shape.view.ShapedImageView;

public class AdapterUserVideoBindingImpl extends AvatarBaseBinding
{
    /**
     * Dirty bits guarded by this object's lock: 0x1 means the header URL changed and 0x2 means a
     * full rebind was asked for. The starting -1 is replaced by 0x2 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags;
    @NonNull
    public final FrameLayout rootLayout;
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @NonNull
    public final ShapedImageView headerImage;
    @Nullable
    public static final SparseIntArray viewIds;
    
    static {
        includedLayouts = null;
        viewIds = null;
    }
    
    public AdapterUserVideoBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // There are no included layouts and no id table, so mapBindings fills both slots from the
        // views' binding tags: slot 0 is the root and slot 1 is the image.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, (IncludedLayouts)AdapterUserVideoBindingImpl.includedLayouts, (SparseIntArray)AdapterUserVideoBindingImpl.viewIds));
    }
    
    public AdapterUserVideoBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.headerImage = (ShapedImageView)bindings[1];
        this.headerImage.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void setHeaderUrl(@Nullable final String headerUrl) {
        this.headerUrl = headerUrl;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and reset the flags, so
            // the bit cannot be lost between the two.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The copy and the reset happen in one locked step, so a change made during binding
            // sets a fresh bit and requests its own rebind.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String headerUrl = this.headerUrl;
        // Mask 0x3 covers both bits, so either a setHeaderUrl call (0x1) or invalidateAll (0x2)
        // reaches the image load.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            final ShapedImageView headerImage = this.headerImage;
            // loads the header url, falling back to the default header drawable
            BindingAdapters.bindImageSource((ImageView)headerImage, headerUrl, AppCompatResources.getDrawable(headerImage.getContext(), R.drawable.default_header), null);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            this.setHeaderUrl((String)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
