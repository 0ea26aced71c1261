package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fennetec.emoji.EmojiEditText;

import io.common.widget.roundview.RCheckBox;

/**
 * Holds views only and has no bindable variables.
 */
public abstract class EditCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView arrowMore;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RCheckBox followAuthor;

  @NonNull
  public final EmojiEditText inputEdit;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final ImageView toLogin;

  @NonNull
  public final ImageView topImage;

  /**
   * The parameter order differs from the field order: inputEdit, addImage, sendImage, container,
   * sendIcon, topImage, followAuthor, toLogin, arrowMore. Subclasses must pass the views in this
   * sequence.
   */
  public EditCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText inputEdit, ImageView addImage, ImageView sendImage, FrameLayout container,
      ImageView sendIcon, ImageView topImage, RCheckBox followAuthor, ImageView toLogin,
      ImageView arrowMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.arrowMore = arrowMore;
    this.container = container;
    this.followAuthor = followAuthor;
    this.inputEdit = inputEdit;
    this.sendIcon = sendIcon;
    this.sendImage = sendImage;
    this.toLogin = toLogin;
    this.topImage = topImage;
  }
}
