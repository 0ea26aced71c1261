/*
 * Holds the image view of a photo list item and a bindable Photo, which subclasses store through
 * setPhoto and getPhoto returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import io.library.picture.models.album.entity.Photo;

public abstract class PhotoItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final io.common.widget.roundview.RImageView image;
  @Bindable
  public Photo mPhoto;

  public PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.common.widget.roundview.RImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setPhoto(@Nullable Photo photo);

    @Nullable
    public Photo getPhoto() {
        return mPhoto;
    }
}
