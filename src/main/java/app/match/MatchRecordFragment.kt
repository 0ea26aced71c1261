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
import app.ui.binding.AvatarBinding
import app.ui.binding.PagerListBaseBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.lifecycle.BindingFragment
import app.ui.lifecycle.BindingQuickAdapter
import app.viewmodel.MatchRecordViewModel
import com.dalvario.vivi.lite.R
import e.e.a.c.b0
import e.e.a.c.e_2
import e.g.a.c.a.p.a_2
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
            // Records without a userId open nothing.
            itemClickListener = listener@{ item, _, _ ->
                val userId = item.userId ?: return@listener
                Navigator.openUserInfo(userId)
            }
        }
    }

    private val selectedItem: MatchRecord?
        get() {
            // Null when the pager index is past the record list, including while the list is
            // empty.
            return itemAdapter.t().getOrNull(binding.pager.currentItem)
        }

    override fun beforeInit() {
        // Both adapters receive the same list, so a pager page and a head share an index.
        viewModel.records.observe(this) {
            itemAdapter.f0(it)
            headAdapter.f0(it)
        }
        viewModel.messageState.observe(this) {
            if (it == Outcome.Granted) {
                // Granted changes the state view only when there is nothing to show.
                if (itemAdapter.t().isNullOrEmpty()) {
                    binding.stateView.t()
                }
            } else if (it == Outcome.Denied) {
                // On Denied, an empty list and a non-empty list get different state-view calls.
                if (itemAdapter.t().isNullOrEmpty()) {
                    binding.stateView.s()
                } else {
                    binding.stateView.r()
                }
                // The title opens a chat with the current record, so it is hidden while there are
                // no records.
                binding.titleText.isVisible = itemAdapter.t().isNotEmpty()
            } else if (it == Outcome.Pending) {
                binding.stateView.u()
            }
        }
    }

    private fun refreshData() {
        viewModel.loadRecords()
    }

    override fun initViews(bundle: Bundle?) {
        try {
            e_2.b(binding.imageView, 1000L, View.OnClickListener {
                activity?.finish()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.pager.adapter = itemAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips pages that have no matching head.
                if (position < headAdapter.t().size && position < headAdapter.t().size) {
                    val prev = headAdapter.t()[position]
                    binding.recyclerView.smoothScrollToPosition(position)
                    // Identity comparison, so only this exact record is checked even if another
                    // record has equal contents.
                    headAdapter.t().forEach { it.isCheck = it === prev }
                    headAdapter.notifyDataSetChanged()
                }
            }
        })
        binding.recyclerView.apply {
            // Side padding lets the first and last heads snap to the middle of the screen
            val halfAvatar = 90 / 2
            setPadding(b0.d() / 2 - halfAvatar.toScaledSize(), 0, b0.d() / 2 - halfAvatar.toScaledSize(), 0)
            clipToPadding = false
        }
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = headAdapter
        binding.recyclerView.addDividerDecoration(1, 10.toDisplaySize(), -1)

        try {
            e_2.b(binding.titleText, 1000L, View.OnClickListener {
                // Does nothing when no record is selected or it has no userId.
                Navigator.openChat(selectedItem?.userId ?: return@OnClickListener)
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
        // With the filter on, reload only while the pager is on its first page; otherwise reload
        // only when the state view reports state 3.
        if (GlobalState.isFilterEnabled && binding.pager.currentItem == 0) {
            refreshData()
        }else if (binding.stateView.currentState == 3) {
            refreshData()
        }
    }

    inner class HeadAdapter : BindingQuickAdapter<MatchRecord, AvatarBinding>(R.layout.adapter_match_head) {
        override fun m(holder: a_2<AvatarBinding>, item: MatchRecord) {
            holder.a()?.let {
                it.avatar = item
                (it.root as RFrameLayout).apply {
                    val padding: Int
                    // The checked head uses 5 instead of 7 padding units on each side, so its
                    // content is 4 units wider and taller.
                    if (item.isCheck) {
                        padding = 5
                        helper.t(Color.parseColor("#32ACFF"))
                        helper.y(2.toDisplaySize())
                    } else {
                        padding = 7
                        helper.t(Color.TRANSPARENT)
                        helper.y(2.toDisplaySize())
                    }
                    padding.toDisplaySize().let { PX ->
                        setPadding(PX, PX, PX, PX)
                    }
                    try {
                        e_2.b(this, 1000L, View.OnClickListener {
                            t().forEach {
                                it.isCheck = false
                            }
                            // Only the tapped record stays checked.
                            item.isCheck = true
                            notifyDataSetChanged()
                            // Head positions match pager pages because both lists come from the
                            // same records.
                            binding.pager.setCurrentItem(holder.layoutPosition)
                        })
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    inner class ItemAdapter : BindingQuickAdapter<MatchRecord, ProfileHeaderBinding>(R.layout.adapter_match_record) {
        override fun m(holder: a_2<ProfileHeaderBinding>, item: MatchRecord) {
            holder.a()?.item = item
        }
    }
}
