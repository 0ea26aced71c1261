package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FriendCount;

import com.dalvario.vivi.user.User;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedLinearLayout;

/**
 * Binding for the profile layout. Header and user are the only bindable values and either may be
 * null.
 */
public abstract class UserProfileBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView background;
    @NonNull
    public final ShapedLinearLayout followLayout;
    @NonNull
    public final ShapedLinearLayout fansLayout;
    @NonNull
    public final ShapedLinearLayout likeLayout;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ShapedImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView idText;
    @NonNull
    public final Space spacer;
    @NonNull
    public final RTextView editButton;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final RTextView followButton;

    @NonNull
    public final ImageView badgeIcon;
    @Bindable
    public FriendCount header;
    @Bindable
    public User user;

    /**
     * Seventeen views arrive in this exact order and are stored one to one below. A subclass that
     * passes them by slot index must follow this sequence, or a cast will fail or the wrong view
     * will be stored.
     */
    public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
                              ImageView background,
                              ShapedLinearLayout followLayout, ShapedLinearLayout fansLayout,
                              ShapedLinearLayout likeLayout, Guideline guidelineStart, Guideline guidelineEnd,
                              ShapedImageView avatar, TextView nameText, ImageView genderIcon, TextView idText,
                              Space spacer, RTextView editButton, RecyclerView tagList, TextView bioText,
                              RTextView followButton, ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.background = background;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.likeLayout = likeLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.avatar = avatar;
        this.nameText = nameText;
        this.genderIcon = genderIcon;
        this.idText = idText;
        this.spacer = spacer;
        this.editButton = editButton;
        this.tagList = tagList;
        this.bioText = bioText;
        this.followButton = followButton;
        this.badgeIcon = badgeIcon;
    }

    /**
     * A null header is accepted. The subclass chooses how the count views react to it.
     */
    public abstract void setHeader(@Nullable FriendCount header);

    /**
     * A null user is accepted. The subclass decides what the name, id and bio views show then.
     */
    public abstract void setUser(@Nullable User user);

}
