/*
 * Base view model for a real-time call that counts call seconds, caps the call length, asks for
 * content checks at configured seconds and reacts to flagged frames. startTimer resets the counter
 * and loads the check schedule, then a Timer fires every second. Each tick runs onCheckTime, then
 * onTick2, then posts the count to ticks and raises timeUpLiveData once the limit is reached.
 * refreshCallToken can raise that limit during the call through renewToken. checkPorn and
 * onCheckTime share checkTimes under a lock, and once a frame is flagged the inCall flag stops any
 * further scheduled checks.
 */
package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.data.ChatDataManager
import app.global.GlobalState
import app.model.AppConfig
import app.model.Caller
import app.model.EventType
import app.model.SendGift
import app.network.ApiClient
import app.picker.util.launch
import app.picker.util.logDebug
import app.repo.FriendTask
import app.repo.RtcTask
import app.repo.UploadMediaTask
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import io.agora.capture.preview.AgoraManager
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseRtcViewModel : BaseViewModel() {
    var active = false
    var token: String? = null
    var inCall = false
    var finished = false
    var callTimer: Timer? = null

    /**
     * When the new caller carries a non-empty friend value, the setter copies it onto the locally
     * stored chat user with the same id.
     */
    var session: Caller? = null
        set(value) {
            field = value
            if (value?.friend.isNullOrEmpty().not()) {
                ChatDataManager.updateUser(userId.toString()) {
                    friend = value?.friend ?: "0"
                }
            }
        }

    val userId: Int
        get() = session?.userId ?: 0
    var status = "n"
    private val tickCounter = AtomicInteger(0)
    var maxDuration: Int = 9999999
    val ticks = MutableLiveData<Int>()
    val timeUpLiveData = MutableLiveData<Boolean>()
    private val _pornAlert = MutableLiveData<Boolean>()
    val pornAlert: LiveData<Boolean>
        get() = _pornAlert

    val tickCount: Int
        get() = tickCounter.get()

    var callMode = 2
    var callType: EventType? = EventType.TypeOne.INSTANCE

    val userInfoLiveData = MutableLiveData<SendGift>()
    private val _messageLiveData = MutableLiveData<String>()
    val messageLiveData: LiveData<String>
        get() = _messageLiveData
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData
    /**
     * Ascending seconds of the call at which a check should happen; entries are consumed from the
     * front as ticks pass.
     */
    private var checkTimes: MutableList<Int> = mutableListOf()
    private var pornUrl = ""

    abstract fun isVideoCall(): Boolean

    fun currentSession(): Caller? = session

    fun isActive() = active

    private suspend fun getPornCheckTimes(): MutableList<Int> {
        return parsePornCheckTimes(GlobalState.loadAppConfiguration())
    }

    /**
     * Parses the comma-separated frequency for the current call kind when its switch is "y", so
     * "30,60,120" gives [30, 60, 120]. A null config, an off switch or a blank value gives an
     * empty list, and any non-integer entry makes toInt throw.
     */
    fun parsePornCheckTimes(config: AppConfig?): MutableList<Int> {
        if (config==null){
            return mutableListOf()
        }
        val times = if (isVideoCall()){
            if (config.validateMatchSwitch == "y" && config.validateMatchFrequency.isNullOrBlank().not()){
                config.validateMatchFrequency.split(",").map { it.toInt() }
            }else{
                null
            }
        }else{
            if (config.validateCallSwitch == "y" && config.validateCallFrequency.isNullOrBlank().not()){
                config.validateCallFrequency.split(",").map { it.toInt() }
            }else{
                null
            }
        }
        return times?.toMutableList() ?: mutableListOf()
    }

    open fun onTick2(tickCount: Int) {}

    /**
     * Loads asynchronously, so checkTimes can stay empty for the first ticks, and assigning a new
     * list replaces the object that onCheckTime locks on.
     */
    fun initCheckTimes(){
        if (callMode != 2)return
        viewModelScope.launch {
            checkTimes = getPornCheckTimes()
        }
    }
    fun refreshCallToken(callback: ((Int) -> Unit)? = null) {
        if (token.isNullOrBlank()) return
        viewModelScope.launch {
            val result = RtcTask.refreshToken(token!!)
            val time = result.time
            val refreshRes = result.token
                if (refreshRes != null) {
                    renewToken(time, refreshRes)
                    callback?.invoke(time)
                }
        }
    }

    /**
     * The returned time becomes the new cap, compared against ticks counted since startTimer,
     * because the counter is not reset here.
     */
    fun renewToken(time: Int, token: String) {
        val res = AgoraManager.getInstance().rtcEngine?.renewToken(token)
        logDebug("renewTokenResult = $res")
        maxDuration = time
    }

    fun isDefaultCallType() = callType?.code == EventType.TypeOne.INSTANCE.code

    open fun stop() {
        callTimer?.cancel()
        if (finished.not() && inCall) {
            pornUrl.isNotBlank()
        }
    }

    fun startTimer() {
        tickCounter.set(0)
        initCheckTimes()
        val startTime = System.currentTimeMillis()
        callTimer = Timer()
        // Runs on the Timer's own thread, which is why LiveData is updated with postValue rather
        // than value.
        callTimer?.schedule(object : TimerTask() {
            override fun run() {
                tickCounter.incrementAndGet()
                onCheckTime(tickCounter.get())
                onTick2(tickCounter.get())
                ticks.postValue(tickCounter.get())
                val now = System.currentTimeMillis() - startTime
                val max = maxDuration - tickCounter.get()
                // Both wall-clock seconds and tick count are tested; with maxDuration 60, tick 60
                // gives max 0 and time-up is posted, then again on every later tick until stop
                // cancels the timer.
                if (now / 1000 >= maxDuration || max <= 0) {
                    timeUpLiveData.postValue(true)
                }
            }
        }, 1000, 1000)
    }

    fun addFriend() {
        viewModelScope.launch {
            val remoteUser = ChatDataManager.getUserSync(userId.toString())
            FriendTask.requireFriend(userId.toString(), remoteUser?.friend?.toIntOrNull() ?: 0, remoteUser?.nickName ?: "")
        }
    }

    fun onReset() = Unit

    fun checkPorn(bitmap: Bitmap) {
        viewModelScope.launch {
            val res = UploadMediaTask.instance.checkPorn(bitmap) ?: return@launch null
            // Only a result with label 0 and a score of at least 0.9 counts as a violation;
            // anything else is returned unchanged.
            if (res.label == 0 && res.score >= 0.9) {
                pornUrl = res.pornUrl
                inCall = true
                // Clearing the schedule and setting inCall together stop every later scheduled
                // check for this call.
                synchronized(checkTimes) { checkTimes.clear() }
                // A failed violation report is only printed, so the loading state and the alert
                // still follow.
                try {
                    ApiClient.apiService.addViolation(
                        UserManager.userId,
                        userId.toString(),
                        res.pornUrl,
                        token
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                _loadingLiveData.value = true
                // Whether the alert shows depends on a separate configuration switch for voice
                // calls and for video calls.
                if (isVideoCall().not()) {
                    if (GlobalState.loadAppConfiguration().violationCallSwitch == "y") {
                        _pornAlert.value = true
                    }
                } else {
                    if (GlobalState.loadAppConfiguration().violationMatchSwitch == "y") {
                        _pornAlert.value = true
                    }
                }
            }
            res
        }
    }

    private fun onCheckTime(tickCount: Int){
        if (callMode == 1 || inCall)return
        val times = checkTimes
        synchronized(times) {
            if (times.isEmpty())return
            // Drops at most one stale head per tick, so with [10, 30] at tick 11 the 10 is removed
            // and nothing is posted. With [10, 30] at tick 10, the 10 is removed instead and an
            // empty message is posted to ask for a check.
            if (times.first() < tickCount) times.removeAt(0)
            if (times.isNotEmpty() && times.first() == tickCount){
                times.remove(tickCount)
                _messageLiveData.postValue("")
            }
        }
    }
}
