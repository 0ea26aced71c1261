/*
 * Abstract binding for a list item's avatar header. It holds the ShapedImageView and the bindable
 * MatchRecord. The subclass supplies setAvatar, which stores the record and schedules the image
 * rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.MatchRecord;
import io.common.widget.shape.view.ShapedImageView;

public abstract class AdapterMatchHeadBinding extends ViewDataBinding {

    @NonNull
    public final ShapedImageView avatarImage;
    /**
     * The subclass's setAvatar writes this field and also marks it dirty. Assigning the public
     * field directly schedules no rebind.
     */
    @Bindable
    public MatchRecord mAvatar;

    public AdapterMatchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapedImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }

    public abstract void setAvatar(@Nullable MatchRecord avatar);

    @Nullable
    public MatchRecord getAvatar() {
        return mAvatar;
    }
}
