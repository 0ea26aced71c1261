/*
 * Abstract binding base pairing one ShapedImageView with a bindable image URL string. The setter
 * is abstract, and getImageUrl returns the stored value, which is null until set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

    // variables
    @Bindable
    public String mImageUrl;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView imageView;

    /**
     * The image view is stored as given; the constructor does not read or change it.
     */
    public SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.shape.view.ShapedImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);


    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }
}
