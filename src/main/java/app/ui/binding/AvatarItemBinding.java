package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;

import io.common.widget.shape.view.ShapedImageView;

/**
 * Holds the views of a row showing one FriendRequest: avatar, nick name, status icon and text,
 * time, and an edit button. Subclasses implement setItem, and the item is declared nullable.
 */
public abstract class AvatarItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView edit;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ShapedImageView avatar;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView time;

    /** Bindable fields */
    @Bindable
    public app.model.FriendRequest item;

    public AvatarItemBinding(Object localFieldCount, View root, int _localFieldCount
        ,ImageView edit
        ,Barrier barrier
        ,ShapedImageView avatar
        ,TextView nickName
        ,ImageView statusIcon
        ,TextView statusText
        ,TextView time) {
        super(localFieldCount, root, _localFieldCount);
        this.edit = edit;
        this.barrier = barrier;
        this.avatar = avatar;
        this.nickName = nickName;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.time = time;
    }

    public abstract void setItem(@Nullable app.model.FriendRequest item);

}
