/*
 * Base type for an edit form with a label, a hint, an EditText field and a title bar, plus a
 * bindable title string. Subclasses supply the views and implement setTitleText to bind the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.widget.TitleBar;

public abstract class BaseEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText sign;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Title text that setTitleText stores for binding; may be null.
   */
  @Bindable
  public String mTitleText;

  public BaseEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView hintText, EditText sign, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.hintText = hintText;
    this.sign = sign;
    this.titleBar = titleBar;
  }

  public abstract void setTitleText(@Nullable String title);
}
