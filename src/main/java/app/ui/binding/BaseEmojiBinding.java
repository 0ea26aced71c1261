/*
 * Base type that holds a single emoji image view supplied by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fennetec.emoji.EmojiImageView;

public abstract class BaseEmojiBinding extends ViewDataBinding {
  @NonNull
  public final EmojiImageView emojiImage;

  public BaseEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiImageView emojiImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiImage = emojiImage;
  }
}
