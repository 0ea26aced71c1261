/*
 * Abstract data-binding base that keeps seven view references, including a constraint Barrier, and
 * two bindable variables: a position and a Friend. Subclasses implement the setters. The getters
 * here only read back the stored fields, which are null until set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Friend;

import io.common.widget.shape.view.ShapedImageView;

public abstract class BarrierBinding extends ViewDataBinding {

    @NonNull
    public final Barrier endBarrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapedImageView photoImage;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView dotImage;

    /**
     * This field is public and null until a value is stored. Assigning it directly skips whatever
     * the subclass setPosition does.
     */
    @Bindable
    public Integer mPosition;

    @Bindable
    public Friend mInfo;

    /**
     * leftIcon, rightIcon and dotImage share the type ImageView, and titleText and subtitleText
     * share TextView. Their argument order must therefore match the field each view is meant for.
     */
    public BarrierBinding(Object bindingComponent, View root, int localFieldCount,
                             Barrier endBarrier, TextView titleText, ShapedImageView photoImage, ImageView leftIcon,
                             TextView subtitleText, ImageView rightIcon, ImageView dotImage) {
        super(bindingComponent, root, localFieldCount);
        this.endBarrier = endBarrier;
        this.titleText = titleText;
        this.photoImage = photoImage;
        this.leftIcon = leftIcon;
        this.subtitleText = subtitleText;
        this.rightIcon = rightIcon;
        this.dotImage = dotImage;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setInfo(@Nullable Friend info);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public Friend getInfo() {
        return mInfo;
    }
}
