/*
 * Abstract data-binding base for a layout that combines two TextureViews, a message RecyclerView,
 * progress widgets, buttons and containers. It stores forty-two view references passed to the
 * constructor and ten nullable bindable variables. Each variable has an abstract setter that a
 * subclass implements and a concrete getter that returns the backing field. Values therefore flow
 * in through the setters and are read back without touching any view. Nothing here inflates, finds
 * or configures views.
 */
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

 public abstract class ContentBinding extends ViewDataBinding {

     @NonNull
     public final Space spacer;

     @NonNull
     public final FrameLayout remoteContainer;

     @NonNull
     public final ImageView exit;

     /**
      * Guideline is a ConstraintLayout helper that is not drawn and only positions other views.
      * Changing it affects layout, not content.
      */
     @NonNull
     public final Guideline guidelineStart;

     @NonNull
     public final RCheckBox checkBox;

     @NonNull
     public final ImageView arrowImage;

     /**
      * Declared as plain View, so widget-specific methods need a cast. matchNext below is typed
      * the same way.
      */
     @NonNull
     public final View dividerView;

     @NonNull
     public final ImageView callAccept;

     @NonNull
     public final ImageView callEnd;

     @NonNull
     public final RTextView callPayTips;

     @NonNull
     public final ShapedImageView coverImage;

     @NonNull
     public final TextView nameText;

     @NonNull
     public final TextView timeText;

     @NonNull
     public final ImageView gift;

     @NonNull
     public final ImageView report;

     @NonNull
     public final TextView countText;

     /**
      * delayView (MatchDownView) and progress (MatchProgressView) have distinct types, so unlike
      * the ImageViews they cannot be swapped by argument order.
      */
     @NonNull
     public final MatchDownView delayView;

     @NonNull
     public final Guideline guidelineEnd;

     @NonNull
     public final ImageView cameraSwitch;

     @NonNull
     public final ImageView follow;

     @NonNull
     public final RTextView followButton;

     @NonNull
     public final ImageView friend;

     @NonNull
     public final View matchNext;

     @NonNull
     public final ImageView great;

     @NonNull
     public final RTextView greatNum;

     @NonNull
     public final RLinearLayout actionBar;

     @NonNull
     public final TextureView largeLocale;

     @NonNull
     public final RFrameLayout matchDelay;

     @NonNull
     public final RTextView beauty;

     @NonNull
     public final RTextView messageSend;

     /**
      * Only the reference is stored. No adapter or layout manager is attached in this class.
      */
     @NonNull
     public final RecyclerView messages;

     @NonNull
     public final MatchProgressView progress;

     @NonNull
     public final ImageView recordVoice;

     @NonNull
     public final FrameLayout bottomContainer;

     @NonNull
     public final RTextView removeBlur;

     @NonNull
     public final ImageView charge;

     @NonNull
     public final ShapedConstraintLayout headerLayout;

     @NonNull
     public final ImageView send;

     @NonNull
     public final TextureView smallLocale;

     @NonNull
     public final FrameLayout overlayContainer;

     @NonNull
     public final StateBarView statusBar;

     @NonNull
     public final FrameLayout rootContainer;

     /**
      * Ten bindable variables follow. Each is public, nullable and null after construction,
      * because the constructor never assigns them.
      */
     @Bindable
     @Nullable
     public Boolean mSelected;

     /**
      * This is the one variable holding a model object. Its getter hands back the same Caller
      * reference, so changes made through it are seen by any later reader of this field.
      */
     @Bindable
     @Nullable
     public Caller mUserInfo;

     @Bindable
     @Nullable
     public String mSubtitle;

     @Bindable
     @Nullable
     public Boolean mEnabled;

     @Bindable
     @Nullable
     public Boolean mChecked;

     @Bindable
     @Nullable
     public Boolean mLoading;

     @Bindable
     @Nullable
     public Boolean mEditable;

     @Bindable
     @Nullable
     public String mTitle;

     @Bindable
     @Nullable
     public Boolean mVisible;

     @Bindable
     @Nullable
     public Boolean mExpanded;

    /**
     * Arguments are positional. Callers must pass the views in exactly this order, because views
     * of the same type can be swapped silently. Examples are the many ImageViews, the RTextViews,
     * guidelineStart and guidelineEnd, and largeLocale and smallLocale. The localFieldCount argument
     * is passed unchanged to ViewDataBinding.
     */
    public ContentBinding(final Object bindingComponent, final View root, final int localFieldCount,
         final Space spacer, final FrameLayout remoteContainer, final ImageView exit,
         final Guideline guidelineStart, final RCheckBox checkBox, final ImageView arrowImage,
         final View dividerView, final ImageView callAccept, final ImageView callEnd,
         final RTextView callPayTips, final ShapedImageView coverImage, final TextView nameText,
         final TextView timeText, final ImageView gift, final ImageView report,
         final TextView countText, final MatchDownView delayView, final Guideline guidelineEnd,
         final ImageView cameraSwitch, final ImageView follow, final RTextView followButton,
         final ImageView friend, final View matchNext, final ImageView great,
         final RTextView greatNum, final RLinearLayout actionBar, final TextureView largeLocale,
         final RFrameLayout matchDelay, final RTextView beauty, final RTextView messageSend,
         final RecyclerView messages, final MatchProgressView progress,
         final ImageView recordVoice, final FrameLayout bottomContainer, final RTextView removeBlur,
         final ImageView charge, final ShapedConstraintLayout headerLayout,
         final ImageView send, final TextureView smallLocale,
         final FrameLayout overlayContainer, final StateBarView statusBar,
         final FrameLayout rootContainer) {
        // ViewDataBinding must be constructed first, as Java requires. The root view and
        // localFieldCount are registered before any view field is filled.
        super(bindingComponent, root, localFieldCount);
        // These are plain reference copies in declaration order with no null check. A null
        // argument stays null despite @NonNull, which is not enforced at runtime.
        this.spacer = spacer;
        this.remoteContainer = remoteContainer;
        this.exit = exit;
        this.guidelineStart = guidelineStart;
        this.checkBox = checkBox;
        this.arrowImage = arrowImage;
        this.dividerView = dividerView;
        this.callAccept = callAccept;
        this.callEnd = callEnd;
        this.callPayTips = callPayTips;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.gift = gift;
        this.report = report;
        this.countText = countText;
        this.delayView = delayView;
        this.guidelineEnd = guidelineEnd;
        this.cameraSwitch = cameraSwitch;
        this.follow = follow;
        this.followButton = followButton;
        this.friend = friend;
        this.matchNext = matchNext;
        this.great = great;
        this.greatNum = greatNum;
        this.actionBar = actionBar;
        this.largeLocale = largeLocale;
        this.matchDelay = matchDelay;
        this.beauty = beauty;
        this.messageSend = messageSend;
        this.messages = messages;
        this.progress = progress;
        this.recordVoice = recordVoice;
        this.bottomContainer = bottomContainer;
        this.removeBlur = removeBlur;
        this.charge = charge;
        this.headerLayout = headerLayout;
        this.send = send;
        this.smallLocale = smallLocale;
        this.overlayContainer = overlayContainer;
        this.statusBar = statusBar;
        this.rootContainer = rootContainer;
    }

    /**
     * Abstract, so a subclass decides how the value is stored and bound. getSelected reflects it
     * only if that setter writes mSelected.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
         // May return null as well as TRUE or FALSE. Code such as if (getSelected()) unboxes and
         // throws NullPointerException when nothing was set, so prefer
         // Boolean.TRUE.equals(getSelected()).
         return mSelected;
     }

    public abstract void setUserInfo(@Nullable Caller userInfo);

    @Nullable
    public Caller getUserInfo() {
         return mUserInfo;
     }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
         // Null and an empty string are different results here, and the getter normalises neither.
         return mSubtitle;
     }

    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Boolean getEnabled() {
         return mEnabled;
     }

    public abstract void setChecked(@Nullable Boolean checked);

    @Nullable
    public Boolean getChecked() {
         // mChecked is not tied to checkBox in this class, so getChecked() and
         // checkBox.isChecked() can disagree.
         return mChecked;
     }

    public abstract void setLoading(@Nullable Boolean loading);

    @Nullable
    public Boolean getLoading() {
         // Returns only the stored flag and does not read progress or delayView.
         return mLoading;
     }

    public abstract void setEditable(@Nullable Boolean editable);

    @Nullable
    public Boolean getEditable() {
         return mEditable;
     }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
         // Returns the stored string only; nameText and the other TextViews are not consulted.
         return mTitle;
     }

    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
         // Reports the last stored flag, not any view's actual visibility.
         return mVisible;
     }

    public abstract void setExpanded(@Nullable Boolean expanded);

    @Nullable
    public Boolean getExpanded() {
         // Last of the ten getters. Like the others, it only returns its field, so calling it has
         // no side effects.
         return mExpanded;
     }
}
