/*
 * Holds the views of a chat row (a barrier, icon, label, shaped avatar, badge and hint) and two
 * bindable values, chatItem and count. Subclasses pass the views in and implement the setters that
 * fill mChatItem and mCount. The getters just return those fields, which are null until set.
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

import app.model.UserProfile;
import io.common.widget.shape.view.ShapedImageView;

public abstract class ShapedItemBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier positions views against the farthest edge of the views it
     * references and draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ShapedImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView hint;

    @Bindable
    public UserProfile mChatItem;

    @Bindable
    public Integer mCount;

    public abstract void setChatItem(@Nullable UserProfile userProfile);

    public abstract void setCount(@Nullable Integer num);

    public ShapedItemBinding(Object obj, View view, int i, Barrier barrier, ImageView imageView, TextView textView, ShapedImageView shapedImageView, ImageView imageView2, TextView textView2) {
        super(obj, view, i);
        this.barrier = barrier;
        this.icon = imageView;
        this.label = textView;
        this.avatar = shapedImageView;
        this.badge = imageView2;
        this.hint = textView2;
    }

    @Nullable
    public Integer getCount() {
        return mCount;
    }

    @Nullable
    public UserProfile getChatItem() {
        return mChatItem;
    }
}
