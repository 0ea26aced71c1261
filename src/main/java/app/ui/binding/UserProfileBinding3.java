package app.ui.binding;

import android.view.View;

/**
 * Base for the profile layout binding. Each view field is set once by the constructor and never
 * reassigned.
 */
public abstract class UserProfileBinding3 extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final io.common.widget.shape.view.ShapedView shapedView;

  /**
   * Barriers and guidelines draw nothing. They only position other views inside the constraint
   * layout.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier barrierBottom;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier barrierTop;

  @androidx.annotation.NonNull
  public final android.widget.ImageView avatarEdit;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RFrameLayout roundFrame;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView chatButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView fansText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView avatarImage;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView editButton;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView roundText;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline firstGuideline;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline secondGuideline;

  @androidx.annotation.NonNull
  public final io.common.widget.shape.view.ShapedImageView shapedImage;

  /**
   * This is a nested binding for an included layout, not a View. Its own views are reached through
   * it.
   */
  @androidx.annotation.NonNull
  public final ProfileIncludeBinding includedLayout;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView labelText;

  @androidx.annotation.NonNull
  public final android.view.View divider;

  @androidx.annotation.NonNull
  public final android.view.View dividerBottom;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView tagText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView levelIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView nameText;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView topList;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView bottomList;

  @androidx.annotation.NonNull
  public final android.widget.Space topSpace;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView infoText;

  @androidx.annotation.NonNull
  public final android.widget.TextView descText;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView statusText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView closeIcon;

  @androidx.annotation.NonNull
  public final com.dalvario.vivi.widget.TitleBar titleBar;

  @androidx.annotation.NonNull
  public final android.widget.Space bottomSpace;

  @androidx.annotation.NonNull
  public final android.view.View backgroundView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView coverImage;

  @androidx.annotation.NonNull
  public final android.widget.ImageView badgeIcon;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView bottomButton;

  @androidx.databinding.Bindable
  public java.lang.Boolean mFollowed;

  @androidx.databinding.Bindable
  public java.lang.Boolean mOnline;

  @androidx.databinding.Bindable
  public java.lang.String mNickname;

  @androidx.databinding.Bindable
  public com.dalvario.vivi.database.model.UserInfo mUserInfo;

  /**
   * Arguments are positional and many share a type, eight RTextView and five ImageView among them.
   * Swapping two of the same type still compiles but binds the fields to the wrong views.
   */
  public UserProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      io.common.widget.shape.view.ShapedView shapedView,
      androidx.constraintlayout.widget.Barrier barrierBottom,
      androidx.constraintlayout.widget.Barrier barrierTop,
      android.widget.ImageView avatarEdit, io.common.widget.roundview.RFrameLayout roundFrame,
      io.common.widget.roundview.RTextView chatButton, android.widget.TextView fansText,
      android.widget.ImageView avatarImage, io.common.widget.roundview.RTextView editButton,
      io.common.widget.roundview.RTextView roundText,
      androidx.constraintlayout.widget.Guideline firstGuideline,
      androidx.constraintlayout.widget.Guideline secondGuideline,
      io.common.widget.shape.view.ShapedImageView shapedImage,
      ProfileIncludeBinding includedLayout, io.common.widget.roundview.RTextView labelText,
      android.view.View divider, android.view.View dividerBottom,
      io.common.widget.roundview.RTextView tagText,
      androidx.appcompat.widget.AppCompatImageView levelIcon, android.widget.TextView nameText,
      androidx.recyclerview.widget.RecyclerView topList,
      androidx.recyclerview.widget.RecyclerView bottomList, android.widget.Space topSpace,
      io.common.widget.roundview.RTextView infoText, android.widget.TextView descText,
      io.common.widget.roundview.RTextView statusText, android.widget.ImageView closeIcon,
      com.dalvario.vivi.widget.TitleBar titleBar, android.widget.Space bottomSpace,
      android.view.View backgroundView, android.widget.ImageView coverImage,
      android.widget.ImageView badgeIcon, io.common.widget.roundview.RTextView bottomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapedView = shapedView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.avatarEdit = avatarEdit;
    this.roundFrame = roundFrame;
    this.chatButton = chatButton;
    this.fansText = fansText;
    this.avatarImage = avatarImage;
    this.editButton = editButton;
    this.roundText = roundText;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.shapedImage = shapedImage;
    // Assignment order here has no effect. Only the parameter order must match what callers pass.
    this.includedLayout = includedLayout;
    this.labelText = labelText;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.tagText = tagText;
    this.levelIcon = levelIcon;
    this.nameText = nameText;
    this.topList = topList;
    this.bottomList = bottomList;
    this.topSpace = topSpace;
    this.infoText = infoText;
    this.descText = descText;
    this.statusText = statusText;
    this.closeIcon = closeIcon;
    this.titleBar = titleBar;
    this.bottomSpace = bottomSpace;
    this.backgroundView = backgroundView;
    this.coverImage = coverImage;
    this.badgeIcon = badgeIcon;
    this.bottomButton = bottomButton;
  }

  /**
   * Every setter accepts null, and a null Boolean is not the same as false.
   */
  public abstract void setFollowed(@androidx.annotation.Nullable java.lang.Boolean Followed);

  public abstract void setOnline(@androidx.annotation.Nullable java.lang.Boolean Online);

  public abstract void setNickname(@androidx.annotation.Nullable java.lang.String nickname);

  public abstract void setUserInfo(@androidx.annotation.Nullable com.dalvario.vivi.database.model.UserInfo userInfo);
}
