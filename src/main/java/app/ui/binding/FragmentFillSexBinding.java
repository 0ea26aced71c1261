/*
 * Holds the label, the radio group and its two radio buttons of the fill-sex layout as final
 * references set by the constructor; no data is bound here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class FragmentFillSexBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RadioButton firstRadio;
  @NonNull
  public final TextView label;
  @NonNull
  public final RadioGroup radioGroup;
  @NonNull
  public final RadioButton secondRadio;
  /**
   * The radio buttons come before the label and group, an order that differs from the field order,
   * so callers must follow this signature.
   */
  public FragmentFillSexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstRadio, RadioButton secondRadio, TextView label,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.label = label;
    this.radioGroup = radioGroup;
  }
}
