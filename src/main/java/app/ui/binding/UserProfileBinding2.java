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

/**
 * Holds the profile views plus two bindable variables, isVip and userInfo.
 */
public abstract class UserProfileBinding2 extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final TextView nameTv;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  public Boolean mIsVip;

  @Bindable
  public UserInfo mUserInfo;

  /**
   * The parameter order differs from the field order: container, bgIv, avatarIv, genderIv, nameTv,
   * levelIv.
   */
  public UserProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView bgIv, CircleImageView avatarIv, ImageView genderIv,
      TextView nameTv, ImageView levelIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.container = container;
    this.genderIv = genderIv;
    this.levelIv = levelIv;
    this.nameTv = nameTv;
  }

  public abstract void setIsVip(@Nullable Boolean isVip);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
