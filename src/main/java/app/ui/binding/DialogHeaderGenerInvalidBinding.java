/*
 * Abstract binding for a dialog header layout that holds seven views: three text views, two image
 * views, a shaped text view and a plain view. It declares no bound variables, and a subclass
 * supplies the views it has already found. The constructor hands the root to ViewDataBinding, then
 * stores each view once in a final field.
 */
package app.ui.binding;

import android.view.View;

public abstract class DialogHeaderGenerInvalidBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final android.widget.ImageView arrowIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView coverIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView priceText;

  @androidx.annotation.NonNull
  public final android.view.View shadowView;

  @androidx.annotation.NonNull
  public final io.common.widget.shape.view.ShapedTextView tagText;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  /**
   * Parameter order differs from field order: priceText comes before coverIcon here. With three
   * TextView and two ImageView arguments, a swap still compiles but binds the wrong view.
   */
  public DialogHeaderGenerInvalidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView arrowIcon, android.widget.TextView priceText,
      android.widget.ImageView coverIcon, android.view.View shadowView,
      io.common.widget.shape.view.ShapedTextView tagText, android.widget.TextView subtitleText,
      android.widget.TextView titleText) {
    // Every field below is final, so each must be assigned exactly once in this constructor, after
    // the superclass call.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.coverIcon = coverIcon;
    this.priceText = priceText;
    this.shadowView = shadowView;
    this.tagText = tagText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
