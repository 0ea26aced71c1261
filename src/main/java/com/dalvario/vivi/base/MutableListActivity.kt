/*
 * Provides a paged, pull-to-refresh list screen: subclasses supply fetchData, the item layout and
 * binding, and item identity, and this class handles loading, paging and the empty, error and
 * retry states. initData wires the refresh and load-more listeners, shows the loading state, calls
 * init(), attaches the adapter and starts the first request. The page field is shared state:
 * refresh sets it to 1, load-more increments it, and a failed later page decrements it. Page 1
 * replaces the list through DiffUtil, while later pages are appended.
 */
package com.dalvario.vivi.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.lifecycle.BindingQuickAdapter
import app.picker.util.launchWithHandler
import app.ui.binding.RefreshTitleBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.common.base.BaseBindingAdaptActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class MutableListActivity<T : Any, VB : ViewDataBinding>(private val loadMoreEnabled: Boolean = true, private val refreshEnabled: Boolean = true, private val pageSize: Int = 20) : BaseBindingAdaptActivity<RefreshTitleBinding>(R.layout.activity_paging) {

    /**
     * Pages are 1-based, and page 1 means a replace rather than an append.
     */
    private var page = 1

    abstract suspend fun fetchData(page: Int, pageSize: Int): List<T>

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    abstract fun convertItem(holder: BaseDataBindingHolder<VB>, item: T, v: VB?)

    open fun processData(data: List<T>): List<T> = data
    open fun onDataLoaded(data: List<T>) {
        // processData gets a fresh copy of the fetched list, and its result decides the empty
        // state and the end of paging.
        val processedData = processData(data.toMutableList())
        if (page == 1) {
            binding.refreshLayout.isRefreshing = false
            adapter.setDiffNewData(processedData.toMutableList())
            if (processedData.isEmpty()) binding.stateView.showEmpty()
            else binding.stateView.hide()
        } else adapter.addData(processedData)
        // A full page suggests more data exists: with pageSize 20, 20 items keep load-more open,
        // while 7 or 0 items mark the end.
        if (processedData.isNotEmpty() && processedData.size >= pageSize) adapter.loadMoreModule.loadMoreComplete()
        else adapter.loadMoreModule.loadMoreEnd()
    }


    private fun launchRequest() {
        lifecycleScope.launchWithHandler({
            // The fetch runs on the IO dispatcher, and onDataLoaded runs back in lifecycleScope so
            // that it can touch views.
            val data = withContext(Dispatchers.IO) {
                fetchData(page, pageSize)
            }
            onDataLoaded(data)
        }, { throwable: Throwable ->
            binding.refreshLayout.isRefreshing = false
            if (page == 1) {
                // A failed refresh keeps any items already shown; only an empty list switches to
                // retry (timeout, unknown host or refused connection) or a generic error.
                if (items.isEmpty()) {
                    if (throwable is SocketTimeoutException || throwable is UnknownHostException || throwable is ConnectException) binding.stateView.showRetry()
                    else binding.stateView.showError()
                }
            } else {
                // Rolling page back means the next load-more requests the same page again.
                page--
                binding.stateView.hide()
                adapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    abstract fun getItemLayout(): Int
    abstract fun init()

    final override fun initData(bundle: Bundle?) {
        binding.refreshLayout.isEnabled = refreshEnabled
        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorAccent))
        // Adapter is first touched here, before init() runs, so getItemLayout() must not depend on
        // anything set up in init().
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.isEnableLoadMore = loadMoreEnabled
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            launchRequest()
        }
        if (loadMoreEnabled) adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            launchRequest()
        }

        binding.stateView.showLoading()
        init()
        binding.recyclerView.adapter = adapter
        // Glide requests pause while the list is dragged or settling and resume when it is idle;
        // Glide.with can throw once the activity is destroyed, so both calls are guarded.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            Glide.with(getSelf()).resumeRequests()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        try {
                            Glide.with(getSelf()).pauseRequests()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

        launchRequest()
    }

    /**
     * Live view of the adapter's backing list, read by the error handler to decide whether
     * anything is on screen.
     */
    val items: MutableList<T>
        get() = adapter.data

    val adapter: ListAdapter by lazy { ListAdapter() }

    inner class ListAdapter : BindingQuickAdapter<T, VB>(getItemLayout(), null), LoadMoreModule {
        init {
            setDiffCallback(DiffCallback())
        }

        override fun convert(holder: BaseDataBindingHolder<VB>, item: T) {
            this@MutableListActivity.convertItem(holder, item, holder.dataBinding)
        }

        inner class DiffCallback : DiffUtil.ItemCallback<T>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = isSameItem(oldItem, newItem)
        }
    }

}
