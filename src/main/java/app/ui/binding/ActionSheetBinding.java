/*
 * Holds the views of an action sheet layout (a rounded container with a title, content, hint,
 * close icon, confirm button and two dividers) plus one bindable menu item of type
 * AppConfig.TimeGift. A concrete subclass inflates the layout and passes each view to the
 * constructor. The subclass also implements setMenuItem to refresh the views, while getMenuItem
 * only reads back the stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.AppConfig;

import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class ActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RLinearLayout container;

  @NonNull
  public final View topDivider;

  /**
   * Stays null until setMenuItem stores a value, and getMenuItem returns exactly this field.
   */
  @Bindable
  public AppConfig.TimeGift mMenuItem;

  /**
   * The parameter order differs from the field order: closeIcon, container, topDivider,
   * bottomDivider, confirmButton, content, contentTitle, hintText. Subclasses must match this sequence.
   */
  public ActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, RLinearLayout container, View topDivider, View bottomDivider,
      RTextView confirmButton, TextView content, TextView contentTitle, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.container = container;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.confirmButton = confirmButton;
    this.content = content;
    this.contentTitle = contentTitle;
    this.hintText = hintText;
  }

  /**
   * Implementations must assign mMenuItem, because getMenuItem reads that field and nothing else;
   * a null item is accepted.
   */
  public abstract void setMenuItem(@Nullable AppConfig.TimeGift menuItem);

    @Nullable
    public AppConfig.TimeGift getMenuItem() {
        return mMenuItem;
    }
}
