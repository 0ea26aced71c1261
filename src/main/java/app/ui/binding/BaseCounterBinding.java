/*
 * Base type for a layout with a root ConstraintLayout and three text views, bound to a Transaction
 * and an Integer count. Subclasses pass in the views and implement the two setters that fill the
 * bindable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Transaction;

public abstract class BaseCounterBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  public Transaction userInfo;

  @Bindable
  public Integer count;

  public BaseCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Integer rather than int, so a null count can be passed.
   */
  public abstract void setCount(@Nullable Integer count);

  public abstract void setUserInfo(@Nullable Transaction user);
}
