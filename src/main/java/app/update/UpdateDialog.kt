/*
 * Shows an AppStatus in a dialog and sends the user to a store to update. newInstance packs the
 * status and a force flag into the fragment arguments, and bindViews reads them back and binds
 * them to the layout. A forced dialog is made non-cancelable, so back presses and outside taps
 * cannot dismiss it. The button is debounced to one click per second and calls openAppMarket.
 */
package app.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.R
import app.core.AppContext
import app.dialog.BindingDialogFragment
import app.model.AppStatus
import app.navigation.Navigator
import app.ui.binding.SettingItemBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils

class UpdateDialog : BindingDialogFragment<SettingItemBinding>(R.layout.update_dialog) {


    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        // The as? cast gives null when the argument is missing or is not an AppStatus.
        binding.settingItem = arguments?.getSerializable("update") as? AppStatus
        val isForceUpdate = arguments?.getBoolean("isForceUpdate") ?: false
        binding.enabled = isForceUpdate
        isCancelable = !isForceUpdate

        // 更新应用
        try {
            ClickUtils.applySingleDebouncing(binding.button, 1000L) {
                openAppMarket()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * The keys set here must match the ones bindViews reads.
         */
        fun newInstance(isForceUpdate: Boolean, update: AppStatus?): UpdateDialog {
            val arguments = Bundle()
            arguments.putBoolean("isForceUpdate", isForceUpdate)
            arguments.putSerializable("update", update)
            val dialog = UpdateDialog()
            dialog.arguments = arguments
            return dialog
        }
    }

    private fun openAppMarket() {
        try {
            var uri = Uri.parse("market://details?id=${AppUtils.getAppPackageName()}")
            var intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the Play Store package makes resolveActivity return null when that app is
            // absent, which triggers the fallbacks.
            intent.setPackage("com.android.vending")
            //建议用resolveActivity进行检测，确保无异常发生： 和Google Play一样的包名
            if (intent.resolveActivity(AppContext.application.packageManager) == null) { //手机应用商店
                uri = Uri.parse("https://play.google.com/store/apps/details?id=${AppUtils.getAppPackageName()}")
                intent = Intent()
                intent.data = uri
                if (intent.resolveActivity(AppContext.application.packageManager) == null)
                    Navigator.openWeb(this.requireActivity(), "Google Play", "https://play.google.com/store/apps/details?id=${AppUtils.getAppPackageName()}")
                else
                    startActivity(intent)
            } else { //有安装Google商店
                // 打开app应用商店更新应用
                startActivity(intent)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ToastUtils.showShort("You don't have an app market installed, not even a browser! Please go to Google Play to update")
        }
    }
}
