/*
 * Shows a list of match records two ways: as a horizontal strip of avatar heads in a RecyclerView
 * and as full pages in a ViewPager2, both filled from the view model's records LiveData. The two
 * views stay in step through the isCheck flag on the shared MatchRecord objects: changing page
 * marks and scrolls to the matching head, and tapping a head marks it and moves the pager. The
 * messageState observer switches the state view between loading, empty, hidden and retry. The
 * title text opens a chat with the user on the current page, and records are loaded on init and
 * again on resume under two conditions.
 */
package app.match

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.global.GlobalState
import app.model.MatchRecord
import app.model2.Outcome
import app.navigation.Navigator
import app.picker.util.addDividerDecoration
import app.picker.util.toDisplaySize
import app.picker.util.toScaledSize
import app.ui.binding.AdapterMatchHeadBinding
import app.ui.binding.PagerListBaseBinding
import app.ui.binding.AdapterMatchRecordBinding
import app.ui.lifecycle.BindingFragment
import app.ui.lifecycle.BindingQuickAdapter
import app.viewmodel.MatchRecordViewModel
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.common.widget.roundview.RFrameLayout

class MatchRecordFragment : BindingFragment<PagerListBaseBinding>(R.layout.fragment_match_record) {

    private val viewModel by ViewModelLazy(
        MatchRecordViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    private val headAdapter by lazy { HeadAdapter() }
    private val itemAdapter by lazy {
        ItemAdapter().apply {
            // Tapping a page opens that record's user info, and records with a null userId are
            // ignored.
            itemClickListener = listener@{ item, _, _ ->
                val userId = item.userId ?: return@listener
                Navigator.openUserInfo(userId)
            }
        }
    }

    /**
     * Record of the page now shown, or null when the pager index falls outside the item list, for
     * example while the list is empty.
     */
    private val selectedItem: MatchRecord?
        get() {
            return itemAdapter.data.getOrNull(binding.pager.currentItem)
        }

    override fun beforeInit() {
        // Both adapters get the same list, so head i and page i are the same record, and
        // onPageSelected and the head click handler depend on that index match.
        viewModel.records.observe(this) {
            itemAdapter.setList(it)
            headAdapter.setList(it)
        }
        viewModel.messageState.observe(this) {
            // Loading is shown only when nothing is displayed yet, so a reload keeps the existing
            // pages visible.
            if (it == Outcome.Granted.instance) {
                if (itemAdapter.data.isNullOrEmpty()) {
                    binding.stateView.showLoading()
                }
            } else if (it == Outcome.Denied.instance) {
                if (itemAdapter.data.isNullOrEmpty()) {
                    binding.stateView.showEmpty()
                } else {
                    binding.stateView.hide()
                }
                // The title acts on selectedItem, so it is shown only while there is at least one
                // record.
                binding.titleText.isVisible = itemAdapter.data.isNotEmpty()
            } else if (it == Outcome.Pending.instance) {
                binding.stateView.showRetry()
            }
        }
    }

    private fun refreshData() {
        viewModel.loadRecords()
    }

    override fun initViews(bundle: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding.imageView, 1000L, View.OnClickListener {
                activity?.finish()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.pager.adapter = itemAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page callbacks can arrive before the head list is filled, and this bounds check
                // skips them.
                if (position < headAdapter.data.size && position < headAdapter.data.size) {
                    val prev = headAdapter.data[position]
                    binding.recyclerView.smoothScrollToPosition(position)
                    // The check uses identity (===), so exactly one object is marked even if two
                    // records compare equal.
                    headAdapter.data.forEach { it.isCheck = it === prev }
                    headAdapter.notifyDataSetChanged()
                }
            }
        })
        binding.recyclerView.apply {
            // Side padding lets the first and last heads snap to the middle of the screen
            val halfAvatar = 90 / 2
            // Each side gets half the screen width minus the scaled half avatar, for example 1080
            // / 2 - 45 = 495 px if 45 scales to 45 px; clipToPadding false keeps heads drawn
            // inside that padding.
            setPadding(ScreenUtils.getScreenWidth() / 2 - halfAvatar.toScaledSize(), 0, ScreenUtils.getScreenWidth() / 2 - halfAvatar.toScaledSize(), 0)
            clipToPadding = false
        }
        // The snap helper settles the strip with the nearest head centred, which the side padding
        // makes possible for the end items.
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = headAdapter
        binding.recyclerView.addDividerDecoration(1, 10.toDisplaySize(), -1)

        try {
            ClickUtils.applySingleDebouncing(binding.titleText, 1000L, View.OnClickListener {
                // Does nothing when no page is selected or the record has no userId.
                Navigator.openChat(selectedItem?.userId ?: return@OnClickListener, true)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.stateView.setOnEmptyClickListener {
            refreshData()
        }
        binding.stateView.setOnRetryClickListener {
            refreshData()
        }
        viewModel.loadRecords()
    }

    override fun onResume() {
        super.onResume()
        // With the filter enabled, every resume on the first page reloads, and otherwise a reload
        // happens only when the state view reports state 3.
        if (GlobalState.isFilterEnabled && binding.pager.currentItem == 0) {
            refreshData()
        }else if (binding.stateView.currentState == 3) {
            refreshData()
        }
    }

    inner class HeadAdapter : BindingQuickAdapter<MatchRecord, AdapterMatchHeadBinding>(R.layout.adapter_match_head) {
        override fun convert(holder: BaseDataBindingHolder<AdapterMatchHeadBinding>, item: MatchRecord) {
            holder.dataBinding?.let {
                it.avatar = item
                (it.root as RFrameLayout).apply {
                    val padding: Int
                    // Both states keep a border 2 display units wide and change only its colour
                    // and the padding, so the checked head's content gains 2 units on each side.
                    if (item.isCheck) {
                        padding = 5
                        helper.setBorderColor(Color.parseColor("#32ACFF"))
                        helper.setBorderWidth(2.toDisplaySize())
                    } else {
                        padding = 7
                        helper.setBorderColor(Color.TRANSPARENT)
                        helper.setBorderWidth(2.toDisplaySize())
                    }
                    padding.toDisplaySize().let { PX ->
                        setPadding(PX, PX, PX, PX)
                    }
                    try {
                        // The listener is replaced on every bind, and it reads
                        // holder.layoutPosition at click time, so it follows the item's current
                        // position.
                        ClickUtils.applySingleDebouncing(this, 1000L, View.OnClickListener {
                            data.forEach {
                                it.isCheck = false
                            }
                            item.isCheck = true
                            notifyDataSetChanged()
                            // Moving the pager fires onPageSelected, which redoes the check
                            // marking and scrolls the strip to this head.
                            binding.pager.setCurrentItem(holder.layoutPosition)
                        })
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Binds each record to one pager page.
     */
    inner class ItemAdapter : BindingQuickAdapter<MatchRecord, AdapterMatchRecordBinding>(R.layout.adapter_match_record) {
        override fun convert(holder: BaseDataBindingHolder<AdapterMatchRecordBinding>, item: MatchRecord) {
            holder.dataBinding?.item = item
        }
    }
}
