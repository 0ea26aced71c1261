/*
 * Abstract binding holder for a user header layout. It holds six views assigned once by the
 * constructor and two bindable variables, mState and mUser, which are read through getters. Both
 * are set through the abstract setState and setUser, which leaves marking dirty and scheduling a
 * rebind to the subclass.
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

public abstract class UserHeaderBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ShapedImageView avatar;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @Bindable
    public Integer mState;
    @Bindable
    public Friend mUser;

    /**
     * Subclasses pass views by position in this order: barrier, nameText, avatar, badge, subtitle,
     * icon. The last two are in the reverse of their field order.
     */
    public UserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
                             TextView nameText, ShapedImageView avatar, ImageView badge, TextView subtitle, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.nameText = nameText;
        this.avatar = avatar;
        this.badge = badge;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public abstract void setState(@Nullable Integer state);

    public abstract void setUser(@Nullable Friend user);


    /**
     * Returns the last stored state, or null before any set.
     */
    @Nullable
    public Integer getState() {
        return mState;
    }

    @Nullable
    public Friend getUser() {
        return mUser;
    }
}
