/*
 * Shows a list of gender match filters, each with an icon, label, price and code, built from
 * GlobalState.loadMatchFilter, and passes the chosen MatchFilter to block. When isSelect is true,
 * tapping a row only marks it, and tapping emptyText delivers the marked row. Otherwise a row tap
 * delivers at once if the user is VIP, has a nonzero player type, or can afford the price. Each
 * delivery clears shouldRun before dismissing, so dismissed fires only when the view closes
 * without a choice.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.AppContext
import app.dialog.BindingDialogFragment
import app.global.GlobalState
import app.model.MatchFilter
import app.navigation.Navigator
import app.picker.util.launch
import app.repo.MatchTask
import app.session.UserLiveEvents
import app.session.UserManager
import app.ui.binding.BaseListBinding
import app.ui.binding.UserActionBinding
import app.ui.lifecycle.BindingQuickAdapter
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class GenderFilterDialog(
    private val selectedGender: Int,
    private val isSelect: Boolean,
    private val dismissed: ((DialogFragment) -> Unit)?,
    val block: (MatchFilter) -> Unit
) : BindingDialogFragment<BaseListBinding>(R.layout.dialog_gender_filter, false, false, false) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        binding.setChecked(!isSelect)
        // Rebuilds the rows on every user event, because prices depend on player type. Rebuilding
        // creates new row objects, so any check made by tapping is lost.
        UserLiveEvents.observeUser(viewLifecycleOwner) {
            launch(lifecycleScope) {
                adapter.setList(createFilter())
            }
        }
        launch(lifecycleScope) {
            val list = createFilter()
            adapter.setList(list)
            // The adapter is attached only after its first list is set, inside the coroutine.
            binding.list.adapter = adapter
            try {
                // The footer opens recharge, with taps debounced to one per second.
                ClickUtils.applySingleDebouncing(binding.footerText, 1000L) {
                    Navigator.openRecharge()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        try {
            ClickUtils.applySingleDebouncing(binding.emptyText, 1000L) {
                // Does nothing until a row is checked.
                adapter.data.firstOrNull { it.isChecked }?.let {
                    block(it)
                    shouldRun = false
                    dismiss()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including back or outside-tap dismissal, unless a
        // delivered choice cleared shouldRun.
        if (shouldRun) {
            dismissed?.invoke(this)
        }
    }

    /**
     * The adapter is created lazily, on its first use in bindViews.
     */
    private val adapter by lazy { FilterAdapter(null) }

    // Whether [dismissed] is invoked when the view is destroyed
    var shouldRun = true

    private suspend fun createFilter(): List<MatchFilter> {
        val list = ArrayList<MatchFilter>()
        // Each entry maps a gender code to its price. Keys other than the three gender codes add
        // no row, and rows follow the map's iteration order.
        val filters = GlobalState.loadMatchFilter()
        for ((key, value) in filters) {
            when (key) {
                // Users with a nonzero player type see a price of 0. For example, a stored price
                // of 50 shows as 0 for them.
                MatchTask.Gender.Both.code -> list.add(
                    MatchFilter(ContextCompat.getDrawable(AppContext.application, R.drawable.filter_all), getString(R.string.both), if (UserManager.isPlayerTypeNonZero()) 0 else value, key, key == selectedGender)
                )

                MatchTask.Gender.Girl.code -> list.add(
                    MatchFilter(ContextCompat.getDrawable(AppContext.application, R.drawable.filter_female), getString(R.string.girls), if (UserManager.isPlayerTypeNonZero()) 0 else value, key, key == selectedGender)
                )

                MatchTask.Gender.Boy.code -> list.add(
                    MatchFilter(ContextCompat.getDrawable(AppContext.application, R.drawable.filter_male), getString(R.string.boys), if (UserManager.isPlayerTypeNonZero()) 0 else value, key, key == selectedGender)
                )
            }
        }
        return list
    }

    /**
     * Declared inner so that rows can read isSelect and call block, shouldRun and dismiss on the
     * dialog.
     */
    inner class FilterAdapter(list: List<MatchFilter>?) :
        BindingQuickAdapter<MatchFilter, UserActionBinding>(R.layout.adapter_filter, list?.toMutableList()) {

        override fun convert(holder: BaseDataBindingHolder<UserActionBinding>, item: MatchFilter) {
            holder.dataBinding?.setConfig(item)
            holder.dataBinding?.setSelected(isSelect)
            holder.dataBinding?.setUser(UserManager.getOrLoadUser())
            try {
                ClickUtils.applySingleDebouncing(holder.itemView, 1000L) {
                    if (isSelect) {
                        // Single selection by reference: only the tapped item stays checked, then
                        // every row is redrawn.
                        data.forEach {
                            it.checked = it === item
                        }
                        notifyDataSetChanged()
                    } else {
                        val vipOrPlayer = UserManager.isPlayerTypeNonZero() ||
                                UserManager.isVip()
                        // Example: with price 30, money 20 and no VIP or player status, the
                        // balance dialog appears and this dialog stays open.
                        if (!vipOrPlayer && UserManager.getUserMoneyOrZero() < item.price) {
                            DialogFactory.showInsufficientBalanceDialog()
                        } else {
                            block(item)
                            shouldRun = false
                            dismiss()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
