/*
 * Abstract binding base for a report form. It holds the form's views as final fields, filled by
 * ReportFormBindingImpl from its bindings array. It also holds two bindable variables, a
 * ReportViewModel and a checked-change listener, which the subclass's setters write and its
 * executeBindings reads. Several field names differ from the layout ids they are taken from, as
 * noted on the fields below.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.dalvario.vivi.widget.TitleBar;

import app.viewmodel.ReportViewModel;
import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;

public abstract class ReportFormBinding extends ViewDataBinding {

    /**
     * Written by setModel, which also registers the model for property-change callbacks.
     */
    @Bindable
    public ReportViewModel mModel;

    /**
     * Written by setCheckedListener; the implementation attaches it to all seven reason
     * checkboxes.
     */
    @Bindable
    public CompoundButton.OnCheckedChangeListener mCheckedListener;

    @NonNull
    public final EditText des;

    /**
     * Filled from the view with id description.
     */
    @NonNull
    public final TextView countText;

    /**
     * Filled from the view with id groupDes.
     */
    @NonNull
    public final RLinearLayout reasonLayout;

    /**
     * Filled from the view with id groupImg.
     */
    @NonNull
    public final Group descriptionGroup;

    /**
     * Filled from the view with id groupRvReason.
     */
    @NonNull
    public final RFrameLayout imageFrame;

    /**
     * Filled from the view with id limiting.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecyclerView photoRv;

    /**
     * Filled from the view with id reason.
     */
    @NonNull
    public final TextView emptyHint;

    /**
     * The seven checkboxes come from tagged slots 1 to 7. The first six get the string tags "1" to
     * "6", and checkBoxZero gets "0".
     */
    @NonNull
    public final RCheckBox checkBoxOne;

    @NonNull
    public final RCheckBox checkBoxTwo;

    @NonNull
    public final RCheckBox checkBoxThree;

    @NonNull
    public final RCheckBox checkBoxFour;

    @NonNull
    public final RCheckBox checkBoxFive;

    @NonNull
    public final RCheckBox checkBoxSix;

    @NonNull
    public final RCheckBox checkBoxZero;

    @NonNull
    public final FlexboxLayout checkerFlex;

    /**
     * Filled from the view with id screenshot.
     */
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Filled from the view with id submit.
     */
    @NonNull
    public final TextView limitText;

    @NonNull
    public final TitleBar titleBar;

    public ReportFormBinding(Object bindingComponent, View root, int localFieldCount
            , EditText des
            , TextView countText
            , RLinearLayout reasonLayout
            , Group descriptionGroup
            , RFrameLayout imageFrame
            , TextView hintText
            , RecyclerView photoRv
            , TextView emptyHint
            , RCheckBox checkBoxOne
            , RCheckBox checkBoxTwo
            , RCheckBox checkBoxThree
            , RCheckBox checkBoxFour
            , RCheckBox checkBoxFive
            , RCheckBox checkBoxSix
            , RCheckBox checkBoxZero
            , FlexboxLayout checkerFlex
            , TextView descriptionText
            , NestedScrollView scroll
            , TextView limitText
            , TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.des = des;
        this.countText = countText;
        this.reasonLayout = reasonLayout;
        this.descriptionGroup = descriptionGroup;
        this.imageFrame = imageFrame;
        this.hintText = hintText;
        this.photoRv = photoRv;
        this.emptyHint = emptyHint;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
        this.checkBoxFive = checkBoxFive;
        this.checkBoxSix = checkBoxSix;
        this.checkBoxZero = checkBoxZero;
        this.checkerFlex = checkerFlex;
        this.descriptionText = descriptionText;
        this.scroll = scroll;
        this.limitText = limitText;
        this.titleBar = titleBar;
    }

    /**
     * Implementations store the listener and schedule a rebind that reattaches it to every
     * checkbox.
     */
    public abstract void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener);

    public abstract void setModel(@Nullable ReportViewModel model);

    @Nullable
    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return mCheckedListener;
    }

    @Nullable
    public ReportViewModel getModel() {
        return mModel;
    }
}
