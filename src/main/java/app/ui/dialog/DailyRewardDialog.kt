/*
 * Shows a daily reward amount with a confirm button whose only action is to close the dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import app.dialog.BindingDialogFragment
import app.ui.binding.CoinsConfirmBinding
import com.blankj.utilcode.util.ClickUtils
import com.dalvario.vivi.lite.R

/**
 * 每日奖励弹窗
 */
class DailyRewardDialog(
    private val rewardAmount: Int = 50,
) : BindingDialogFragment<CoinsConfirmBinding>(R.layout.dialog_daily_reward, false, false, false) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        // The amount is shown as plain digits, or 50 when the caller passes none.
        binding.coinsButton.text = rewardAmount.toString()
        try {
            // Repeated taps within one second are ignored.
            ClickUtils.applySingleDebouncing(binding.confirmButton, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
