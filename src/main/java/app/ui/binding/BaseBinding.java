/*
 * Abstract binding that adds nothing to ViewDataBinding except passing the constructor arguments
 * up.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
