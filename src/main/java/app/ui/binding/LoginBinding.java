/*
 * Stores the forgot-password views as final fields and exposes the LoginViewModel that
 * ActivityForgotBindingImpl reads while binding. The constructor only assigns references; change
 * tracking and text binding happen in the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Holds every view of the forgot-password layout plus the bindable LoginViewModel. Subclasses implement
 * setViewModel and handle rebinding.
 */
public abstract class LoginBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.dalvario.vivi.widget.AreaView areaView;
  @NonNull
  public final io.common.widget.roundview.RTextView cancelButton;
  @NonNull
  public final EditText pwdEdit;
  @NonNull
  public final TextView codeText;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideStart;
  @NonNull
  public final io.common.widget.roundview.RTextView loginButton;
  @NonNull
  public final EditText codeEdit;
  @NonNull
  public final EditText phoneEdit;
  @NonNull
  public final io.common.widget.roundview.RTextView pwdTitleText;
  @NonNull
  public final com.dalvario.vivi.widget.SendCodeView sendCodeView;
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
   * The subclass's executeBindings and inverse listeners read this field. Set it through
   * setViewModel so that the observer registration and rebind happen; a direct write is not
   * tracked.
   */
  @Bindable
  public app.viewmodel.LoginViewModel viewModel;
  /**
   * The parameter order differs from the field order, so views land by position. For example, the
   * fifth view argument becomes codeText.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalvario.vivi.widget.AreaView areaView, EditText codeEdit,
      io.common.widget.roundview.RTextView cancelButton,
      androidx.constraintlayout.widget.Guideline guideStart, TextView codeText, EditText pwdEdit,
      EditText phoneEdit, io.common.widget.roundview.RTextView pwdTitleText,
      com.dalvario.vivi.widget.SendCodeView sendCodeView, Space space,
      io.common.widget.roundview.RTextView loginButton, View viewTelLine, View viewCodeLine,
      View viewPwdLine, View verticalLine, View spaceTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaView = areaView;
    this.cancelButton = cancelButton;
    this.pwdEdit = pwdEdit;
    this.codeText = codeText;
    this.guideStart = guideStart;
    this.loginButton = loginButton;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.pwdTitleText = pwdTitleText;
    this.sendCodeView = sendCodeView;
    this.space = space;
    this.spaceTop = spaceTop;
    this.verticalLine = verticalLine;
    this.viewCodeLine = viewCodeLine;
    this.viewPwdLine = viewPwdLine;
    this.viewTelLine = viewTelLine;
  }

  public abstract void setViewModel(@Nullable app.viewmodel.LoginViewModel viewModel);
}
