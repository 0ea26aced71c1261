/*
 * Abstract base that keeps eight views given by its subclass and binds no data. They are a title
 * bar, a barrier, gain, state and time texts, a RecyclerView, a SwipeRefreshLayout and a state
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvario.vivi.widget.TitleBar;

import io.common.widget.state.StateView;

public abstract class TitleListBaseBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final TextView gainText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final TextView timeText;

    /**
     * The parameters run in a different order from the fields, starting with the barrier and
     * ending with the title bar, so a subclass must pass its slots in this order.
     */
    public TitleListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier topBarrier, TextView gainText, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView stateText, StateView stateView, TextView timeText, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarrier = topBarrier;
        this.gainText = gainText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateText = stateText;
        this.stateView = stateView;
        this.timeText = timeText;
        this.titleBar = titleBar;
    }
}
