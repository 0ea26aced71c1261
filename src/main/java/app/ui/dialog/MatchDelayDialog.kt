/*
 * Shows a dialog offering to extend a match. It displays a countdown from timerLiveData, given in
 * seconds, and shows the time gift's price for this side. On a debounced tap it sends one gift of
 * type "CALL" to targetId in channelName. The FragmentManager captured in showIn is reused to open
 * a follow-up gift dialog when the send returns a result, and that result is posted to
 * givenLiveData for the caller. The dialog dismisses after the send callback whether or not a
 * result came back.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.global.GlobalState
import app.model.SendGift
import app.picker.util.launch
import app.picker.util.loadingLaunch
import app.repo.GiftTask
import app.ui.binding.SelectItemBinding
import app.util.TimeFormat
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils

class MatchDelayDialog(
    private val timerLiveData: LiveData<Int>,
    private val isPlayerSide: Boolean,
    private val targetId: String,
    private val channelName: String,
    private val givenLiveData: MutableLiveData<SendGift>,
) : BindingDialogFragment<SelectItemBinding>(
    R.layout.dialog_match_delay, false, false, false
) {

    /**
     * Set only by showIn; if the dialog is shown another way it stays null and the follow-up gift
     * dialog is skipped.
     */
    private var fragmentManager: FragmentManager? = null

    private fun showTimer(timer: Int) {
        // Seconds are scaled to milliseconds for formatDuration; for example 90 becomes 90000L.
        binding.timerText.text =
            TimeFormat.formatDuration(timer * 1000L, ":", ":", "", false)
    }

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        // Observed with the dialog as lifecycle owner, so timer updates stop when it is destroyed.
        timerLiveData.observe(this) {
            showTimer(it)
        }

        launch(lifecycleScope) {
            val config = GlobalState.loadAppConfiguration()
            val timeGift = config.timeGift
            binding.item = timeGift

            // The fixed "200" or "100" is shown when the config has no time gift or the matching
            // price is null.
            binding.infoText.text =
                if (isPlayerSide) timeGift?.payerMoney ?: "200" else timeGift?.userMoney ?: "100"
        }

        val actionText = binding.actionText
        try {
            ClickUtils.applySingleDebouncing(actionText, 1000L) {
                lifecycleScope.loadingLaunch {
                    val targetId = targetId

                    val config = GlobalState.loadAppConfiguration()
                    // The gift sent is built from the configuration, not from the item bound to
                    // the layout.
                    val giftInfo = config.toGiftInfo()

                    GiftTask.givePresent(
                        targetId,
                        giftInfo,
                        channelName,
                        num = 1,
                        type = "CALL",
                    ) {
                        if (it != null) {
                            val fm = fragmentManager
                            if (fm != null) {
                                val giftDialog =
                                    DialogFragmentFactory.instance.createDialog(it.gift)
                                giftDialog?.show(fm, "")
                            }

                            // postValue lets the result be delivered to observers from whatever
                            // thread runs this callback.
                            givenLiveData.postValue(it)
                        }

                        // Runs on every callback, including when no result was returned.
                        dismiss()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun showIn(manager: FragmentManager) {
        // Stored before super.showIn so the manager is already known when the send callback needs
        // it.
        fragmentManager = manager
        super.showIn(manager)
    }
}
