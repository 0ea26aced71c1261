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
import e.e.a.c.f_2
import e.f.a.b_2
import e.g.a.c.a.m.d_2
import e.g.a.c.a.p.a_2
import io.common.base.BaseBindingAdaptActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class MutableListActivity<T, VB : ViewDataBinding>(private val loadMoreEnabled: Boolean = true, private val refreshEnabled: Boolean = true, private val pageSize: Int = 20) : BaseBindingAdaptActivity<RefreshTitleBinding>(R.layout.activity_paging) {

    private var page = 1

    abstract suspend fun fetchData(page: Int, pageSize: Int): List<T>

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    abstract fun convertItem(holder: a_2<VB>, item: T, v: VB)

    open fun processData(data: List<T>): List<T> = data
    open fun onDataLoaded(data: List<T>) {
        val processedData = processData(data.toMutableList())
        if (page == 1) {
            mBinding.refreshLayout.isRefreshing = false
            adapter.b0(processedData.toMutableList())
            if (processedData.isEmpty()) mBinding.stateView.s()
            else mBinding.stateView.r()
        } else adapter.f(processedData)
        if (processedData.isNotEmpty() && processedData.size >= pageSize) adapter.C().p()
        else adapter.C().r()
    }


    private fun launchRequest() {
        lifecycleScope.launchWithHandler({
            val data = withContext(Dispatchers.IO) {
                fetchData(page, pageSize)
            }
            onDataLoaded(data)
        }, { throwable: Throwable ->
            mBinding.refreshLayout.isRefreshing = false
            if (page == 1) {
                if (items.isEmpty()) {
                    if (throwable is SocketTimeoutException || throwable is UnknownHostException || throwable is ConnectException) mBinding.stateView.u()
                    else mBinding.stateView.v()
                }
            } else {
                page--
                mBinding.stateView.r()
                adapter.C().s()
            }
        })
    }

    abstract fun getItemLayout(): Int
    abstract fun init()

    final override fun initData(bundle: Bundle?) {
        mBinding.refreshLayout.isEnabled = refreshEnabled
        mBinding.refreshLayout.setColorSchemeColors(f_2.a(R.color.colorAccent))
        adapter.C().w(false)
        adapter.C().v(loadMoreEnabled)
        mBinding.refreshLayout.setOnRefreshListener {
            page = 1
            launchRequest()
        }
        if (loadMoreEnabled) adapter.C().x {
            page++
            launchRequest()
        }

        mBinding.stateView.t()
        init()
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            b_2.w(getSelf()).x()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        try {
                            b_2.w(getSelf()).w()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

        launchRequest()
    }

    val items: MutableList<T>
        get() = adapter.t()

    val adapter: ListAdapter by lazy { ListAdapter() }

    inner class ListAdapter : BindingQuickAdapter<T, VB>(getItemLayout(), null), d_2 {
        init {
            Z(DiffCallback())
        }

        override fun m(holder: a_2<VB>, item: T) {
            this@MutableListActivity.convertItem(holder, item, holder.a())
        }

        inner class DiffCallback : DiffUtil.ItemCallback<T>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = isSameItem(oldItem, newItem)
        }
    }

}
