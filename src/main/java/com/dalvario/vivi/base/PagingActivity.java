/*
 * Supplies a paging screen base with its layout and views: every view the base asks for comes from
 * the RefreshTitleBinding of the activity_paging layout. Constructors pass the refresh flag,
 * load-more flag and page size to the base and also keep them in public final fields. The
 * no-argument path runs through the mask constructor, which fills in defaults of refresh on,
 * load-more on and page size 20. getResources rescales the resources the activity sees so layouts
 * are measured against 375 units across the width in portrait or across the height in landscape.
 */
package com.dalvario.vivi.base;

import android.content.res.Resources;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.RefreshTitleBinding;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.common.base.paging.AbsPagingActivity;
import io.common.widget.state.StateView;

public abstract class PagingActivity<T, VB extends ViewDataBinding> extends AbsPagingActivity<T, RefreshTitleBinding, VB> {

    public final boolean enableRefresh;
    public final boolean enableLoadMore;
    /**
     * Holds the effective page size; after the no-argument constructor it is 20, not the 0 passed
     * along.
     */
    public final int pageSize2;

    public PagingActivity() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments are replaced: true, true and 20.
        this(false, false, 0, 7, null);
    }

    public PagingActivity(boolean enableRefresh, boolean enableLoadMore, int pageSize) {
        super(enableRefresh, enableLoadMore, pageSize, com.dalvario.vivi.lite.R.layout.activity_paging);
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
        this.pageSize2 = pageSize;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public PagingActivity(boolean enableRefresh, boolean enableLoadMore, int pageSize, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : enableRefresh, (mask & 2) != 0 ? true : enableLoadMore, (mask & 4) != 0 ? 20 : pageSize);
    }

    @Override // io.common.base.paging.AbsPagingActivity
    public RecyclerView getRecyclerView() {
        // The non-null check throws with the given message if the binding has no recycler view.
        RecyclerView recyclerView = ((RefreshTitleBinding) getBinding()).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.recyclerView");
        return recyclerView;
    }

    @Override // io.common.base.paging.AbsPagingActivity
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = ((RefreshTitleBinding) getBinding()).refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "mBinding.refreshLayout");
        return swipeRefreshLayout;
    }

    @Override // io.common.base.paging.AbsPagingActivity
    public StateView getStateView() {
        StateView stateView = ((RefreshTitleBinding) getBinding()).stateView;
        Intrinsics.checkNotNullExpressionValue(stateView, "mBinding.stateView");
        return stateView;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public Resources getResources() {
        Resources resources;
        // Orientation picks the fixed dimension, so a rotated screen scales by its height instead
        // of its width.
        if (ScreenUtils.isPortrait()) {
            resources = AdaptScreenUtils.adaptWidth(super.getResources(), 375);
            Intrinsics.checkNotNullExpressionValue(resources, "{\n            AdaptScreenUtils.adaptWidth(super.getResources(), 375)\n        }");
        } else {
            resources = AdaptScreenUtils.adaptHeight(super.getResources(), 375);
            Intrinsics.checkNotNullExpressionValue(resources, "{\n            AdaptScreenUtils.adaptHeight(super.getResources(), 375)\n        }");
        }
        return resources;
    }
}
