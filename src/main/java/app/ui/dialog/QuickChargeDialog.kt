/*
 * Shows a countdown dialog that starts an in-app purchase when tapped. The caller's time data
 * drives the label and progress bar. The view model's purchase state shows or dismisses a tip
 * through the dialog manager. A "ChargeMoney" event on the event bus closes the dialog and runs
 * the caller's callback.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.BillingViewModel
import app.dialog.BindingDialogFragment
import app.dialog.DialogManager
import app.ui.binding.ChargeProgressBinding
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.lite.R

class QuickChargeDialog constructor(
    // The default gives the no-argument constructor that a restored fragment is built with.
    private val timeData: LiveData<Int> = MutableLiveData(),
    private val onPaid: (() -> Unit)? = null
) : BindingDialogFragment<ChargeProgressBinding>(
    R.layout.dialog_quick_charge, false, false, false
) {

    private val viewModel: BillingViewModel by viewModels()

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        timeData.observe(this, ::showTime)
        viewModel.purchaseState.observe(this, ::onChargingChanged)
        // Any payload posted under this key counts as a completed charge, and its value is
        // ignored.
        LiveEventBus.get<Any>("ChargeMoney").observe(this, ::onMoneyCharged)
        try {
            // Repeated taps within 1000 ms are ignored
            ClickUtils.applySingleDebouncing(binding.chargeText, 1000L, View.OnClickListener {
                // If the fragment is detached, the tap does nothing, because the purchase needs an
                // activity.
                val currentActivity = activity ?: return@OnClickListener
                viewModel.purchase(currentActivity, "com.dalvario.vivi.003")
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This makes the same dismiss call that onChargingChanged makes when charging ends.
        DialogManager.INSTANCE.dismissDialog()
    }

    private fun showTime(time: Int) {
        binding.timeText.setText("$time")
        // Progress rises as time falls: time 45 gives progress 15, and time 0 gives 60.
        binding.progressView.progress = 60 - time
    }

    private fun onChargingChanged(charging: Boolean) {
        if (charging) DialogManager.INSTANCE.showTip()
        else DialogManager.INSTANCE.dismissDialog()
    }

    private fun onMoneyCharged(any: Any?) {
        dismiss()
        onPaid?.invoke()
    }

}
