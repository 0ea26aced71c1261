/*
 * Abstract binding with typed fields for a titled list screen: a recycler, its swipe-to-refresh
 * container, a state view and a title view. TitleRecyclerBinding fills them from its mapped view
 * array and keeps the root view itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.common.widget.state.StateView;
import io.common.widget.title.TitleView;

public abstract class AbstractTitleRecyclerBinding extends ViewDataBinding {

	// views
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final StateView stateView;
	@NonNull
	public final TitleView titleView;

	/**
	 * Each view is stored once here, and the final fields cannot be reassigned later.
	 */
	public AbstractTitleRecyclerBinding(Object bindingComponent, View parent, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, StateView stateView, TitleView titleView) {
		super(bindingComponent, parent, localFieldCount);
		this.recyclerView = recyclerView;
		this.refreshLayout = swipeRefreshLayout;
		this.stateView = stateView;
		this.titleView = titleView;
	}
}
