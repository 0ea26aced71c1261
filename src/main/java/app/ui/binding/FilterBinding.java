/*
 * Abstract binding base that holds ten views of a filter screen and three bindable variables:
 * selected, label and position. The constructor passes the component, root and local field count
 * to ViewDataBinding, then stores each view argument in the final field of the same name. The
 * setters are abstract, while the getters return the fields as stored, and those stay null until
 * written.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBinding extends ViewDataBinding {

    // variables
    @Bindable
    public Boolean mSelected;
    @Bindable
    public String mLabel;
    /**
     * Boxed Integer, so null means no position has been set, which is not the same as position
     * zero.
     */
    @Bindable
    public Integer mPosition;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final com.dalvario.vivi.widget.FilterView filterView;
    @NonNull
    public final android.widget.ImageView matchRecord;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final com.dalvario.vivi.widget.DiscoveryView rootView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final io.common.widget.StateBarView statusBar;
    @NonNull
    public final io.common.widget.roundview.RRadioButton firstRadio;
    @NonNull
    public final android.widget.ImageView vip;
    @NonNull
    public final io.common.widget.roundview.RRadioButton secondRadio;

    /**
     * Each view is assigned by position to its field, so callers must pass views in exactly this
     * order; _localFieldCount goes straight to ViewDataBinding.
     */
    public FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconLeft
        , com.dalvario.vivi.widget.FilterView filterView
        , android.widget.ImageView matchRecord
        , android.widget.RadioGroup radioGroup
        , com.dalvario.vivi.widget.DiscoveryView rootView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , io.common.widget.StateBarView statusBar
        , io.common.widget.roundview.RRadioButton firstRadio
        , android.widget.ImageView vip
        , io.common.widget.roundview.RRadioButton secondRadio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.filterView = filterView;
        this.matchRecord = matchRecord;
        this.radioGroup = radioGroup;
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
        this.firstRadio = firstRadio;
        this.vip = vip;
        this.secondRadio = secondRadio;
    }
    /**
     * Takes a boxed Boolean, so null stays distinct from false; like the other two setters it has
     * no body here.
     */
    public abstract void setSelected(@Nullable Boolean selected);
    public abstract void setLabel(@Nullable java.lang.String label);
    public abstract void setPosition(@Nullable Integer position);


    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
}
