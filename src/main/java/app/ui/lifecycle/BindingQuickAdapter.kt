package app.ui.lifecycle

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import e.e.a.c.e_2
import e.g.a.c.a.d_2
import e.g.a.c.a.p.a_2

abstract class BindingQuickAdapter<T, DB : ViewDataBinding>(
    layoutResId: Int,
    data: MutableList<T>? = null
) : d_2<T, a_2<DB>>(layoutResId, data) {

    var itemClickListener: ((item: T, position: Int, view: View) -> Unit)? = null

    override fun S(viewHolder: a_2<DB>, position: Int) {
        DataBindingUtil.bind<DB>(viewHolder.itemView)

        // A failure while registering the click handler is only logged, so binding the row still
        // completes.
        try {
            e_2.b(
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
        private val viewHolder: a_2<DB>,
        private val adapter: BindingQuickAdapter<T, DB>
    ) {
        fun onItemClick(view: View) {
            // Position is read at click time, not at bind, so rows inserted or moved since binding
            // are accounted for.
            val position = viewHolder.bindingAdapterPosition
            // A holder being removed or awaiting layout reports NO_POSITION; the click is dropped
            // instead of indexing the list with a negative value.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            // remove head view count.
            val itemPosition = position - adapter.y()
            val listener = adapter.itemClickListener
            listener?.invoke(adapter.t()[itemPosition], itemPosition, viewHolder.itemView)
        }
    }
}
