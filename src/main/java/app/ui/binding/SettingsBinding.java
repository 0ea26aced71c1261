package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base with four switch-and-loading pairs, five labels and two containers. description is the only
 * bindable variable, and no setter for it is declared here.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    // variables
    @Bindable
    public String description;
    @NonNull
    public final android.widget.TextView firstLabel;
    @NonNull
    public final android.widget.TextView secondLabel;
    @NonNull
    public final io.common.widget.SwitchView firstSwitch;
    @NonNull
    public final io.common.widget.LoadingView firstLoading;
    @NonNull
    public final android.widget.TextView thirdLabel;
    @NonNull
    public final android.widget.TextView fourthLabel;
    @NonNull
    public final android.widget.FrameLayout firstContainer;
    @NonNull
    public final io.common.widget.SwitchView secondSwitch;
    @NonNull
    public final io.common.widget.LoadingView secondLoading;
    @NonNull
    public final io.common.widget.SwitchView thirdSwitch;
    @NonNull
    public final io.common.widget.LoadingView thirdLoading;
    @NonNull
    public final android.widget.TextView fifthLabel;
    @NonNull
    public final io.common.widget.SwitchView fourthSwitch;
    @NonNull
    public final io.common.widget.LoadingView fourthLoading;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView shapedButton;
    @NonNull
    public final android.widget.FrameLayout secondContainer;

    /**
     * Sixteen positional parameters with repeated types: five TextView, four SwitchView, four
     * LoadingView and two FrameLayout. A subclass that passes two same-typed views in the wrong
     * order still compiles but wires the wrong view.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstLabel
        , android.widget.TextView secondLabel
        , io.common.widget.SwitchView firstSwitch
        , io.common.widget.LoadingView firstLoading
        , android.widget.TextView thirdLabel
        , android.widget.TextView fourthLabel
        , android.widget.FrameLayout firstContainer
        , io.common.widget.SwitchView secondSwitch
        , io.common.widget.LoadingView secondLoading
        , io.common.widget.SwitchView thirdSwitch
        , io.common.widget.LoadingView thirdLoading
        , android.widget.TextView fifthLabel
        , io.common.widget.SwitchView fourthSwitch
        , io.common.widget.LoadingView fourthLoading
        , io.common.widget.shape.view.ShapedTextView shapedButton
        , android.widget.FrameLayout secondContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        // Each SwitchView is immediately followed by its LoadingView in the parameter list, first
        // through fourth.
        this.firstSwitch = firstSwitch;
        this.firstLoading = firstLoading;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstContainer = firstContainer;
        this.secondSwitch = secondSwitch;
        this.secondLoading = secondLoading;
        this.thirdSwitch = thirdSwitch;
        this.thirdLoading = thirdLoading;
        this.fifthLabel = fifthLabel;
        this.fourthSwitch = fourthSwitch;
        this.fourthLoading = fourthLoading;
        this.shapedButton = shapedButton;
        this.secondContainer = secondContainer;
    }
}
