/*
 * Binds one image URL to a shaped image view inside a container, using a default header drawable
 * as the placeholder. setImageUrl (or setVariable with id 38) stores the URL and raises bit 0x1,
 * invalidateAll raises bit 0x2, and executeBindings hands the URL and placeholder to the shared
 * image binder whenever either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class AdapterRecommendVideoBindingImpl extends SingleImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, both views (the container in slot 0 and the image in slot 1) are found
        // by their binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * Bit 0x1 marks the URL as dirty and 0x2 a full rebind; the constructor's invalidateAll
     * replaces the -1 start value with 2.
     */
    public long pendingFlags = -1;

    public AdapterRecommendVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                          @NonNull View root) {

        // 2 slots: the root container is slot 0 and the image view is slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }

    public AdapterRecommendVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {

        super(bindingComponent, root, 0, (io.common.widget.shape.view.ShapedImageView) bindings[1]
        );

        this.imageView.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is handled; a non-String value throws ClassCastException, and any other id
        // returns false.
        if (38 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String imageUrl = this.mImageUrl;
        android.graphics.drawable.Drawable ImageViewContextDrawableDefaultHeader = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder is fetched again on every dirty pass, and a null URL is still passed
            // on together with this placeholder.
            ImageViewContextDrawableDefaultHeader = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.default_header);
            app.picker.util.BindingAdapters.bindImageSource(this.imageView, imageUrl, ImageViewContextDrawableDefaultHeader, null);
        }
    }
}
