package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * selected and position are boxed, so null is a valid value; unboxing either without a null check
 * throws NullPointerException.
 */
public abstract class FilterBinding extends ViewDataBinding {

    // variables
    @Bindable
    public Boolean selected;
    @Bindable
    public String label;
    @Bindable
    public Integer position;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final com.dalvario.vivi.widget.FilterView filterView;
    @NonNull
    public final android.widget.ImageView iconRight;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final com.dalvario.vivi.widget.DiscoveryView discoveryView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final io.common.widget.StateBarView statusBar;
    @NonNull
    public final io.common.widget.roundview.RRadioButton firstRadio;
    @NonNull
    public final android.widget.ImageView iconBottom;
    @NonNull
    public final io.common.widget.roundview.RRadioButton secondRadio;

    /**
     * Ten positional views. Three ImageView (iconLeft, iconRight, iconBottom) and two RRadioButton
     * share types, so a swapped order still compiles but wires the wrong view.
     */
    public FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconLeft
        , com.dalvario.vivi.widget.FilterView filterView
        , android.widget.ImageView iconRight
        , android.widget.RadioGroup radioGroup
        , com.dalvario.vivi.widget.DiscoveryView discoveryView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , io.common.widget.StateBarView statusBar
        , io.common.widget.roundview.RRadioButton firstRadio
        , android.widget.ImageView iconBottom
        , io.common.widget.roundview.RRadioButton secondRadio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.filterView = filterView;
        this.iconRight = iconRight;
        this.radioGroup = radioGroup;
        this.discoveryView = discoveryView;
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
        this.firstRadio = firstRadio;
        this.iconBottom = iconBottom;
        this.secondRadio = secondRadio;
    }
    /**
     * All three setters accept null.
     */
    public abstract void setSelected(@Nullable Boolean selected);
    public abstract void setLabel(@Nullable java.lang.String label);
    public abstract void setPosition(@Nullable Integer position);

}
