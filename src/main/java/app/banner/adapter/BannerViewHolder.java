/*
 * Base view holder for banner pages. It adds only an int-keyed SparseArray of views, which starts
 * empty and is open to subclasses.
 */
package app.banner.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BannerViewHolder<T> extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<>();

    public BannerViewHolder(@NonNull  View itemView) {
        super(itemView);
    }

}
