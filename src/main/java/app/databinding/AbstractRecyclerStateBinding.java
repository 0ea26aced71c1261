/*
 * Abstract binding that exposes four views of a list screen: a constraint root, a recycler, its
 * swipe-to-refresh container and a state view. The subclass supplies them from its mapped bindings
 * array, and because the fields are final they are set once and never rebound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.common.widget.state.StateView;

public abstract class AbstractRecyclerStateBinding extends ViewDataBinding {

	// views
	@NonNull
	public final ConstraintLayout constraintLayout;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final StateView stateView;

	/**
	 * Parameter order differs from the subclass's array slot order, so a change on either side
	 * must keep each cast matched to its view type.
	 */
	public AbstractRecyclerStateBinding(Object bindingComponent, View parent, int localFieldCount, ConstraintLayout constraintLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, StateView stateView) {
		super(bindingComponent, parent, localFieldCount);
		this.constraintLayout = constraintLayout;
		this.recyclerView = recyclerView;
		this.refreshLayout = swipeRefreshLayout;
		this.stateView = stateView;
	}
}
