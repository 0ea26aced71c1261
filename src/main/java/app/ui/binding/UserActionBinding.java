/*
 * Holds a confirm button and a content layout plus three bindable values: a MatchFilter config, a
 * Boolean selected flag and a User. Their setters are abstract, so a subclass decides how each
 * value reaches the fields and views.
 */
package app.ui.binding;

import android.view.View;

public abstract class UserActionBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView confirmButton;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout contentLayout;

  @androidx.databinding.Bindable
  public app.model.MatchFilter mConfig;

  /**
   * A boxed Boolean can be null as well as true or false, so code reading it must handle null
   * before unboxing.
   */
  @androidx.databinding.Bindable
  public java.lang.Boolean mSelected;

  @androidx.databinding.Bindable
  public com.dalvario.vivi.user.User mUser;

  public UserActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.common.widget.roundview.RTextView confirmButton,
      android.widget.LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
  }

  public abstract void setConfig(@androidx.annotation.Nullable app.model.MatchFilter config);

  public abstract void setSelected(@androidx.annotation.Nullable java.lang.Boolean selected);

  public abstract void setUser(@androidx.annotation.Nullable com.dalvario.vivi.user.User User);
}
