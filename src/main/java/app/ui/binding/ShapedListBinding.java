/*
 * Abstract binding exposing a shaped list layout's confirm layout, country RecyclerView and
 * purchase text as public views. It declares no bindable variables, so content is set on the views
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.common.widget.shape.view.ShapedLinearLayout;

public abstract class ShapedListBinding extends ViewDataBinding {

    @NonNull
    public final ShapedLinearLayout confirmLayout;
    @NonNull
    public final RecyclerView country;
    @NonNull
    public final TextView purchaseText;

    public ShapedListBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapedLinearLayout confirmLayout, RecyclerView country, TextView purchaseText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmLayout = confirmLayout;
        this.country = country;
        this.purchaseText = purchaseText;
    }
}
