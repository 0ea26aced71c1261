/*
 * Holds references to a list, a pull-to-refresh container, a state view and a title bar, each set
 * once in the constructor, with no bindable values. ConstraintRefreshBinding extends it, casting
 * its mapped view slots into these four parameters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshTitleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final io.common.widget.state.StateView stateView;
    @NonNull
    public final com.dalvario.vivi.widget.TitleBar titleBar;

    /**
     * Parameter order is list, refresh container, state view, then title bar, and a subclass must
     * pass its views in that order.
     */
    public RefreshTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , io.common.widget.state.StateView stateView
        , com.dalvario.vivi.widget.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.titleBar = titleBar;
    }

}
