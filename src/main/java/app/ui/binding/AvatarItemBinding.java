/*
 * Declares the view fields of a friend-request row and a slot for the bound request. A concrete
 * subclass finds the seven views and passes them to the constructor, which stores each one in a
 * final field. mItem starts null, and getItem returns whatever the subclass's setItem has put
 * there.
 */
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
 * Holds the views of a row showing one FriendRequest: avatar, nick name, status text, time, and the
 * accept and reject buttons. Subclasses implement setItem, and the item is declared nullable.
 */
public abstract class AvatarItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView rejectButton;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ShapedImageView avatarView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView acceptButton;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView timeView;

    /** Bindable fields */
    @Bindable
    public app.model.FriendRequest mItem;

    /**
     * The first parameter, whatever its name, lands in the first ViewDataBinding argument, the
     * slot where the concrete bindings pass their DataBindingComponent. The int that follows is
     * the count of observed fields.
     */
    public AvatarItemBinding(Object localFieldCount, View root, int _localFieldCount
        ,ImageView rejectButton
        ,Barrier barrier
        ,ShapedImageView avatarView
        ,TextView nameView
        ,ImageView acceptButton
        ,TextView statusView
        ,TextView timeView) {
        super(localFieldCount, root, _localFieldCount);
        this.rejectButton = rejectButton;
        this.barrier = barrier;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.acceptButton = acceptButton;
        this.statusView = statusView;
        this.timeView = timeView;
    }

    /**
     * Abstract, so storing the request and refreshing the row both happen in the subclass.
     */
    public abstract void setItem(@Nullable app.model.FriendRequest item);


    @Nullable
    public app.model.FriendRequest getItem() {
        return mItem;
    }
}
