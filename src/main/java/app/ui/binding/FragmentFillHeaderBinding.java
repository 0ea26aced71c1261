package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;

/**
 * Plain view holder with no bound variables. The icon, avatar and name views are passed in once
 * and never reassigned.
 */
public abstract class FragmentFillHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ShapedImageView header;
    @NonNull
    public final TextView nameText;

    public FragmentFillHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ShapedImageView header, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.header = header;
        this.nameText = nameText;
    }
}
