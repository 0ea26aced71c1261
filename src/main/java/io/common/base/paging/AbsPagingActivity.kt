/*
 * Base activity that shows a paged list in a RecyclerView, with pull-to-refresh, a load-state
 * footer and a StateView for empty, error and retry screens. Subclasses supply the views, the item
 * layout, item identity, item binding and a suspend page loader. initData wires these together.
 * Pages come from loadItems through PagingViewModel's flow and are submitted to PagingAdapter. The
 * adapter's load states then drive the refresh spinner, the footer and the StateView, while
 * refresh and retry actions go back through the adapter.
 */
package io.common.base.paging

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.R
import app.paging2.FootAdapter
import app.paging2.PagingViewModel
import app.picker.util.launch
import app.picker.util.setDefaultItemAnimator
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import io.common.base.BaseBindingActivity
import io.common.widget.state.StateView
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * T is the item type, AVB the activity's own binding and VB the binding bound to each item view.
 */
abstract class AbsPagingActivity<T : Any, AVB : ViewDataBinding, VB : ViewDataBinding>(
    private val autoLoad: Boolean,
    private val swipeRefreshEnabled: Boolean,
    private val pageSize: Int,
    layoutId: Int,
) :
    BaseBindingActivity<AVB>(layoutId) {
    private val viewModel by viewModels<PagingViewModel<T>>()
    /**
     * Lazy because PagingAdapter is an inner class whose diff callback and inflation use members
     * that subclasses provide.
     */
    val adapter by lazy { PagingAdapter() }

    override fun initData(bundle: Bundle?) {
        swipeRefreshLayout.apply {
            isEnabled = swipeRefreshEnabled
            setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary))
            // A pull calls adapter.refresh(), which reloads the list and raises a refresh load
            // state that the spinner collector below follows.
            setOnRefreshListener { this@AbsPagingActivity.adapter.refresh() }
        }
        // The subclass init() runs after the refresh layout is set up and before the adapter's
        // listeners and data flow are attached.
        init()
        configAdapter()
        // The footer takes the adapter's append state, so it reflects loading and errors for later
        // pages only.
        recyclerView.adapter = adapter.concatWithFooter(FootAdapter(adapter))
        // Pause image loading while the list is scrolling
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Glide errors are only printed, so a failure here does not stop
                        // scrolling.
                        try {
                            Glide.with(this@AbsPagingActivity).resumeRequests()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        try {
                            Glide.with(this@AbsPagingActivity).pauseRequests()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        recyclerView.setDefaultItemAnimator()
    }

    fun getSnapshot(): ItemSnapshotList<T> {
        return adapter.snapshot()
    }

    private fun configAdapter() {
        adapter.addLoadStateListener {
            // Only a failed first load with nothing on screen changes the StateView. A timeout, an
            // unknown host or a refused connection shows the error view, and any other exception
            // shows the retry view.
            if (it.refresh is LoadState.Error && adapter.itemCount == 0) {
                when ((it.refresh as LoadState.Error).error) {
                    is SocketTimeoutException, is UnknownHostException, is ConnectException -> {
                        stateView.showError()
                    }

                    else -> {
                        stateView.showRetry()
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
        }
        lifecycleScope.launchWhenCreated {
            // The spinner stays visible only while a refresh load is in progress, including one
            // started by the pull gesture.
            adapter.loadStateFlow.collectLatest {
                swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
            }
        }
        launch(lifecycleScope) {
            // Wraps loadItems so that page 1 also decides the StateView: an empty first page shows
            // the empty view, and items hide it.
            val onRequest: suspend (Int) -> List<T> = { page ->
                loadItems(page, pageSize).apply {
                    if (page == 1) {
                        if (isEmpty()) {
                            stateView.showEmpty()
                        } else {
                            stateView.hide()
                        }
                    }
                }
            }
            // A suspend (Int) -> List<T> lambda is a Function2 taking a Continuation at runtime,
            // so the cast matches the type that pagingFlow expects.
            @Suppress("UNCHECKED_CAST")
            viewModel.pagingFlow(autoLoad, onRequest as Function2<Int, Continuation<List<T>>, Any?>, pageSize).collectLatest {
                // collectLatest drops a PagingData that is still being submitted when a newer one
                // arrives.
                adapter.submitData(lifecycle, it)
            }
        }
        // The retry view reruns failed loads through adapter.retry().
        stateView.setRetryListener({
            adapter.retry()
        }, false)
    }

    /**
     * Used as the DiffUtil identity check, so it should compare stable keys and not whole
     * contents.
     */
    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    abstract suspend fun loadItems(page: Int, pageSize: Int): List<T>

    abstract val recyclerView: RecyclerView

    abstract val swipeRefreshLayout: SwipeRefreshLayout

    abstract val stateView: StateView

    /**
     * item is nullable because PagingDataAdapter.getItem can return null, and binding comes from
     * ItemHolder.
     */
    abstract fun bindItem(holder: ItemHolder, item: T?, binding: VB?)

    abstract fun init()

    @get:LayoutRes
    abstract val itemLayoutId: Int

    inner class PagingAdapter : PagingDataAdapter<T, ItemHolder>(object :
        DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            isSameItem(oldItem, newItem)

        /**
         * Content equality uses ==, so T needs a value-based equals. Otherwise every diff sees
         * changed items and rebinds them.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }) {

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            bindItem(holder, getItem(position), holder.binding)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // attaches holders itself.
            val rootView = layoutInflater.inflate(itemLayoutId, parent, false)
            return ItemHolder(rootView)
        }

        fun concatWithFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
            addLoadStateListener { loadStates ->
                footer.loadState = loadStates.append
            }
            // With view types not isolated, item and footer view types share one pool and must not
            // collide.
            return ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .build(),
                this,
                footer,
            )
        }
    }

    inner class ItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Binding happens once per holder and is reused for every bind.
         */
        val binding: VB? = DataBindingUtil.bind(itemView)
    }
}
