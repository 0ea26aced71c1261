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
import e.e.a.c.e_2
import e.g.a.c.a.p.a_2

class GenderFilterDialog(
    private val selectedGender: Int,
    private val isSelect: Boolean,
    private val dismissed: ((DialogFragment) -> Unit)?,
    val block: (MatchFilter) -> Unit
) : BindingDialogFragment<BaseListBinding>(R.layout.dialog_gender_filter) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        binding.setChecked(!isSelect)
        // The rows are rebuilt whenever the user changes, because originalPrice depends on the
        // player type.
        UserLiveEvents.observeUser(viewLifecycleOwner) {
            launch(lifecycleScope) {
                adapter.f0(createFilter())
            }
        }
        launch(lifecycleScope) {
            val list = createFilter()
            adapter.f0(list)
            binding.list.adapter = adapter
            try {
                e_2.b(binding.footerText, 1000L) {
                    Navigator.navToRecharge()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        try {
            e_2.b(binding.emptyText, 1000L) {
                // Needs at least one checked row, since first throws when none is.
                block(adapter.t().first { it.isChecked })
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including back or outside-tap dismissal, unless a row
        // choice cleared shouldRun.
        if (shouldRun) {
            dismissed?.invoke(this)
        }
    }

    private val adapter by lazy { FilterAdapter(null) }

    // Whether [dismissed] is invoked when the view is destroyed
    var shouldRun = true

    private suspend fun createFilter(): List<MatchFilter> {
        val list = ArrayList<MatchFilter>()
        val filters = GlobalState.loadMatchFilter()
        // Only keys equal to the three gender codes become rows, in the map's iteration order. A
        // row is checked only when its key equals selectedGender.
        for ((key, value) in filters) {
            when (key) {
                MatchTask.Gender.Both.code -> list.add(
                    MatchFilter(
                        icon = ContextCompat.getDrawable(AppContext.application, R.drawable.filter_all),
                        title = getString(R.string.both),
                        originalPrice = if (UserManager.isPlayerTypeNonZero()) 0 else value,
                        price = key,
                        isChecked = key == selectedGender
                    )
                )

                MatchTask.Gender.Girl.code -> list.add(
                    MatchFilter(
                        icon = ContextCompat.getDrawable(AppContext.application, R.drawable.filter_female),
                        title = getString(R.string.girls),
                        originalPrice = if (UserManager.isPlayerTypeNonZero()) 0 else value,
                        price = key,
                        isChecked = key == selectedGender
                    )
                )

                MatchTask.Gender.Boy.code -> list.add(
                    MatchFilter(
                        icon = ContextCompat.getDrawable(AppContext.application, R.drawable.filter_male),
                        title = getString(R.string.boys),
                        originalPrice = if (UserManager.isPlayerTypeNonZero()) 0 else value,
                        price = key,
                        isChecked = key == selectedGender
                    )
                )
            }
        }
        return list
    }

    inner class FilterAdapter(list: List<MatchFilter>?) :
        BindingQuickAdapter<MatchFilter, UserActionBinding>(R.layout.adapter_filter, list) {

        override fun m(holder: a_2<UserActionBinding>, item: MatchFilter) {
            holder.a()?.setConfig(item)
            holder.a()?.setSelected(isSelect)
            holder.a()?.setUser(UserManager.getOrLoadUser())
            try {
                e_2.b(holder.itemView, 1000L) {
                    // In select mode a tap only moves the check mark, and the identity check
                    // leaves exactly one row checked. The choice is delivered later from
                    // emptyText.
                    if (isSelect) {
                        t().forEach {
                            it.isChecked = it === item
                        }
                        notifyDataSetChanged()
                    } else {
                        val vipOrPlayer = UserManager.isPlayerTypeNonZero() ||
                                UserManager.isVip()
                        // VIP users and users whose player type is non-zero skip the balance
                        // check; anyone else needs a balance of at least item.price.
                        if (!vipOrPlayer && UserManager.getUserMoneyOrZero() < item.price) {
                            DialogFactory.instance.showInsufficientBalanceDialog()
                        } else {
                            block(item)
                            // Cleared before dismiss so onDestroyView does not also call dismissed
                            // once a row has already passed its filter to block.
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
