package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Caller;

import com.dalvario.vivi.widget.progress.MatchDownView;
import com.dalvario.vivi.widget.progress.MatchProgressView;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedConstraintLayout;
import io.common.widget.shape.view.ShapedImageView;

 /**
  * Base binding for a layout whose views are fixed at construction and whose bound variables are
  * set through the abstract setters.
  */
 public abstract class ContentBinding extends ViewDataBinding {

     /**
      * Every view field is final and non-null, so each view must exist in every layout variant
      * that uses this binding.
      */
     @NonNull
     public final Space spacer;

     @NonNull
     public final FrameLayout frameContainer;

     @NonNull
     public final ImageView iconImage;

     @NonNull
     public final Guideline guidelineStart;

     @NonNull
     public final RCheckBox checkBox;

     @NonNull
     public final ImageView arrowImage;

     @NonNull
     public final View dividerView;

     @NonNull
     public final ImageView closeImage;

     @NonNull
     public final ImageView moreImage;

     @NonNull
     public final RTextView actionButton;

     @NonNull
     public final ShapedImageView coverImage;

     @NonNull
     public final TextView nameText;

     @NonNull
     public final TextView timeText;

     @NonNull
     public final ImageView badgeImage;

     @NonNull
     public final ImageView shareImage;

     @NonNull
     public final TextView countText;

     @NonNull
     public final MatchDownView downloadProgress;

     @NonNull
     public final Guideline guidelineEnd;

     @NonNull
     public final ImageView playImage;

     @NonNull
     public final ImageView pauseImage;

     @NonNull
     public final RTextView followButton;

     @NonNull
     public final ImageView likeImage;

     @NonNull
     public final View shadowView;

     @NonNull
     public final ImageView searchImage;

     @NonNull
     public final RTextView sendButton;

     @NonNull
     public final RLinearLayout actionBar;

     @NonNull
     public final TextureView videoView;

     @NonNull
     public final RFrameLayout cardContainer;

     @NonNull
     public final RTextView cancelButton;

     @NonNull
     public final RTextView confirmButton;

     @NonNull
     public final RecyclerView recyclerList;

     @NonNull
     public final MatchProgressView uploadProgress;

     @NonNull
     public final ImageView emojiImage;

     @NonNull
     public final FrameLayout bottomContainer;

     @NonNull
     public final RTextView replyButton;

     @NonNull
     public final ImageView avatarImage;

     @NonNull
     public final ShapedConstraintLayout headerLayout;

     @NonNull
     public final ImageView backImage;

     @NonNull
     public final TextureView previewView;

     @NonNull
     public final FrameLayout overlayContainer;

     @NonNull
     public final StateBarView statusBar;

     @NonNull
     public final FrameLayout rootContainer;

     /**
      * Variables are nullable wrappers, so null is a third state alongside true and false, and a
      * String may be null. Each field is written through its abstract setter.
      */
     @Bindable
     @Nullable
     public Boolean selected;

     @Bindable
     @Nullable
     public Caller userInfo;

     @Bindable
     @Nullable
     public String subtitle;

     @Bindable
     @Nullable
     public Boolean enabled;

     @Bindable
     @Nullable
     public Boolean checked;

     @Bindable
     @Nullable
     public Boolean loading;

     @Bindable
     @Nullable
     public Boolean editable;

     @Bindable
     @Nullable
     public String title;

     @Bindable
     @Nullable
     public Boolean visible;

     @Bindable
     @Nullable
     public Boolean expanded;

    /**
     * Arguments are positional. Callers must pass the views in exactly this order, because views
     * of the same type can be swapped silently. Examples are the many ImageViews, the RTextViews,
     * guidelineStart and guidelineEnd, and videoView and previewView. The localFieldCount argument
     * is passed unchanged to ViewDataBinding.
     */
    public ContentBinding(final Object bindingComponent, final View root, final int localFieldCount,
         final Space spacer, final FrameLayout frameContainer, final ImageView iconImage,
         final Guideline guidelineStart, final RCheckBox checkBox, final ImageView arrowImage,
         final View dividerView, final ImageView closeImage, final ImageView moreImage,
         final RTextView actionButton, final ShapedImageView coverImage, final TextView nameText,
         final TextView timeText, final ImageView badgeImage, final ImageView shareImage,
         final TextView countText, final MatchDownView downloadProgress, final Guideline guidelineEnd,
         final ImageView playImage, final ImageView pauseImage, final RTextView followButton,
         final ImageView likeImage, final View shadowView, final ImageView searchImage,
         final RTextView sendButton, final RLinearLayout actionBar, final TextureView videoView,
         final RFrameLayout cardContainer, final RTextView cancelButton, final RTextView confirmButton,
         final RecyclerView recyclerList, final MatchProgressView uploadProgress,
         final ImageView emojiImage, final FrameLayout bottomContainer, final RTextView replyButton,
         final ImageView avatarImage, final ShapedConstraintLayout headerLayout,
         final ImageView backImage, final TextureView previewView,
         final FrameLayout overlayContainer, final StateBarView statusBar,
         final FrameLayout rootContainer) {
        super(bindingComponent, root, localFieldCount);
        this.spacer = spacer;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.guidelineStart = guidelineStart;
        this.checkBox = checkBox;
        this.arrowImage = arrowImage;
        this.dividerView = dividerView;
        this.closeImage = closeImage;
        this.moreImage = moreImage;
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.badgeImage = badgeImage;
        this.shareImage = shareImage;
        this.countText = countText;
        this.downloadProgress = downloadProgress;
        this.guidelineEnd = guidelineEnd;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        this.followButton = followButton;
        this.likeImage = likeImage;
        this.shadowView = shadowView;
        this.searchImage = searchImage;
        this.sendButton = sendButton;
        this.actionBar = actionBar;
        this.videoView = videoView;
        this.cardContainer = cardContainer;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.recyclerList = recyclerList;
        this.uploadProgress = uploadProgress;
        this.emojiImage = emojiImage;
        this.bottomContainer = bottomContainer;
        this.replyButton = replyButton;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.backImage = backImage;
        this.previewView = previewView;
        this.overlayContainer = overlayContainer;
        this.statusBar = statusBar;
        this.rootContainer = rootContainer;
    }

    /**
     * Subclasses store the value and update the views that depend on it.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    /**
     * Only selected has a getter here. The other variables are read from their fields.
     */
    @Nullable
    public Boolean getSelected() {
         return selected;
     }

    public abstract void setUserInfo(@Nullable Caller userInfo);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setTitle(@Nullable String title);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setExpanded(@Nullable Boolean expanded);
}
