/*
 * Holds a count text and an icon view for one GiftCount item. The item field is bindable, but this
 * class declares no setter for it, so a subclass supplies one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.GiftCount;

public abstract class BadgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconView;

  @Bindable
  public GiftCount mItem;

  public BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.iconView = iconView;
  }
}
