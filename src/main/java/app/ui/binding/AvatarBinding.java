/*
 * Abstract data-binding holder for a layout with one bound view, a ShapedImageView that the
 * constructor stores once in the final avatar field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;

public abstract class AvatarBinding extends ViewDataBinding {

    @NonNull
    public final ShapedImageView avatar;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapedImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }

}
