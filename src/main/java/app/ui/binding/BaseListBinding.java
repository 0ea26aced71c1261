/*
 * Base type for a list layout with an empty-state text, a RecyclerView and a footer text, plus a
 * bindable Boolean flag. Subclasses supply the views and implement setChecked to bind the flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footerText;

  /**
   * Boxed Boolean, so null is a third state alongside true and false.
   */
  @Bindable
  public Boolean checked;

  public BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView list, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.list = list;
    this.footerText = footerText;
  }

  public abstract void setChecked(@Nullable Boolean checked);
}
