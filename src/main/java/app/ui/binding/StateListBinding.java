package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.common.widget.state.StateView;

/**
 * Pairs a list with a state view. It binds no data, so callers drive both views through these
 * fields.
 */
public abstract class StateListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView charges;

    @NonNull
    public final StateView stateView;

    public StateListBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView charges
            , StateView stateView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.charges = charges;
        this.stateView = stateView;
    }
}
