/*
 * A dialog that offers a weekly VIP purchase and a way into the full VIP purchase dialog. Tapping
 * the week charge button shows a tip and calls the buy-week API off the main thread. It then
 * stores the returned balance and week VIP expiry in UserManager, closes the dialog and notifies
 * the caller. It also closes itself whenever the user observer reports VIP status or an unexpired
 * week VIP.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.dialog.DialogManager
import app.network.ApiClient
import app.picker.util.launch
import app.session.UserLiveEvents
import app.session.UserManager
import app.ui.binding.VipBaseBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.dalvario.vivi.lite.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountrySubscriptionDialog(
    val resultBlock: () -> Unit,
) : BindingDialogFragment<VipBaseBinding>(R.layout.dialog_subscription, false, false, false) {
    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        try {
            // Taps within 1000 ms of the last accepted tap are dropped, so one press sends one
            // purchase request.
            ClickUtils.applySingleDebouncing(binding.chargeWeek, 1000L) {
                lifecycleScope.launch {
                    DialogManager.INSTANCE.showTip()
                    withContext(Dispatchers.IO) {
                        val response = ApiClient.apiService.buyWeekVip(UserManager.getUserId(), AppUtils.getAppPackageName())
                        UserManager.setUserMoney(response.userMoney)
                        UserManager.updateUserInfoOnly {
                            weekVipExpireTime = response.weekVipExpireTime
                        }
                    }
                    // These steps run only after the IO block returns normally, so the dialog
                    // closes and resultBlock fires only once the new balance and expiry are
                    // stored.
                    dismiss()
                    resultBlock.invoke()
                    DialogManager.INSTANCE.dismissDialog()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        UserLiveEvents.observeUser(this) { user ->
            if (UserManager.isVip() || user?.isWeekVipExpired() == false) {
                dismiss()
            }
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.vipText, 1000L) {
                // Cancelling the nested dialog also closes this one.
                VipBuyDialog(
                    initialPosition = VipBuyDialog.VipCategory.RegionalFree.value,
                    onCancelled = { dismiss() },
                ).showIn(childFragmentManager)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
