/*
 * Declares the views and bindable data of an item with a button and an icon. Subclasses pass the
 * views in and implement the two setters that fill enabled and friendItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Gift;
import io.common.widget.roundview.RTextView;

public abstract class FriendItemBinding extends ViewDataBinding {
    @NonNull
    public final RTextView button;

    @NonNull
    public final ImageView icon;

    @Bindable
    public Boolean enabled;

    @Bindable
    public Gift friendItem;

    public abstract void setEnabled(@Nullable Boolean bool);

    public abstract void setFriendItem(@Nullable Gift gift);

    public FriendItemBinding(Object obj, View view, int i, RTextView rTextView, ImageView imageView) {
        super(obj, view, i);
        this.button = rTextView;
        this.icon = imageView;
    }
}
