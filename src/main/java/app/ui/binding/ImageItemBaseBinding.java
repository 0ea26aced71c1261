/*
 * Abstract base that keeps two views for an image item, a delete button and a shaped image, which
 * the subclass constructor takes from its bindings array and hands in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ImageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ShapedImageView imageView;

    public ImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteButton, ShapedImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.imageView = imageView;
    }
}
