/*
 * Abstract binding holder for a layout with one ImageView, stored by the constructor in the final
 * image field; it declares no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    public ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
