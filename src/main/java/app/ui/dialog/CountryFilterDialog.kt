/*
 * Shows a selectable country list made of a global entry, a "title" marker row, the user's own
 * country and the loaded countries, with rows equal to currentCountry checked. Tapping a row moves
 * the check mark and updates currentCountry. Confirming dismisses the dialog and hands
 * currentCountry to block. A non-global choice by a user whose weekly VIP has expired is routed
 * through CountrySubscriptionDialog first. Every path that delivers a country clears
 * notifyOnDestroy before dismissing, so dismissCallback fires only for other closings, and the
 * address view model's status updates drive refreshSelection.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.AddressViewModel
import app.dialog.BindingDialogFragment
import app.global.GlobalState
import app.model.Country
import app.model.LocationModel
import app.picker.util.launch
import app.picker.util.setDefaultItemAnimator
import app.picker.util.setVisible
import app.session.UserManager
import app.ui.binding.ShapedListBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import io.common.widget.roundview.RTextView
import io.common.widget.shape.view.ShapedLinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryFilterDialog(
    private var currentCountry: Country,
    private val dismissCallback: ((DialogFragment) -> Unit)?,
    val block: (Country) -> Unit
) : BindingDialogFragment<ShapedListBinding>(R.layout.dialog_country_filter, false, false, false) {

    /**
     * Read in onDestroyView; set false right before each dismiss() that also calls block, so the
     * caller never gets both block and dismissCallback from one closing.
     */
    private var notifyOnDestroy = true

    // no share vm
    private val viewModel by viewModels<AddressViewModel>()
    private val adapter by lazy { CountryAdapter() }

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        // Without an attached activity bindViews returns here, leaving the list, observer and
        // confirm listener unset.
        viewModel.loadAddress(activity ?: return, false)
        viewModel.status.observe(this) { refreshSelection(it) }

        binding.country.setDefaultItemAnimator()
        // The label lets the nested return@onConfirm exit early; when there is no activity, the
        // subscription dialog is not shown and nothing is delivered.
        val onConfirm: (ShapedLinearLayout) -> Unit = onConfirm@{
            if (currentCountry != Country.global) {
                // 不是全球加速的皆需要付费
                val user = UserManager.getOrLoadUser()
                // Both conditions must hold, and a null user skips the gate, so such a confirm
                // falls through to the plain delivery below.
                if (user?.isWeekVipExpired() == true && !UserManager.isVip()) {
                    // The subscription callback repeats the normal confirm steps: clear the flag,
                    // dismiss, then deliver.
                    CountrySubscriptionDialog {
                        notifyOnDestroy = false
                        dismiss()
                        block(currentCountry)
                    }.showIn(activity?.supportFragmentManager ?: return@onConfirm)
                    return@onConfirm
                }
            }
            notifyOnDestroy = false
            dismiss()
            block(currentCountry)
        }
        try {
            // 防止重复点击，间隔 1 秒
            ClickUtils.applySingleDebouncing(binding.confirmLayout, 1_000L, View.OnClickListener {
                onConfirm(it as ShapedLinearLayout)
            })
        } catch (t: Throwable) {
            t.printStackTrace()
        }


        // Resulting order is index 0 global, 1 title row, 2 the user's country, then every loaded
        // country.
        lifecycleScope.launch {
            val countries = arrayListOf<Country>()
            // 全球
            countries.add(Country.global)
            // 我的国家
            countries.add(Country(code = "title"))
            countries.add(Country.myCountry)
            val allCountries = GlobalState.loadCountries()
            allCountries.forEach { it.checked = false }
            countries.addAll(allCountries)
            // Uses equality, so every entry equal to currentCountry is checked and the scroll
            // targets the first of them.
            countries.forEach { it.checked = it == currentCountry }

            val resultCountries = countries.toList()
            adapter.setList(resultCountries)

            // 滚动到 选择位置
            binding.country.post {
                scrollToCurrentCountry(resultCountries)
            }
            binding.country.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                onCountryClick(adapter, view, position)
            }
        }
    }

    /**
     * Redraws the user's-country row, then drops a later row sharing its code. Example: codes
     * [global, title, X, A, X] give fIndex 2 and lIndex 4, so index 4 is removed.
     */
    private fun refreshSelection(first: LocationModel) {
        val fIndex = adapter.data.indexOf(Country.myCountry)
        adapter.notifyItemChanged(fIndex)
        // 找出最后一处相同国家代码的位置
        val lIndex = adapter.data.indices.findLast {
            return@findLast adapter.data[it].code == Country.myCountry.code
        } ?: -1
        if (lIndex != -1 && lIndex > fIndex && lIndex < adapter.data.size) {
            adapter.removeAt(lIndex)
        }
    }

    private fun scrollToCurrentCountry(resultCountries: List<Country>) {
        // indexOfFirst yields -1 when no row is checked.
        val pos = resultCountries.indexOfFirst { it.checked }
        binding.country.scrollToPosition(pos)
    }

    private fun onCountryClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val country = adapter.data[position] as Country
        // The marker row is not a selectable country.
        if (country.code == "title") {
            return
        }
        lifecycleScope.launch {
            currentCountry = country
            // Both stay -1 when no row matches; the changed rows are redrawn on the main
            // thread.
            var oldIndex = -1
            var newIndex = -1
            withContext(Dispatchers.Main) {
                // Any earlier checked row is redrawn inside the loop as soon as another checked
                // row is found; the last one found is redrawn after the loop.
                this@CountryFilterDialog.adapter.data.forEachIndexed { index, item ->
                    if (item.checked) {
                        if (oldIndex != -1) {
                            this@CountryFilterDialog.adapter.notifyItemChanged(oldIndex)
                        }
                        oldIndex = index
                    }
                    // Identity comparison, so only the tapped object becomes checked even if
                    // another entry is equal to it. Example: checked row 2, tap row 5 gives
                    // oldIndex 2 and newIndex 5.
                    val checked = item === country
                    if (checked) {
                        newIndex = index
                    }
                    item.checked = checked
                }
            }
            if (oldIndex != -1) {
                this@CountryFilterDialog.adapter.notifyItemChanged(oldIndex)
            }
            if (newIndex != -1) {
                this@CountryFilterDialog.adapter.notifyItemChanged(newIndex)
            }
            // Unlike confirm, this gate ignores isVip and opens the subscription dialog right on
            // tap.
            if (currentCountry != Country.global) {
                val user = UserManager.getOrLoadUser()
                if (user?.isWeekVipExpired() == true) {
                    CountrySubscriptionDialog {
                        notifyOnDestroy = false
                        dismiss()
                        block(currentCountry)
                    }.showInCurrentActivity()
                }
            }
        }
    }

    /**
     * Runs for every way the view goes away, including dismiss() calls made after delivering a
     * country, hence the flag check.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (notifyOnDestroy) {
            dismissCallback?.invoke(this)
        }
    }

    class CountryAdapter : BaseProviderMultiAdapter<Country>() {

        init {
            addItemProvider(CountryItemProvider())
            addItemProvider(TitleItemProvider())
        }

        /**
         * Type 1 matches TitleItemProvider's default itemType and 0 matches CountryItemProvider's,
         * so "title" rows use the title layout.
         */
        override fun getItemType(data: List<Country>, position: Int): Int {
            return if (data[position].code == "title") {
                1
            } else {
                0
            }
        }

        inner class CountryItemProvider(
            private val itemType: Int = 0,
            private val layoutResId: Int = R.layout.adapter_country_filter
        ) : BaseItemProvider<Country>() {

            override val itemViewType: Int
                get() = itemType

            override val layoutId: Int
                get() = layoutResId

            /**
             * Row icon follows checked; the "free" view is shown only when price is -1.
             */
            override fun convert(helper: BaseViewHolder, item: Country) {
                helper.getView<RTextView>(R.id.country).run {
                    text = item.name
                    this.helper.setNormalIcon(ResourceUtils.getDrawable(if (item.checked) R.drawable.icon_check else R.drawable.icon_normal))
                }
                helper.getView<View>(R.id.free).run {
                    setVisible(item.price == -1)
                }
            }
        }

        inner class TitleItemProvider(
            private val itemType: Int = 1,
            private val layoutResId: Int = R.layout.adapter_country_title
        ) : BaseItemProvider<Country>() {

            override val itemViewType: Int
                get() = itemType

            override val layoutId: Int
                get() = layoutResId

            /**
             * The title layout is static, so no data is bound.
             */
            override fun convert(helper: BaseViewHolder, item: Country) {}
        }
    }
}
