/*
 * Holds the avatar, nickname text view and spacer of a call-chat list item, plus a bindable
 * nickname string that subclasses store through setNickName and that getNickName returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class AdapterCallChatItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final io.common.widget.CircleImageView avatar;
  @NonNull
  public final com.fennetec.emoji.EmojiTextView nickNameView;
  @NonNull
  public final android.widget.Space spacer;
  @Bindable
  public String mNickName;

  /**
   * The parameter order differs from the field order, with nickNameView before avatar, so callers
   * must follow this signature.
   */
  public AdapterCallChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.fennetec.emoji.EmojiTextView nickNameView, io.common.widget.CircleImageView avatar,
      android.widget.Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nickNameView = nickNameView;
    this.avatar = avatar;
    this.spacer = spacer;
  }

  public abstract void setNickName(@Nullable String nickName);

    @Nullable
    public String getNickName() {
        return mNickName;
    }
}
