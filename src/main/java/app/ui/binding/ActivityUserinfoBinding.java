/*
 * Declares the profile screen's binding: final references to its views and its included header,
 * all set once through a positional constructor, plus four bindable values.
 * ActivityUserinfoBindingImpl fills the constructor from its slot array, implements the four
 * setters and reads the stored m fields back in executeBindings. Each setter stores its value,
 * flags a dirty bit and requests a rebind. The getters return those stored fields directly, so
 * they show the last value set even before a rebind pass has run.
 */
package app.ui.binding;

import android.view.View;

/**
 * Base for the profile layout binding. Each view field is set once by the constructor and never
 * reassigned.
 */
public abstract class ActivityUserinfoBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Filled from the slot registered under the background id. No binding expression writes to it.
   */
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

  /**
   * Its visibility is the only binding that depends on both online and followed. It is hidden when
   * either is true.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView avatarEdit;

  /**
   * Made visible only for an offline user when UserManager.isPlayerTypeNonZero() is true.
   */
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RFrameLayout actionContainer;

  /**
   * Receives "ID: " followed by userInfo's numeric id.
   */
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView id;

  /**
   * Shows userInfo's nickName, not the separate nickname variable.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView fansText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView avatarImage;

  /**
   * Shows "· age" on a background colour and icon chosen by UserManager.isSexOneValue(sex). For
   * example, age "25" gives "· 25", and an empty age gives "".
   */
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView editButton;

  /**
   * Shows the label and background colour that OnlineStatus derives from userInfo's activeDate.
   */
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView shareButton;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline firstGuideline;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline secondGuideline;

  @androidx.annotation.NonNull
  public final io.common.widget.shape.view.ShapedImageView more;

  /**
   * This is a nested binding for an included layout, not a View. Its own views are reached through
   * it.
   */
  @androidx.annotation.NonNull
  public final ShapedImagesBinding includedHeader;

  /**
   * Shows userLikeCount as text, for example 7 gives "7".
   */
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView gift;

  /**
   * Gone when the nickname variable is null or empty, and visible otherwise.
   */
  @androidx.annotation.NonNull
  public final android.view.View divider;

  @androidx.annotation.NonNull
  public final android.view.View dividerBottom;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView messageSend;

  /**
   * Visible only while the user is offline. A null online value counts as offline.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView levelIcon;

  /**
   * Set from the nickname variable through the 0x22 group, independently of userInfo.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView nameText;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recentList;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhotos;

  @androidx.annotation.NonNull
  public final android.widget.Space topSpace;

  /**
   * Receives the country name and a flag drawable that FlagDrawables builds from userInfo's
   * countryCode.
   */
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView follow;

  /**
   * Shows userInfo's userSign string.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView followCountText;

  /**
   * Shows userInfo's giftAll count as text.
   */
  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView messageButton;

  /**
   * Visible only when userInfo.isVip() is true. A null userInfo hides it.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView closeIcon;

  @androidx.annotation.NonNull
  public final com.dalvario.vivi.widget.TitleBar titleBar;

  @androidx.annotation.NonNull
  public final android.widget.Space bottomSpace;

  @androidx.annotation.NonNull
  public final android.view.View backgroundView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView videoCall;

  @androidx.annotation.NonNull
  public final android.widget.ImageView bottomMessageSend;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView voiceCall;

  /**
   * Read once per executeBindings pass, and only on the offline branch. When online, the pass
   * treats it as true.
   */
  @androidx.databinding.Bindable
  public java.lang.Boolean mFollowed;

  /**
   * Unboxed with safeUnbox, so a null value behaves as offline.
   */
  @androidx.databinding.Bindable
  public java.lang.Boolean mOnline;

  @androidx.databinding.Bindable
  public java.lang.String mNickname;

  /**
   * A null value leaves every userInfo-derived view at its default: counts "0" and strings null.
   */
  @androidx.databinding.Bindable
  public com.dalvario.vivi.database.model.UserInfo mUserInfo;

  /**
   * Arguments are positional and many share a type, eight RTextView and five ImageView among them.
   * Swapping two of the same type still compiles but binds the fields to the wrong views.
   */
  public ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.common.widget.shape.view.ShapedView shapedView,
      androidx.constraintlayout.widget.Barrier barrierBottom,
      androidx.constraintlayout.widget.Barrier barrierTop,
      android.widget.ImageView avatarEdit, io.common.widget.roundview.RFrameLayout actionContainer,
      io.common.widget.roundview.RTextView id, android.widget.TextView fansText,
      android.widget.ImageView avatarImage, io.common.widget.roundview.RTextView editButton,
      io.common.widget.roundview.RTextView shareButton,
      androidx.constraintlayout.widget.Guideline firstGuideline,
      androidx.constraintlayout.widget.Guideline secondGuideline,
      io.common.widget.shape.view.ShapedImageView more,
      ShapedImagesBinding includedHeader, io.common.widget.roundview.RTextView gift,
      android.view.View divider, android.view.View dividerBottom,
      io.common.widget.roundview.RTextView messageSend,
      androidx.appcompat.widget.AppCompatImageView levelIcon, android.widget.TextView nameText,
      androidx.recyclerview.widget.RecyclerView recentList,
      androidx.recyclerview.widget.RecyclerView rvPhotos, android.widget.Space topSpace,
      io.common.widget.roundview.RTextView follow, android.widget.TextView followCountText,
      io.common.widget.roundview.RTextView messageButton, android.widget.ImageView closeIcon,
      com.dalvario.vivi.widget.TitleBar titleBar, android.widget.Space bottomSpace,
      android.view.View backgroundView, android.widget.ImageView videoCall,
      android.widget.ImageView bottomMessageSend, io.common.widget.roundview.RTextView voiceCall) {
    // The base class receives the binding component, the root view and the observed-field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.shapedView = shapedView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.avatarEdit = avatarEdit;
    this.actionContainer = actionContainer;
    this.id = id;
    this.fansText = fansText;
    this.avatarImage = avatarImage;
    this.editButton = editButton;
    this.shareButton = shareButton;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.more = more;
    // Assignment order here has no effect. Only the parameter order must match what callers pass.
    this.includedHeader = includedHeader;
    this.gift = gift;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.messageSend = messageSend;
    this.levelIcon = levelIcon;
    this.nameText = nameText;
    this.recentList = recentList;
    this.rvPhotos = rvPhotos;
    this.topSpace = topSpace;
    this.follow = follow;
    this.followCountText = followCountText;
    this.messageButton = messageButton;
    this.closeIcon = closeIcon;
    this.titleBar = titleBar;
    this.bottomSpace = bottomSpace;
    this.backgroundView = backgroundView;
    this.videoCall = videoCall;
    this.bottomMessageSend = bottomMessageSend;
    this.voiceCall = voiceCall;
  }

  /**
   * Every setter accepts null, and a null Boolean is not the same as false.
   */
  public abstract void setFollowed(@androidx.annotation.Nullable java.lang.Boolean Followed);

  /**
   * In the subclass a null value unboxes to false, so levelIcon shows and actionContainer depends
   * on isPlayerTypeNonZero().
   */
  public abstract void setOnline(@androidx.annotation.Nullable java.lang.Boolean Online);

  /**
   * Affects only nameText and divider. It never touches the views that show userInfo's nickName.
   */
  public abstract void setNickname(@androidx.annotation.Nullable java.lang.String nickname);

  /**
   * Each call sets bit 0x4 even when the same object is passed again, so every userInfo-derived
   * view is rewritten on the next pass.
   */
  public abstract void setUserInfo(@androidx.annotation.Nullable com.dalvario.vivi.database.model.UserInfo userInfo);

    /**
     * Returns the stored reference as given, so null stays null here although binding unboxes it
     * to false.
     */
    @androidx.annotation.Nullable
    public java.lang.Boolean getFollowed() {
        return mFollowed;
    }

    @androidx.annotation.Nullable
    public java.lang.Boolean getOnline() {
        return mOnline;
    }

    @androidx.annotation.Nullable
    public java.lang.String getNickname() {
        return mNickname;
    }

    @androidx.annotation.Nullable
    public com.dalvario.vivi.database.model.UserInfo getUserInfo() {
        return mUserInfo;
    }
}
