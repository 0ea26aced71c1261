/*
 * Base type for an area-selection form layout: it holds the form's views as final fields and a
 * bindable LoginViewModel, and declares the setter that subclasses implement to bind it. A
 * subclass constructor supplies every view, and this constructor copies each one into its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.widget.AreaView;
import com.dalvario.vivi.widget.TitleBar;

import app.viewmodel.LoginViewModel;

import io.common.widget.roundview.RTextView;

public abstract class BaseAreaBinding extends ViewDataBinding {
  @NonNull
  public final AreaView areaView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RTextView saveButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * View model the layout binds against; subclasses assign it through setAreaSelection.
   */
  @Bindable
  public LoginViewModel area;

  /**
   * Parameters are not in field order; headerLabel comes before areaView. Views of the same type,
   * such as passwordInput and phoneInput or the three dividers, can be swapped without a compile
   * error.
   */
  public BaseAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerLabel, AreaView areaView, TextView hintText, Guideline guideline,
      TextView titleText, EditText passwordInput, EditText phoneInput, RTextView saveButton,
      Space spacer, RTextView cancelButton, TitleBar titleBar, View topDivider, View middleDivider,
      View bottomDivider) {
    // The field count is passed on to ViewDataBinding and means the number of observable fields a
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLabel = headerLabel;
    this.areaView = areaView;
    this.hintText = hintText;
    this.guideline = guideline;
    this.titleText = titleText;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.saveButton = saveButton;
    this.spacer = spacer;
    this.cancelButton = cancelButton;
    this.titleBar = titleBar;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Subclasses store the model here and request a rebind; the method name differs from the field
   * name area.
   */
  public abstract void setAreaSelection(@Nullable LoginViewModel area);
}
