/*
 * Gives typed access to a photo item's rounded image view and a bindable title string; how a new
 * title reaches the view is left to a subclass through setTitle.
 */
package app.ui.binding;

import android.view.View;

public abstract class AdapterUserinfoPhotoBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RImageView photoView;

  @androidx.databinding.Bindable
  public java.lang.String title;

  public AdapterUserinfoPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.common.widget.roundview.RImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  public abstract void setTitle(@androidx.annotation.Nullable java.lang.String title);
}
