package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Item layout holder with 36 views, each final and assigned once in the constructor; there is no
 * way to replace a view later.
 */
public abstract class DetailItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarImage;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final android.widget.ImageView iconRight;
    @NonNull
    public final io.common.widget.roundview.RTextView actionButton;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView coverImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final com.dalvario.vivi.widget.progress.MatchDownView downloadProgress;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddle;
    @NonNull
    public final android.widget.ImageView imageFirst;
    @NonNull
    public final android.widget.ImageView imageSecond;
    @NonNull
    public final io.common.widget.roundview.RTextView textAction;
    @NonNull
    public final android.widget.ImageView imageThird;
    @NonNull
    public final android.widget.ImageView imageFourth;
    @NonNull
    public final android.widget.ImageView imageFifth;
    @NonNull
    public final io.common.widget.roundview.RTextView textBadge;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView thumbnail;
    @NonNull
    public final io.common.widget.roundview.RLinearLayout containerLayout;
    @NonNull
    public final io.common.widget.roundview.RFrameLayout frameLayout;
    @NonNull
    public final io.common.widget.roundview.RTextView textLabel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final io.common.widget.roundview.RCheckBox checkBox;
    @NonNull
    public final com.dalvario.vivi.widget.progress.MatchProgressView progressView;
    @NonNull
    public final android.widget.ImageView imageSixth;
    @NonNull
    public final android.widget.ImageView imageSeventh;
    @NonNull
    public final android.widget.ImageView imageEighth;
    @NonNull
    public final io.common.widget.roundview.RCheckBox checkBoxSecond;
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final io.common.widget.StateBarView stateBar;
    @NonNull
    public final android.widget.TextView textHeader;
    // variables
    @Bindable
    public app.model.Caller viewModel;
    @Bindable
    public String content;
    /**
     * Flags are boxed Booleans, so null stays distinct from false; reading one as a boolean before
     * a null check throws.
     */
    @Bindable
    public Boolean showDelete;
    @Bindable
    public Boolean selected;
    @Bindable
    public Boolean enabled;
    @Bindable
    public Boolean visible;
    @Bindable
    public String title;
    @Bindable
    public Boolean expanded;
    @Bindable
    public Boolean loading;

    /**
     * Views are passed by position. Many share a type, for example eight ImageViews, three
     * Guidelines and two RCheckBoxes, so swapping two compiles and binds the wrong view.
     */
    public DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.constraintlayout.widget.Guideline guidelineStart
        , io.common.widget.shape.view.ShapedImageView avatarImage
        , android.view.View divider
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , android.widget.ImageView iconLeft
        , android.widget.ImageView iconRight
        , io.common.widget.roundview.RTextView actionButton
        , io.common.widget.shape.view.ShapedImageView coverImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView statusIcon
        , com.dalvario.vivi.widget.progress.MatchDownView downloadProgress
        , androidx.constraintlayout.widget.Guideline guidelineMiddle
        , android.widget.ImageView imageFirst
        , android.widget.ImageView imageSecond
        , io.common.widget.roundview.RTextView textAction
        , android.widget.ImageView imageThird
        , android.widget.ImageView imageFourth
        , android.widget.ImageView imageFifth
        , io.common.widget.roundview.RTextView textBadge
        , io.common.widget.shape.view.ShapedImageView thumbnail
        , io.common.widget.roundview.RLinearLayout containerLayout
        , io.common.widget.roundview.RFrameLayout frameLayout
        , io.common.widget.roundview.RTextView textLabel
        , androidx.recyclerview.widget.RecyclerView listView
        , io.common.widget.roundview.RCheckBox checkBox
        , com.dalvario.vivi.widget.progress.MatchProgressView progressView
        , android.widget.ImageView imageSixth
        , android.widget.ImageView imageSeventh
        , android.widget.ImageView imageEighth
        , io.common.widget.roundview.RCheckBox checkBoxSecond
        , android.widget.Space spacer
        , io.common.widget.StateBarView stateBar
        , android.widget.TextView textHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.barrier = barrier;
        this.guidelineStart = guidelineStart;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.guidelineEnd = guidelineEnd;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.downloadProgress = downloadProgress;
        this.guidelineMiddle = guidelineMiddle;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textAction = textAction;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.textBadge = textBadge;
        this.thumbnail = thumbnail;
        this.containerLayout = containerLayout;
        this.frameLayout = frameLayout;
        this.textLabel = textLabel;
        this.listView = listView;
        this.checkBox = checkBox;
        this.progressView = progressView;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.imageEighth = imageEighth;
        this.checkBoxSecond = checkBoxSecond;
        this.spacer = spacer;
        this.stateBar = stateBar;
        this.textHeader = textHeader;
    }

    /**
     * Setters are abstract; each concrete binding decides which flag to set and whether to rebind.
     */
    public abstract void setViewModel(@Nullable app.model.Caller viewModel);

    public abstract void setContent(@Nullable String content);

    /**
     * The Boolean setters accept null, so each concrete binding must choose how null is shown.
     */
    public abstract void setShowDelete(@Nullable Boolean showDelete);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setTitle(@Nullable String title);

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setLoading(@Nullable Boolean loading);

}
