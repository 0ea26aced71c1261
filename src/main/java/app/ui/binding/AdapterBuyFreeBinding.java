/*
 * Abstract binding base exposing one bindable Charge field, user; UserInfoBindingImpl extends it
 * and assigns that field through its setUser.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Charge;

public abstract class AdapterBuyFreeBinding extends ViewDataBinding {

    @Bindable
    public Charge user;

    public AdapterBuyFreeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
