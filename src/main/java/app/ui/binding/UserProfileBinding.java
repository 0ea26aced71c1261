/*
 * Abstract binding holder for a user profile screen. The constructor fixes seventeen views as
 * final fields, among them two guidelines, a barrier, a spacer and a RecyclerView. Two bindable
 * variables, a FriendCount and a User, sit in public fields read through getCount and getUser.
 * Writes go through the abstract setCount and setUser, so a subclass decides how a change marks
 * the binding dirty and requests a rebind.
 */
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

public abstract class UserProfileBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView edit;
    @NonNull
    public final ShapedLinearLayout fans;
    @NonNull
    public final ShapedLinearLayout follows;
    @NonNull
    public final ShapedLinearLayout friends;

    /**
     * Guidelines, like the barrier and the spacer, are held only as view references; nothing in
     * this class reads them.
     */
    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ShapedImageView header;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView setting;
    @NonNull
    public final TextView sign;
    @NonNull
    public final Space spacer;
    @NonNull
    public final RTextView store;
    @NonNull
    public final RecyclerView video;
    @NonNull
    public final TextView videoTitle;
    @NonNull
    public final RTextView vip;

    @NonNull
    public final ImageView badgeIcon;
    /**
     * Public and mutable, so assigning mCount directly bypasses setCount and whatever that setter
     * does.
     */
    @Bindable
    public FriendCount mCount;
    @Bindable
    public User mUser;

    /**
     * Subclasses must pass views in exactly this order. Several parameters share a type (three
     * ImageViews, three TextViews, three ShapedLinearLayouts, two Guidelines and two RTextViews),
     * so a swapped argument still compiles.
     */
    public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
                              ImageView edit,
                              ShapedLinearLayout fans, ShapedLinearLayout follows,
                              ShapedLinearLayout friends, Guideline guidelineStart, Guideline guidelineEnd,
                              ShapedImageView header, TextView nameText, ImageView setting, TextView sign,
                              Space spacer, RTextView store, RecyclerView video, TextView videoTitle,
                              RTextView vip, ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.edit = edit;
        this.fans = fans;
        this.follows = follows;
        this.friends = friends;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.header = header;
        this.nameText = nameText;
        this.setting = setting;
        this.sign = sign;
        this.spacer = spacer;
        this.store = store;
        this.video = video;
        this.videoTitle = videoTitle;
        this.vip = vip;
        this.badgeIcon = badgeIcon;
    }

    public abstract void setCount(@Nullable FriendCount count);

    public abstract void setUser(@Nullable User user);


    @Nullable
    public FriendCount getCount() {
        return mCount;
    }

    @Nullable
    public User getUser() {
        return mUser;
    }
}
