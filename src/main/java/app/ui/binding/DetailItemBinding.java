/*
 * Holds typed references to every view of a layout of images, text labels, action buttons, a
 * message list, check boxes and constraint guides, plus nine nullable values the layout can bind.
 * The constructor only stores each view passed in and forwards the component, root and
 * observed-field count to ViewDataBinding. Finding those views in the inflated tree is left to a
 * subclass. Each value has a public field and an abstract setter, so a concrete subclass decides
 * how a set value reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because it declares the bindable values but neither stores them through setters nor
 * applies them to views.
 */
public abstract class DetailItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rootFrame;
    /**
     * Barrier that places views against the farthest edge of a group of other views; it draws
     * nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    /**
     * Guideline with no content of its own; it only marks a position that other views are
     * constrained to.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarImage;
    /**
     * Plain View, so any layout parameters or background set on it are all it shows.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @NonNull
    public final android.widget.ImageView callAccept;
    @NonNull
    public final android.widget.ImageView callEnd;
    @NonNull
    public final io.common.widget.roundview.RTextView callPayTips;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView coverImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView charge;
    @NonNull
    public final com.dalvario.vivi.widget.progress.MatchDownView delayView;
    /**
     * Third guideline; with guidelineStart and guidelineEnd it shares one type, so these three are
     * easy to mix up.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddle;
    @NonNull
    public final android.widget.ImageView exit;
    @NonNull
    public final android.widget.ImageView follow;
    @NonNull
    public final io.common.widget.roundview.RTextView textAction;
    @NonNull
    public final android.widget.ImageView friend;
    @NonNull
    public final android.widget.ImageView gift;
    @NonNull
    public final android.widget.ImageView great;
    @NonNull
    public final io.common.widget.roundview.RTextView greatNum;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView thumbnail;
    @NonNull
    public final io.common.widget.roundview.RLinearLayout containerLayout;
    @NonNull
    public final io.common.widget.roundview.RFrameLayout matchDelay;
    @NonNull
    public final io.common.widget.roundview.RTextView messageSend;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messages;
    @NonNull
    public final io.common.widget.roundview.RCheckBox checkBox;
    @NonNull
    public final com.dalvario.vivi.widget.progress.MatchProgressView progress;
    @NonNull
    public final android.widget.ImageView recordVoice;
    @NonNull
    public final android.widget.ImageView report;
    @NonNull
    public final android.widget.ImageView send;
    @NonNull
    public final io.common.widget.roundview.RCheckBox checkBoxSecond;
    /**
     * Space takes room in the layout but draws nothing.
     */
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final io.common.widget.StateBarView stateBar;
    @NonNull
    public final android.widget.TextView textHeader;
    // variables
    @Bindable
    public app.model.Caller viewModel;
    /**
     * May be null; any code reading it must handle that case before calling String methods.
     */
    @Bindable
    public String content;
    /**
     * Boolean rather than boolean, so null means not set; unboxing a null here into a boolean
     * throws NullPointerException, and the same holds for the other Boolean values below.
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
     * Arguments arrive in a fixed order that matches the fields. A caller that swaps two of the
     * same type, such as the guidelines, the ShapedImageView images or the two RCheckBox views,
     * compiles but wires the wrong view.
     */
    public DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.constraintlayout.widget.Guideline guidelineStart
        , io.common.widget.shape.view.ShapedImageView avatarImage
        , android.view.View divider
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , android.widget.ImageView callAccept
        , android.widget.ImageView callEnd
        , io.common.widget.roundview.RTextView callPayTips
        , io.common.widget.shape.view.ShapedImageView coverImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView charge
        , com.dalvario.vivi.widget.progress.MatchDownView delayView
        , androidx.constraintlayout.widget.Guideline guidelineMiddle
        , android.widget.ImageView exit
        , android.widget.ImageView follow
        , io.common.widget.roundview.RTextView textAction
        , android.widget.ImageView friend
        , android.widget.ImageView gift
        , android.widget.ImageView great
        , io.common.widget.roundview.RTextView greatNum
        , io.common.widget.shape.view.ShapedImageView thumbnail
        , io.common.widget.roundview.RLinearLayout containerLayout
        , io.common.widget.roundview.RFrameLayout matchDelay
        , io.common.widget.roundview.RTextView messageSend
        , androidx.recyclerview.widget.RecyclerView messages
        , io.common.widget.roundview.RCheckBox checkBox
        , com.dalvario.vivi.widget.progress.MatchProgressView progress
        , android.widget.ImageView recordVoice
        , android.widget.ImageView report
        , android.widget.ImageView send
        , io.common.widget.roundview.RCheckBox checkBoxSecond
        , android.widget.Space spacer
        , io.common.widget.StateBarView stateBar
        , android.widget.TextView textHeader
    ) {
        // _localFieldCount tells the parent how many observable fields this binding will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.barrier = barrier;
        this.guidelineStart = guidelineStart;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.guidelineEnd = guidelineEnd;
        this.callAccept = callAccept;
        this.callEnd = callEnd;
        this.callPayTips = callPayTips;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.charge = charge;
        this.delayView = delayView;
        this.guidelineMiddle = guidelineMiddle;
        this.exit = exit;
        this.follow = follow;
        this.textAction = textAction;
        this.friend = friend;
        this.gift = gift;
        this.great = great;
        this.greatNum = greatNum;
        this.thumbnail = thumbnail;
        this.containerLayout = containerLayout;
        this.matchDelay = matchDelay;
        this.messageSend = messageSend;
        this.messages = messages;
        this.checkBox = checkBox;
        this.progress = progress;
        this.recordVoice = recordVoice;
        this.report = report;
        this.send = send;
        this.checkBoxSecond = checkBoxSecond;
        this.spacer = spacer;
        this.stateBar = stateBar;
        this.textHeader = textHeader;
    }

    /**
     * Only declared here; whether it copies into viewModel, marks the binding dirty or schedules a
     * rebind is up to the subclass.
     */
    public abstract void setViewModel(@Nullable app.model.Caller viewModel);

    public abstract void setContent(@Nullable String content);

    /**
     * Takes a nullable Boolean, so a subclass must choose what null means for the delete control.
     */
    public abstract void setShowDelete(@Nullable Boolean showDelete);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setVisible(@Nullable Boolean visible);

    /**
     * Public field title can also be written directly, which skips whatever this setter does in a
     * subclass.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setLoading(@Nullable Boolean loading);

}
