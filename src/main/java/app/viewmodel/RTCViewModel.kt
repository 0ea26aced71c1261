/*
 * Tracks an RTC call on top of BaseRtcViewModel using plain flags and an optional wait job. Cancel
 * and exit requests go to RtcTask on appScope, so they continue after this view model is cleared.
 * startWait30s posts true to timeout after a delay unless cancelWaitJob or stop cancels it first.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.data.ChatDataManager
import app.model.CallState
import app.model.Category
import app.picker.util.appScope
import app.picker.util.delayLaunch
import app.picker.util.launch
import app.repo.RtcTask
import app.session.UserManager
import com.dalvario.vivi.database.model.UserInfo
import kotlinx.coroutines.Job

class RTCViewModel : BaseRtcViewModel() {
    var joining = false
    var exiting = false
    var joined = false
    var timedOut = false
    var waitJob: Job? = null
    val timeout = MutableLiveData<Boolean>()
    /**
     * The call is reported as video once joined is set.
     */
    override fun isVideoCall(): Boolean =
        joined

    override fun onTick2(tick: Int) {
        // Only the tick equal to 30 sets timedOut, and nothing here resets it.
        if(tick == 30){
            timedOut = true
        }
    }


    override fun stop() {
        super.stop()
        cancelWaitJob()
        // An exit is sent only while the base reports the call active and exitCall has not already
        // run.
        if (this.active && !this.joining) {
            exitCall(endCode = Category.CategoryThirteen.INSTANCE.code)
        }
    }


    fun cancelCall(channelName: String, cacheType: Int) {
        launch(appScope) {
            RtcTask.cancelCall(channelName, cacheType)
        }
    }

    fun cancelWaitJob(){
        if (waitJob?.isCancelled == false) {
            waitJob?.cancel()
        }
    }

    fun exitCall(channelName: String = this.token ?: "", tick: Int = tickCount, endCode:Int){
        // joining works as a one-shot guard, so any later exitCall is ignored; the defaults take
        // the token (or empty) and the current tickCount.
        if(!joining) {
            joining = true
            launch(appScope) {
                val result = RtcTask.exitCall(channelName, tick, endCode, status)
                UserManager.setUserMoney(result.userMoney)
            }
        }
    }

    fun getUserInfo(): LiveData<UserInfo?> {
        return ChatDataManager.getUserLiveData2(this.userId.toString())
    }

    fun endCall(status: CallState, callType: String, endCode: Int) {
        // exiting makes endCall act only once.
        if (exiting) return
        exiting = true
        isDefaultCallType()
    }

    fun startWait30s(delaySeconds : Long = 30) {
        // Because the job is launched on viewModelScope, the timeout is dropped if the view model
        // is cleared.
        waitJob = viewModelScope.delayLaunch(delaySeconds) {
            this@RTCViewModel.timeout.postValue(true)
        }
    }
}
