/*
 * Base adapter for data-bound BaseQuickAdapter rows that sends taps on the whole row to two
 * listeners. When a holder is created, its view is bound and given a debounced click listener. On
 * a click, ItemClickInvoker turns the holder's position into a data index, then calls
 * itemClickListener followed by the base adapter's OnItemClickListener.
 */
package app.ui.lifecycle

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class BindingQuickAdapter<T, DB : ViewDataBinding>(
    layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseDataBindingHolder<DB>>(layoutResId, data) {

    /**
     * Receives the data item, its index in data (headers not counted) and the row view.
     */
    var itemClickListener: ((item: T, position: Int, view: View) -> Unit)? = null

    override fun onItemViewHolderCreated(viewHolder: BaseDataBindingHolder<DB>, viewType: Int) {
        DataBindingUtil.bind<DB>(viewHolder.itemView)

        try {
            // Taps within 1000 ms of the previous one are ignored.
            ClickUtils.applySingleDebouncing(
                viewHolder.itemView,
                1000L,
                LambdaClickListener(ItemClickInvoker(viewHolder, this)::onItemClick)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    internal class LambdaClickListener(private val click: (View) -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            click(view)
        }
    }

    internal class ItemClickInvoker<T, DB : ViewDataBinding>(
        private val viewHolder: BaseDataBindingHolder<DB>,
        private val adapter: BindingQuickAdapter<T, DB>
    ) {
        fun onItemClick(view: View) {
            val position = viewHolder.bindingAdapterPosition
            // There is no position while the holder is being removed or has not been laid out yet,
            // so the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            // remove head view count.
            val itemPosition = position - adapter.headerLayoutCount
            val listener = adapter.itemClickListener
            listener?.invoke(adapter.data[itemPosition], itemPosition, viewHolder.itemView)
            // The Kotlin lambda runs first and this listener second, and both get the same index.
            adapter.getOnItemClickListener()?.onItemClick(adapter, viewHolder.itemView, itemPosition)
        }
    }
}
