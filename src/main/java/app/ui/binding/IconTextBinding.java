/*
 * Holds a row layout's left and right icons and its title, subtitle and value text views as final
 * references assigned once by the constructor; no data is bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final TextView valueText;
  /**
   * Arguments must follow this parameter order, which interleaves text views and icons.
   */
  public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView leftIcon, TextView subtitleText, ImageView rightIcon,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.subtitleText = subtitleText;
    this.rightIcon = rightIcon;
    this.valueText = valueText;
  }
}
