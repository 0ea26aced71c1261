package app.viewmodel

import androidx.lifecycle.LiveData
import app.model.Charge
import app.network.ApiClient
import app.picker.util.liveDataLoading
import app.picker.util.liveDataWithError
import app.picker.util.withIo
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel

class BuyViewModel : BaseViewModel() {

    fun getChargeConfig(showDialog: Boolean): LiveData<List<Charge?>?> {
        return liveDataWithError {
            if (showDialog) {
                createLoadingDialog()
            }
            val chargeConfigList = withIo {
                ApiClient.instance.getApiService().getChargeConfigList()
            }
            emit(chargeConfigList)
            // Runs whether or not showDialog created a dialog, but only after a successful fetch
            // and emit.
            closeDialogs()
        }
    }

    fun getFreeCoin(): LiveData<Boolean> {
        return liveDataLoading {
            val configMap = ApiClient.instance.getApiService().startImChat()
            // The balance is stored before emitting true, so observers reading UserManager see the
            // updated amount.
            UserManager.setUserMoney(configMap.userMoney)
            emit(true)
        }
    }
}
