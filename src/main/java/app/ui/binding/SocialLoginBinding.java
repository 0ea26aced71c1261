/*
 * Holds the views of a social login layout (a logo and two sign-in icons with their labels) plus
 * two bindable values, a text and a click listener. Subclasses implement both setters, and this
 * class only declares the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SocialLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView facebook;

  @NonNull
  public final TextView facebookText;

  @NonNull
  public final ImageView google;

  @NonNull
  public final TextView googleText;

  @NonNull
  public final ImageView logo;

  @Bindable
  public CharSequence mText;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Parameters run facebook, google, googleText, logo, facebookText, which differs from the field
   * order, so subclasses must pass views in that sequence.
   */
  public SocialLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView facebook, ImageView google, TextView googleText, ImageView logo,
      TextView facebookText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebook = facebook;
    this.google = google;
    this.googleText = googleText;
    this.logo = logo;
    this.facebookText = facebookText;
  }

  public abstract void setText(@Nullable CharSequence text);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
