/*
 * Holds the cancel and confirm text views and the wheel date picker of a date picker layout,
 * assigned once by the constructor; no data is bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DatePickerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final TextView confirmText;
  @NonNull
  public final io.common.widget.timepicker.WheelDatePicker wdpPicker;
  /**
   * Callers must pass the views in this parameter order.
   */
  public DatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView confirmText,
      io.common.widget.timepicker.WheelDatePicker wdpPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.wdpPicker = wdpPicker;
  }
}
