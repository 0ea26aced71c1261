/*
 * Shows gifts as pages: each outer item is a List of Gift, bound into its own nested RecyclerView
 * through a new GiftItemAdapter. A list of three lists gives three rows, each with its own inner
 * list. Taps on an inner gift go to onItemClick, which setOnItemClick sets and which may stay
 * null. Every inner adapter reads the outer showSelected flag when it binds its rows.
 */
package app.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.lite.R;

import app.model.Gift;
import app.ui.binding.FriendItemBinding;
import app.ui.binding.RecyclerBinding;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import app.ui.lifecycle.BindingQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adapter for the gift list.
 */
public final class GiftAdapter extends BindingQuickAdapter<List<Gift>, RecyclerBinding> {

    /**
     * Passed to each inner row's binding through setEnabled, and fixed for the adapter's lifetime.
     */
    public final boolean showSelected;
    public Function1<? super Gift, Unit> onItemClick;

    public GiftAdapter(List<List<Gift>> data, boolean showSelected) {
        super(R.layout.adapter_gift, data);
        this.showSelected = showSelected;
    }

    /**
     * When bit 2 of mask is set, showSelected becomes false whatever was passed, so callers can
     * omit it. The marker itself is not read.
     */
    public GiftAdapter(List list, boolean showSelected, int mask, DefaultConstructorMarker marker) {
        this(list, (mask & 2) != 0 ? false : showSelected);
    }

    @Override
    public void convert(BaseDataBindingHolder<RecyclerBinding> holder, List<Gift> item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        RecyclerBinding itemView = holder.getDataBinding();
        RecyclerView recyclerView = null;
        if (itemView == null) {
            recyclerView = null;
        } else {
            recyclerView = itemView.listView;
        }
        if (recyclerView != null) {
            // A new inner adapter is built on every bind, so rebinding a recycled row replaces
            // that row's previous inner adapter and its listener.
            BindingQuickAdapter<Gift, FriendItemBinding> itemAdapter = new GiftItemAdapter(item);
            itemAdapter.setItemClickListener(((gift, position, view) -> {
                Intrinsics.checkNotNullParameter(gift, "item");
                Intrinsics.checkNotNullParameter(view, "view");
                // The callback is read at tap time, not at bind time, so one set after binding
                // still receives taps. If none is set, the tap is ignored.
                Function1<? super Gift, Unit> function1 = this.onItemClick;
                if (function1 != null) {
                    function1.invoke(gift);
                }

                return Unit.INSTANCE;
            }));
            Unit unit = Unit.INSTANCE;
            recyclerView.setAdapter(itemAdapter);
        }
    }

    public final void setOnItemClick(Function1<? super Gift, Unit> click) {
        Intrinsics.checkNotNullParameter(click, "click");
        this.onItemClick = click;
    }

    public final class GiftItemAdapter extends BindingQuickAdapter<Gift, FriendItemBinding> {

        public GiftItemAdapter(List<Gift> data) {
            super(R.layout.adapter_gift_item, data);
        }

        @Override
        public void convert(BaseDataBindingHolder<FriendItemBinding> holder, Gift item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            FriendItemBinding itemView = holder.getDataBinding();
            if (itemView != null) {
                itemView.setFriendItem(item);
            }

            FriendItemBinding binding = holder.getDataBinding();
            if (binding != null) {
                binding.setEnabled(GiftAdapter.this.showSelected);
            }
        }
    }
}
