/*
 * Holds the views of a community video entry: player container, nick name, recommendation list,
 * action, avatar, cover, report and share buttons. It also holds a slot for the bound VideoItem. A
 * subclass supplies the views through the constructor and implements setItem. getItem only reads
 * mItem back, which is null until a subclass stores an item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import io.common.widget.shape.view.ShapedImageView;

public abstract class CommunityListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final TextView nickNameView;
    @NonNull
    public final RecyclerView recommendList;
    @NonNull
    public final Space space;
    @NonNull
    public final ImageView actionView;
    @NonNull
    public final ShapedImageView avatarView;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ImageView reportButton;
    @NonNull
    public final ImageView shareButton;

    /** Bindable fields */
    @Bindable
    public app.model.VideoItem mItem;

    /**
     * The first argument is handed to ViewDataBinding unchanged as its first parameter, and
     * _localFieldCount as its observed-field count. The nine views are stored in the order given.
     */
    public CommunityListBinding(Object localFieldCount, View root, int _localFieldCount
        ,FrameLayout playerContainer
        ,TextView nickNameView
        ,RecyclerView recommendList
        ,Space space
        ,ImageView actionView
        ,ShapedImageView avatarView
        ,ImageView cover
        ,ImageView reportButton
        ,ImageView shareButton) {
        super(localFieldCount, root, _localFieldCount);
        this.playerContainer = playerContainer;
        this.nickNameView = nickNameView;
        this.recommendList = recommendList;
        this.space = space;
        this.actionView = actionView;
        this.avatarView = avatarView;
        this.cover = cover;
        this.reportButton = reportButton;
        this.shareButton = shareButton;
    }

    /**
     * Abstract: the subclass decides which views the item drives and when they are refreshed.
     */
    public abstract void setItem(@Nullable app.model.VideoItem item);


    /**
     * Returns the field directly, so it reflects the last stored item and is null before any item
     * is set.
     */
    @Nullable
    public app.model.VideoItem getItem() {
        return mItem;
    }
}
