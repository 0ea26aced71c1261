/*
 * Holds the views of a comment input bar: an emoji-capable text field, emoticon, image, send,
 * clear and more icons, a translate check box, an avatar icon and their frame container. It
 * declares no bindable variables, so subclasses only pass in the inflated views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fennetec.emoji.EmojiEditText;

import io.common.widget.roundview.RCheckBox;

public abstract class EditCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emoticonToggle;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RCheckBox translate;

  @NonNull
  public final EmojiEditText content;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Parameters run content, emoticonToggle, imageIcon, container, sendIcon, clearIcon, translate,
   * moreIcon, avatarIcon, which is not the field order, so callers must pass views in this
   * sequence.
   */
  public EditCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText content, ImageView emoticonToggle, ImageView imageIcon, FrameLayout container,
      ImageView sendIcon, ImageView clearIcon, RCheckBox translate, ImageView moreIcon,
      ImageView avatarIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoticonToggle = emoticonToggle;
    this.avatarIcon = avatarIcon;
    this.container = container;
    this.translate = translate;
    this.content = content;
    this.sendIcon = sendIcon;
    this.imageIcon = imageIcon;
    this.moreIcon = moreIcon;
    this.clearIcon = clearIcon;
  }
}
