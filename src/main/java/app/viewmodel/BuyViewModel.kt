/*
 * Loads charge options for this Android package and claims the current user's daily award,
 * exposing each result as LiveData built by shared helpers.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.model.Charge
import app.network.ApiClient
import app.picker.util.liveDataLoading
import app.picker.util.liveDataWithHandler
import com.blankj.utilcode.util.AppUtils
import app.picker.util.withIo
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel

class BuyViewModel : BaseViewModel() {

    fun getChargeConfig(showDialog: Boolean): LiveData<List<Charge?>?> {
        return liveDataWithHandler<List<Charge?>?> {
            if (showDialog) {
                createLoadingDialog()
            }
            val chargeConfigList = withIo {
                ApiClient.apiService.getChargeConfigList(UserManager.getUserId(), "android", AppUtils.getAppPackageName())
            }
            emit(chargeConfigList)
            // This runs only after emit, and closes the dialog opened above when showDialog was
            // true.
            closeDialogs()
        }
    }

    fun getFreeCoin(): LiveData<Boolean> {
        return liveDataLoading<Boolean> {
            val configMap = withIo { ApiClient.apiService.getUserDayAward(UserManager.getUserId()) }
            // The returned balance is stored in UserManager before true is emitted, so observers
            // that read the balance see the new value.
            UserManager.setUserMoney(configMap.userMoney)
            emit(true)
        }
    }
}
