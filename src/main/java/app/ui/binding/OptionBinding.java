/*
 * Declares no views, only a bindable Charge field and its abstract setter. A subclass therefore
 * owns both its layout's views and the way the model reaches them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Charge;

public abstract class OptionBinding extends ViewDataBinding {
  @Bindable
  public Charge mInfoModel;

  public OptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfoModel(@Nullable Charge infoModel);
}
