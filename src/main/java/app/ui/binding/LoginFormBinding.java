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
  public final EditText codeInput;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final RTextView loginButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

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
  public final View codeDivider;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final View nameDivider;

  /**
   * Set it through setViewModel so the subclass can react. Assigning the field directly bypasses
   * that.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Parameter order differs from field order: cancelButton comes before codeText, and loginButton
   * after space. Subclasses must follow the parameters. Adjacent EditText and RTextView arguments
   * compile even when swapped.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreaView areaView, EditText codeInput, RTextView cancelButton, Guideline guideStart,
      TextView codeText, EditText nameInput, EditText passwordInput, RTextView pwdTitleText,
      SendCodeView sendCode, Space space, RTextView loginButton, View spaceTop, View verticalLine,
      View codeDivider, View passwordDivider, View nameDivider) {
    // The local field count is how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaView = areaView;
    this.codeInput = codeInput;
    this.codeText = codeText;
    this.cancelButton = cancelButton;
    this.guideStart = guideStart;
    this.loginButton = loginButton;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.pwdTitleText = pwdTitleText;
    this.sendCode = sendCode;
    this.space = space;
    this.spaceTop = spaceTop;
    this.verticalLine = verticalLine;
    this.codeDivider = codeDivider;
    this.passwordDivider = passwordDivider;
    this.nameDivider = nameDivider;
  }

  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
