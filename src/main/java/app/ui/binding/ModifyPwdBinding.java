/*
 * Holds the title bar, the old, new and repeated password edit texts with their underline views,
 * and the confirm button of a change-password screen; nothing here binds data.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ModifyPwdBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.EditText againPassword;
  @NonNull
  public final android.view.View againPwdLine;
  @NonNull
  public final android.widget.TextView confirmButton;
  @NonNull
  public final android.widget.EditText newPassword;
  @NonNull
  public final android.view.View newPwdLine;
  @NonNull
  public final android.widget.EditText oldPassword;
  @NonNull
  public final android.view.View oldPwdLine;
  @NonNull
  public final com.dalvario.vivi.widget.TitleBar title;
  /**
   * confirmButton sits between the repeated and new password pairs, and the title bar comes last,
   * so callers must pass views in exactly this order.
   */
  public ModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText againPassword, android.view.View againPwdLine,
      android.widget.TextView confirmButton, android.widget.EditText newPassword,
      android.view.View newPwdLine, android.widget.EditText oldPassword,
      android.view.View oldPwdLine, com.dalvario.vivi.widget.TitleBar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.againPassword = againPassword;
    this.againPwdLine = againPwdLine;
    this.confirmButton = confirmButton;
    this.newPassword = newPassword;
    this.newPwdLine = newPwdLine;
    this.oldPassword = oldPassword;
    this.oldPwdLine = oldPwdLine;
    this.title = title;
  }
}
