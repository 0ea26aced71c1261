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

/**
 * Holds the views of an entry showing one VideoItem: a container, a thumbnail, text content, a
 * status icon, a vip icon and a nested list. Subclasses implement setItem, and the item may be
 * null.
 */
public abstract class CommunityListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView content;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Space space;
    @NonNull
    public final ImageView status;
    @NonNull
    public final ShapedImageView thumb;
    @NonNull
    public final ImageView vip;

    /** Bindable fields */
    @Bindable
    public app.model.VideoItem item;

    public CommunityListBinding(Object localFieldCount, View root, int _localFieldCount
        ,FrameLayout container
        ,TextView content
        ,RecyclerView list
        ,Space space
        ,ImageView status
        ,ShapedImageView thumb
        ,ImageView vip) {
        super(localFieldCount, root, _localFieldCount);
        this.container = container;
        this.content = content;
        this.list = list;
        this.space = space;
        this.status = status;
        this.thumb = thumb;
        this.vip = vip;
    }

    public abstract void setItem(@Nullable app.model.VideoItem item);

}
