/*
 * Shows a paging footer under a PagingDataAdapter's list, with a progress area while the next page
 * loads and a message view that retries after an error. Each holder is inflated through data
 * binding and bound in its constructor, so onBindViewHolder can fetch the binding again from the
 * item view and set visibility from the LoadState. On a grid or staggered grid layout, the footer
 * is made to take the whole row.
 */
package app.paging2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import io.common.R
import app.databinding.AbstractFooterBinding
import app.image.utils.Logger.logDebug

class FootAdapter(
    private val adapter: PagingDataAdapter<out Any, out RecyclerView.ViewHolder>,
) : LoadStateAdapter<FootAdapter.FootViewHolder>() {

    override fun onBindViewHolder(holder: FootViewHolder, loadState: LoadState) {
        // getBinding returns null for a view that was never bound, and the holder's init block
        // prevents that. A null binding would leave the footer unchanged.
        val binding = DataBindingUtil.getBinding<AbstractFooterBinding>(holder.itemView)
        logDebug("FootAdapter binding $binding")
        binding?.run {
            // NotLoading hides both views, so the footer collapses once loading ends without an
            // error.
            footer.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            messageView.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
            try {
                // The listener is set again on every bind. Taps within 1000 ms of the last one are
                // dropped, so one tap sends one retry to the wrapped adapter.
                ClickUtils.applySingleDebouncing(messageView, 1000L, RetryClickListener { adapter.retry() })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FootViewHolder {
        return FootViewHolder(
            DataBindingUtil.inflate<AbstractFooterBinding>(LayoutInflater.from(parent.context),
                R.layout.paging_loading_layout, parent, false).root
        )
    }

    override fun onViewAttachedToWindow(holder: FootViewHolder) {
        super.onViewAttachedToWindow(holder)

        // for StaggeredGridLayoutManager
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            // Without a full span, the footer would fill only one column of a staggered grid.
            lp.isFullSpan = true
        }
    }

    override fun getStateViewType(loadState: LoadState): Int {
        return R.layout.abstract_footer
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // for GridLayoutManager
        val adapter = recyclerView.adapter ?: return
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            // The existing lookup is wrapped, so items that are not footers keep their old span
            // sizes.
            lm.spanSizeLookup = FootSpanSizeLookup(adapter, lm, lm.spanSizeLookup)
        }
    }

    class FootViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            // attach data binding so onBindViewHolder can fetch it
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        }
    }

    internal class RetryClickListener(private val click: (TextView) -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            click(view as TextView)
        }
    }

    /**
     * Makes the footer view span the full row when the recycler view
     * uses a [GridLayoutManager].
     */
    internal class FootSpanSizeLookup(
        private val adapter: RecyclerView.Adapter<*>,
        private val layoutManager: RecyclerView.LayoutManager,
        private val lookup: GridLayoutManager.SpanSizeLookup
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // A footer view type takes the whole spanCount, for example 3 in a three-column grid.
            // Any other type is passed to the wrapped lookup.
            return if (adapter.getItemViewType(position) == R.layout.abstract_footer) {
                (layoutManager as GridLayoutManager).spanCount
            } else {
                lookup.getSpanSize(position)
            }
        }
    }
}
