/*
 * Holds typed references to a radio group with two buttons, two text labels, an icon, a shaped
 * text button and a spacer, each assigned once by the constructor in parameter order. It declares
 * no bindable values, so a subclass only has to find these views and pass them in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton radioFirst;
    @NonNull
    public final android.widget.ImageView imageIcon;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView textButton;
    @NonNull
    public final android.widget.RadioButton radioSecond;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final android.widget.TextView textFirst;
    @NonNull
    public final android.widget.TextView textSecond;

    /**
     * radioFirst and radioSecond share a type, as do textFirst and textSecond; swapping either
     * pair at the call site compiles but wires the wrong view.
     */
    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioFirst
        , android.widget.ImageView imageIcon
        , io.common.widget.shape.view.ShapedTextView textButton
        , android.widget.RadioButton radioSecond
        , android.widget.RadioGroup radioGroup
        , android.widget.Space spacer
        , android.widget.TextView textFirst
        , android.widget.TextView textSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioFirst = radioFirst;
        this.imageIcon = imageIcon;
        this.textButton = textButton;
        this.radioSecond = radioSecond;
        this.radioGroup = radioGroup;
        this.spacer = spacer;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

}
