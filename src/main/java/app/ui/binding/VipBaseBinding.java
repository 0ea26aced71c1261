/*
 * Abstract base holding three views passed in by its subclass: a charge-week text, a close image
 * and a vip text. It binds no data, and the constructor takes the views in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VipBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView chargeWeek;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView vipText;

    public VipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chargeWeek, ImageView closeButton, TextView vipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargeWeek = chargeWeek;
        this.closeButton = closeButton;
        this.vipText = vipText;
    }
}
