/*
 * Plain RecyclerView view holder that only wraps the given item view.
 */
package app.paging2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagingViewHolder extends RecyclerView.ViewHolder {
	public PagingViewHolder(View view) {
		super(view);
	}
}
