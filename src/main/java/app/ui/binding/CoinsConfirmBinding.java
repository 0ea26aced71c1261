/*
 * Abstract binding base holding two rounded text buttons, coinsButton and confirmButton, as final
 * fields. CoinsConfirmBindingImpl locates both by layout id and passes them to this constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class CoinsConfirmBinding extends ViewDataBinding {

    @NonNull
    public final RTextView coinsButton;

    @NonNull
    public final RTextView confirmButton;

    public CoinsConfirmBinding(Object bindingComponent, View root, int localFieldCount
            , RTextView coinsButton
            , RTextView confirmButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coinsButton = coinsButton;
        this.confirmButton = confirmButton;
    }
}
