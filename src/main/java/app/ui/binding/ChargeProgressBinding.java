/*
 * Abstract binding exposing the three views of a charge progress layout: a text, a circular
 * progress view and a shaped time text. It declares no bindable variables, so any content must be
 * set on the views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.progress.CircleProgressView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class ChargeProgressBinding extends ViewDataBinding {

    @NonNull
    public final TextView chargeText;
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final ShapedTextView timeText;

    public ChargeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chargeText, CircleProgressView progressView, ShapedTextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargeText = chargeText;
        this.progressView = progressView;
        this.timeText = timeText;
    }
}
