/*
 * Stores the view references a subclass extracts from the inflated layout, one final public field
 * per view, 16 in all, and declares the view-model slot that a subclass's setViewModel fills. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * copies each argument into its field; it changes no view state.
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

import app.viewmodel.LoginViewModel;

import com.dalvario.vivi.widget.AreaView;
import com.dalvario.vivi.widget.SendCodeView;

import io.common.widget.roundview.RTextView;

/**
 * Holds the register form's views and the bound LoginViewModel for a subclass to bind.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
  @NonNull
  public final AreaView areaView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final RTextView loginButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RTextView pwdTitleText;

  @NonNull
  public final SendCodeView sendCode;

  @NonNull
  public final Space space;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final View codeDivider;

  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Arguments are matched by position and their order differs from the field order: codeText comes
   * after guideStart and loginButton after space. cancelButton, loginButton and pwdTitleText share
   * the RTextView type, so swapping them still compiles.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreaView areaView, EditText passwordInput, RTextView cancelButton, Guideline guideStart,
      TextView codeText, EditText codeInput, EditText phoneInput, RTextView pwdTitleText,
      SendCodeView sendCode, Space space, RTextView loginButton, View spaceTop, View verticalLine,
      View passwordDivider, View phoneDivider, View codeDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaView = areaView;
    this.passwordInput = passwordInput;
    this.codeText = codeText;
    this.cancelButton = cancelButton;
    this.guideStart = guideStart;
    this.loginButton = loginButton;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.pwdTitleText = pwdTitleText;
    this.sendCode = sendCode;
    this.space = space;
    this.spaceTop = spaceTop;
    this.verticalLine = verticalLine;
    this.passwordDivider = passwordDivider;
    this.phoneDivider = phoneDivider;
    this.codeDivider = codeDivider;
  }

  /**
   * The only member this type declares for changing mViewModel; it accepts null.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
