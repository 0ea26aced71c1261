/*
 * Shows the user's transaction records as a paged, pull-to-refresh list. The base paging activity
 * gets its list, refresh and state views from the binding and asks loadItems for each page from
 * the API. It diffs pages by transaction id and binds each row with its item and its position.
 */
package com.dalvario.vivi.activity;

public final class TransactionsActivity extends io.common.base.paging.AbsPagingActivity<app.model.Transaction, app.ui.binding.TitleListBaseBinding, app.ui.binding.BaseCounterBinding> {

    public TransactionsActivity() {
        super(true, true, 20, com.dalvario.vivi.lite.R.layout.activity_transaction);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        androidx.recyclerview.widget.RecyclerView recyclerView = getBinding().recyclerView;
        // These getters throw NullPointerException if the layout lacks the view, rather than
        // handing null to the base class.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.recyclerView");
        return recyclerView;
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getSwipeRefreshLayout() {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = getBinding().refreshLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(refreshLayout, "mBinding.refreshLayout");
        return refreshLayout;
    }

    @Override
    public io.common.widget.state.StateView getStateView() {
        io.common.widget.state.StateView stateView = getBinding().stateView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stateView, "mBinding.stateView");
        return stateView;
    }

    @Override
    public boolean isSameItem(app.model.Transaction oldItem, app.model.Transaction newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Rows with the same id count as the same item even if their other fields changed.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public java.lang.Object loadItems(int offset, int limit, kotlin.coroutines.Continuation $completion) {
        // mask 9: the first and fourth parameters take their default values
        return app.network.ApiService.DefaultImpls.getTransactionRecord$default(app.network.ApiClient.apiService, null, offset, limit, null, $completion, 9, null);
    }

    @Override
    public int getItemLayoutId() {
        return com.dalvario.vivi.lite.R.layout.adapter_transaction;
    }

    @Override
    public void bindItem(io.common.base.paging.AbsPagingActivity<app.model.Transaction, app.ui.binding.TitleListBaseBinding, app.ui.binding.BaseCounterBinding>.ItemHolder holder, app.model.Transaction item, app.ui.binding.BaseCounterBinding binding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        if (binding != null) {
            binding.setUserInfo(item);
        }
        if (binding == null) {
            return;
        }
        // The counter is the row's absolute adapter position, so the first row gets 0.
        binding.setCount(holder.getAbsoluteAdapterPosition());
    }

    @Override
    public void init() {
        getBinding().titleBar.setTitle(getString(com.dalvario.vivi.lite.R.string.records));
    }
}
