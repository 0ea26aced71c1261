/*
 * Abstract binding base holding one ImageView and one TextView, with no bindable variables. The
 * constructor forwards its first three arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView captionText;

    /**
     * The two views have different types, so they cannot be swapped by mistake.
     */
    public ImageTextBinding(final Object bindingComponent, final View root,
                               final int localFieldCount, final ImageView logoImage, final TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.captionText = captionText;
    }
}
