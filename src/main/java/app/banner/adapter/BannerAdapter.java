/*
 * A RecyclerView adapter base for banner pages that owns the item list, the click listener and the
 * infinite flag, while subclasses supply layouts, view holders and binding. In infinite mode with
 * more than one item it reports a fixed 500 positions. Each adapter position goes through
 * BannerUtils.realPosition to become an index into items before view-type lookup, binding and
 * click dispatch.
 */
package app.banner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.util.BannerUtils;

import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends BannerViewHolder<T>> extends RecyclerView.Adapter<VH> {

    public List<T> items = new ArrayList<>();
    public BannerViewPager.OnPageClickListener onItemClickListener;
    public boolean infinite;

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract void bindItem(VH holder, T data, int position, int size);

    public int getDataCount() {
        return items.size();
    }

    public int getExtraViewType(int position) {
        return 0;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents go into the
     * existing list. Nothing here notifies the adapter, so callers must do that themselves.
     */
    public void setItems(List<T> datas) {
        if (datas != null) {
            items.clear();
            items.addAll(datas);
        }
    }

    @Override
    public final int getItemCount() {
        // Example: three items with infinite set give 500 positions. One item gives 1 even when
        // infinite, and an empty list gives 0.
        if (infinite && items.size() > 1) {//如果可以无限 并且 条目大于1 直接返回500条数据
            return 500;
        }
        return items.size();
    }
    //是否是无限
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    @Override
    public final int getItemViewType(int position) {
        // Subclasses see the real data index, so view types depend on the item and not on which of
        // the 500 slots is shown.
        int realPosition = BannerUtils.realPosition(infinite, position, items.size());
        return getExtraViewType(realPosition);
    }

    @Override
    public final void onBindViewHolder(@NonNull  VH holder, int position) {
        int realPosition = BannerUtils.realPosition(infinite, position, items.size());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The index is worked out again at click time from the current items size.
                    onItemClickListener.onPageClick(BannerUtils.realPosition(infinite, position, items.size()));
                }

            }
        });
        // items.get needs realPosition in 0..size-1. bindItem gets the real index and the real
        // size, not the 500-slot count.
        bindItem(holder, items.get(realPosition), realPosition, items.size());
    }


    // 每个条目的布局
    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull  ViewGroup viewGroup, int viewType) {
        int layoutId = getLayoutId(viewType);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return createViewHolder(itemView, viewType);//创建ViewHolder
    }


    // 设置条目点击
    public void setOnItemClickListener(BannerViewPager.OnPageClickListener l) {
        this.onItemClickListener = l;
    }

}
