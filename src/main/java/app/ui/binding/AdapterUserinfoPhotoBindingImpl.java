/*
 * Binds one photo cell. setTitle stores an image source string, sets bit 0x1 and requests a
 * rebind. executeBindings then loads that source into the photo view whenever the title bit or the
 * invalidate-all bit 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RImageView;
import app.picker.util.BindingAdapters;

public class AdapterUserinfoPhotoBindingImpl extends AdapterUserinfoPhotoBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdToIndex;
    @NonNull
    public final RFrameLayout frameView;

    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdToIndex = null;
    }


    public AdapterUserinfoPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent,
                          @NonNull View view) {
        // The layout has two bound slots, the frame at 0 and the photo at 1, and no includes or
        // id-only views, so both static tables are null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includedLayouts, viewIdToIndex));
    }


    public AdapterUserinfoPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RImageView) bindings[1]);
        this.photoView.setTag(null);

        this.frameView = (RFrameLayout) bindings[0];
        this.frameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // The stored title is the image source that executeBindings reads.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers a new title and full invalidation. A null title is still passed on,
            // together with the default header drawable.
            BindingAdapters.bindImageSource(this.photoView, title, AppCompatResources.getDrawable(this.photoView.getContext(), R.drawable.default_header), null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; it replaces the initial all-ones value so the
            // first pass binds the photo once.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent constructor got 0), so there is nothing
        // to react to.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
