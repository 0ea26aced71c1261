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

import app.viewmodel.LoginViewModel;

import com.dalvario.vivi.widget.AreaView;
import com.dalvario.vivi.widget.SendCodeView;

import io.common.widget.roundview.RTextView;

/**
 * Holds the login form's views and the bound LoginViewModel for a subclass to bind.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
  @NonNull
  public final AreaView areaView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final RTextView loginButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final RTextView pwdTitleText;

  @NonNull
  public final SendCodeView sendCodeView;

  @NonNull
  public final Space space;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final View viewCodeLine;

  @NonNull
  public final View viewPwdLine;

  @NonNull
  public final View viewTelLine;

  /**
   * Set it through setViewModel so the subclass can react. Assigning the field directly bypasses
   * that.
   */
  @Bindable
  public LoginViewModel viewModel;

  /**
   * Parameter order differs from field order: cancelButton comes before codeText, and loginButton
   * after space. Subclasses must follow the parameters. Adjacent EditText and RTextView arguments
   * compile even when swapped.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreaView areaView, EditText codeEdit, RTextView cancelButton, Guideline guideStart,
      TextView codeText, EditText phoneEdit, EditText pwdEdit, RTextView pwdTitleText,
      SendCodeView sendCodeView, Space space, RTextView loginButton, View spaceTop, View verticalLine,
      View viewCodeLine, View viewPwdLine, View viewTelLine) {
    // The local field count is how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaView = areaView;
    this.codeEdit = codeEdit;
    this.codeText = codeText;
    this.cancelButton = cancelButton;
    this.guideStart = guideStart;
    this.loginButton = loginButton;
    this.phoneEdit = phoneEdit;
    this.pwdEdit = pwdEdit;
    this.pwdTitleText = pwdTitleText;
    this.sendCodeView = sendCodeView;
    this.space = space;
    this.spaceTop = spaceTop;
    this.verticalLine = verticalLine;
    this.viewCodeLine = viewCodeLine;
    this.viewPwdLine = viewPwdLine;
    this.viewTelLine = viewTelLine;
  }

  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
