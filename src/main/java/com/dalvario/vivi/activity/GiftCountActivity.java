/*
 * Shows a user's received gifts as a paged three-column grid built on PagingActivity. init sets
 * the title and grid, and loadItems fetches the list for the userId passed in the intent. bindItem
 * hands each GiftCount to its item binding, and isSameItem lets the list diff match rows by gift
 * id.
 */
package com.dalvario.vivi.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dalvario.vivi.base.PagingActivity;
import com.dalvario.vivi.lite.R;

import app.ui.binding.BadgeBindingImpl;
import app.ui.binding.RefreshTitleBinding;
import app.model.GiftCount;
import app.network.ApiClient;
import app.network.ApiService;

import app.picker.util.AppExtensionsKt;
import app.recyclerview.SpacingItemDecoration;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import io.common.base.paging.AbsPagingActivity;

public final class GiftCountActivity extends PagingActivity {
    public GiftCountActivity() {
        super(false, false, 0, 6, null);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_gift_count;
    }

    @Override
    public void bindItem(AbsPagingActivity.ItemHolder holder, Object item, ViewDataBinding binding) {
        // Bridges the untyped base callback to the typed overload below. A wrongly typed item or
        // binding fails the cast.
        bindItem(holder, (GiftCount) item, (BadgeBindingImpl) binding);
    }

    public void bindItem(AbsPagingActivity<GiftCount, RefreshTitleBinding, BadgeBindingImpl>.ItemHolder holder, GiftCount item, BadgeBindingImpl binding) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null binding leaves the row unbound.
        if (binding != null) {
            binding.setItem(item);
        }
    }

    /**
     * Three columns, with SpacingItemDecoration given the same column count and a spacing of 30
     * converted by toDisplaySize.
     */
    @Override
    public void init() {
        ((RefreshTitleBinding) getBinding()).titleBar.setTitle(getString(R.string.gift_list));
        ((RefreshTitleBinding) getBinding()).recyclerView.setLayoutManager(new GridLayoutManager(getSelf(), 3));
        ((RefreshTitleBinding) getBinding()).recyclerView.addItemDecoration(new SpacingItemDecoration(3, AppExtensionsKt.toDisplaySize(30), true));
    }

    @Override
    public boolean isSameItem(Object oldItem, Object newItem) {
        return isSameItem((GiftCount) oldItem, (GiftCount) newItem);
    }

    public boolean isSameItem(GiftCount oldItem, GiftCount newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Rows match on gift id alone, compared null-safely, so two gifts with null ids count as
        // the same row.
        return Intrinsics.areEqual(oldItem.getGiftId(), newItem.getGiftId());
    }

    @Override
    public Object loadItems(int page, int pageSize, Continuation continuation) {
        ApiService apiService = ApiClient.apiService;
        Bundle extras = getIntent().getExtras();
        String str = "";
        if (extras != null) {
            String string = extras.getString("userId");
            if (string != null) {
                str = string;
            }
        }
        return apiService.getUserGiftCount(str, continuation);
    }
}
