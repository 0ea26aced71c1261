/*
 * Abstract binding base for a settings screen that stores sixteen views as final fields. The
 * constructor forwards the component, root and local field count to ViewDataBinding, then assigns
 * every view argument to the field of the same name, one for one. Because the view fields are
 * final, the constructor is the only place they are set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base with four switch-and-loading pairs, five labels and two containers. label is the only
 * bindable variable, and no setter for it is declared here.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    // variables
    @Bindable
    public String label;
    /**
     * The label variable above is public with no getter, so it stays null until assigned directly.
     */
    @NonNull
    public final android.widget.TextView about;
    @NonNull
    public final android.widget.TextView account;
    /**
     * This SwitchView, and those at distanceBox, thirdSwitch and locationBox, is each followed by
     * a LoadingView in both field and parameter order.
     */
    @NonNull
    public final io.common.widget.SwitchView autoBox;
    @NonNull
    public final io.common.widget.LoadingView autoMatchLoading;
    @NonNull
    public final android.widget.TextView black;
    @NonNull
    public final android.widget.TextView fourthLabel;
    /**
     * A FrameLayout rather than a text view; the only other field of this type is update.
     */
    @NonNull
    public final android.widget.FrameLayout clearCache;
    @NonNull
    public final io.common.widget.SwitchView distanceBox;
    @NonNull
    public final io.common.widget.LoadingView distanceLoading;
    @NonNull
    public final io.common.widget.SwitchView thirdSwitch;
    @NonNull
    public final io.common.widget.LoadingView thirdLoading;
    @NonNull
    public final android.widget.TextView feedback;
    @NonNull
    public final io.common.widget.SwitchView locationBox;
    @NonNull
    public final io.common.widget.LoadingView locationLoading;
    /**
     * The one label typed as ShapedTextView instead of a plain TextView.
     */
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView logout;
    @NonNull
    public final android.widget.FrameLayout update;

    /**
     * Sixteen views are matched by position, so any caller must keep this order. Swapping two
     * arguments of the same type, such as two SwitchViews or two LoadingViews, would compile but
     * wire the wrong view.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView about
        , android.widget.TextView account
        , io.common.widget.SwitchView autoBox
        , io.common.widget.LoadingView autoMatchLoading
        , android.widget.TextView black
        , android.widget.TextView fourthLabel
        , android.widget.FrameLayout clearCache
        , io.common.widget.SwitchView distanceBox
        , io.common.widget.LoadingView distanceLoading
        , io.common.widget.SwitchView thirdSwitch
        , io.common.widget.LoadingView thirdLoading
        , android.widget.TextView feedback
        , io.common.widget.SwitchView locationBox
        , io.common.widget.LoadingView locationLoading
        , io.common.widget.shape.view.ShapedTextView logout
        , android.widget.FrameLayout update
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.account = account;
        this.autoBox = autoBox;
        this.autoMatchLoading = autoMatchLoading;
        this.black = black;
        this.fourthLabel = fourthLabel;
        this.clearCache = clearCache;
        this.distanceBox = distanceBox;
        this.distanceLoading = distanceLoading;
        this.thirdSwitch = thirdSwitch;
        this.thirdLoading = thirdLoading;
        this.feedback = feedback;
        this.locationBox = locationBox;
        this.locationLoading = locationLoading;
        this.logout = logout;
        this.update = update;
    }
}
