/*
 * Holds the header views of a conversation screen, with avatar, badge, gender and level icons and
 * a name text inside a frame, together with two bindable values: a user record and a VIP flag. A
 * subclass implements both setters to push these values into the views, while the getters only
 * return the stored fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.database.model.UserInfo;

import io.common.widget.CircleImageView;

public abstract class ActivityConversationBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView nameText;

  /**
   * Boxed, so it stays null until setIsVip runs, and getIsVip then returns null rather than false.
   */
  @Bindable
  public Boolean mIsVip;

  @Bindable
  public UserInfo mUserInfo;

  /**
   * Parameters run container, badgeIcon, avatarView, genderIcon, nameText, levelIcon, which is not
   * the field order, so subclasses must pass views in this sequence.
   */
  public ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView badgeIcon, CircleImageView avatarView, ImageView genderIcon,
      TextView nameText, ImageView levelIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeIcon = badgeIcon;
    this.container = container;
    this.genderIcon = genderIcon;
    this.levelIcon = levelIcon;
    this.nameText = nameText;
  }

  public abstract void setIsVip(@Nullable Boolean isVip);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @Nullable
    public Boolean getIsVip() {
        return mIsVip;
    }
}
