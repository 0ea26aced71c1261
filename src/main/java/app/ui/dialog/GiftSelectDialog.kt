/*
 * Shows a paged gift panel and sends the gift the user taps. GiftTask.pageNormalGifts supplies a
 * list of pages, each a list of gifts. Each update refills the adapter behind the banner and
 * rebinds the indicator to the page count. A tap passes through the optional filter and needs a
 * non-null source. GiftTask.givePresent then sends the gift. On success, a gift dialog from
 * DialogFragmentFactory is shown and the SendGift is posted to resultData. The panel is dismissed
 * whether or not the send succeeded.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.chat.adapter.GiftAdapter
import app.dialog.BindingDialogFragment
import app.login.widget.MagicIndicatorBinder
import app.model.Gift
import app.model.SendGift
import app.navigation.Navigator
import app.repo.GiftTask
import app.ui.binding.GiftContainerBaseBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils

/**
 * A null source makes every gift tap a no-op, and type defaults to "IM" for givePresent.
 */
class GiftSelectDialog(
    private val source: String?,
    private val label: String? = null,
    private val type: String = "IM",
    private val resultData: MutableLiveData<SendGift>? = null,
    private val fragmentMgr: FragmentManager,
    private val filter: ((Gift) -> Boolean)? = null
) :
    BindingDialogFragment<GiftContainerBaseBinding>(R.layout.dialog_gift, false, false, true) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        binding.panelLayout.run {
            // Ties the panel to this dialog's lifecycle.
            setLifecycleOwner(this@GiftSelectDialog)
            try {
                // Tapping the divider opens the recharge screen.
                ClickUtils.applySingleDebouncing(divider, 1000L) { Navigator.openRecharge() }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            banner.adapter = adapter
        }
        observeGifts(view)
    }

    /**
     * Lazy, so bindViews and updateBanner share a single adapter instance.
     */
    val adapter by lazy {
        GiftAdapter(null, false).also {
            it.setOnItemClick { gift ->
                if (filter?.invoke(gift) == true)
                    return@setOnItemClick

                val fromId = source ?: return@setOnItemClick

                GiftTask.givePresent(fromId, gift, label, type = type) { send ->
                    if (send != null) {
                        val dialog = DialogFragmentFactory.instance.createDialog(gift)
                        // createDialog may return null, in which case nothing is shown; the tag is
                        // empty.
                        dialog?.show(fragmentMgr, "")
                        // postValue lets the result be delivered even if this callback runs off
                        // the main thread.
                        resultData?.postValue(send)
                    }
                    dismiss()
                }
            }
        }
    }

    fun observeGifts(view: View) {
        // Observing with this fragment as owner stops updates once the dialog is destroyed.
        GiftTask.pageNormalGifts.observe(this) { gifts -> updateBanner(gifts, view) }
    }

    private fun updateBanner(gifts: List<List<Gift>>, view: View) {
        adapter.setList(gifts)

        // The indicator gets the page count, so three inner lists produce three pages.
        MagicIndicatorBinder.bind(
            view.context, binding.panelLayout.indicator,
            binding.panelLayout.banner, gifts.size
        )
    }
}
