/*
 * Loads the current user's recent match records and exposes them through records, while reporting
 * progress through the messageState inherited from BaseViewModel. The network call and the
 * postValue run on the IO dispatcher. The global filter flag is switched off only after a fetch
 * succeeds.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.global.GlobalState
import app.model.MatchRecord
import app.model2.Outcome
import app.network.ApiClient
import app.picker.util.launchWithHandler
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MatchRecordViewModel : BaseViewModel() {

    /**
     * Only this class can change page and pageSize, and it never does, so every loadRecords call
     * asks for page 1 with 100 entries.
     */
    var page: Int = 1
        private set
    var pageSize: Int = 100
        private set

    private val recordsLiveData by lazy { MutableLiveData<List<MatchRecord>?>() }
    val records: LiveData<List<MatchRecord>?>
        get() = recordsLiveData

    fun loadRecords() {
        viewModelScope.launchWithHandler({
            // messageState is Granted while the request runs and Denied once it succeeds. On failure
            // it becomes Pending and records is cleared to null.
            messageState.value = Outcome.Granted.instance
            withContext(Dispatchers.IO) {
                val result = ApiClient.apiService.getMatchRecent(UserManager.getUserId(), page, pageSize)
                // postValue is needed here because this runs off the main thread. Delivery is
                // queued to the main thread, so observers can see Denied before the new list
                // arrives.
                recordsLiveData.postValue(result)
            }
            GlobalState.setFilterEnabled(false)
            messageState.value = Outcome.Denied.instance
        }, {
            messageState.value = Outcome.Pending.instance
            recordsLiveData.postValue(null)
        })
    }
}
