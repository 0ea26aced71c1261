/*
 * Runs one audio or video call screen. handleIntent copies the caller, role, channel name and time
 * limit from the launching intent into RTCViewModel; initCall then creates the voice or video
 * engine, joins straight away for the default call type and starts the wait timer, and a
 * permission request gates the subclass init. Accepting a call asks CallViewModel to join, and its
 * joinToken result performs the real channel join. Engine callbacks, view-model LiveData and
 * event-bus messages lead to setCallStatus and endCallWithReason or straight to finish. onRelease
 * removes the forever observer and tears down ringing, the engine and the view model.
 */
package com.dalvario.vivi.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.chat.data.ChatDataManager
import app.ui.dialog.DialogFragmentFactory
import app.ui.dialog.GiftSelectDialog
import app.ui.dialog.RechargeDialog
import app.im.RongConfig
import app.model.CallState
import app.model.Caller
import app.model.Category
import app.model.EventType
import app.model.Gift
import app.model.InviteInfo
import app.repo.AnalyticsTracker
import app.repo.CallTask
import app.manager.RingManager
import app.session.UserManager
import app.util.TimeFormat
import app.viewmodel.CallViewModel
import app.viewmodel.FollowViewModel
import app.viewmodel.RTCViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.lite.BuildConfig
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.service.CallService
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.EngineCallback
import io.rong.message.CommandNotificationMessage
import io.rong.message.InformationNotificationMessage
import java.io.File
import kotlinx.coroutines.delay
import app.dialog.DialogManager
import app.picker.util.delayLaunch
import app.picker.util.launch
import app.picker.util.logError
import app.permission.PermissionHelper
import app.image.utils.GsonHelper
import app.image.utils.ClickBinder

/**
 * [视频/音频] 聊天界面
 */
abstract class RTCActivity<VB : ViewDataBinding>(layoutId: Int) : RTCTranslateActivity<VB>(layoutId),
    EngineCallback {
    /**
     * Holds the last GiftSelectDialog built by showCallDialog; each call replaces it.
     */
    private var callDialog: GiftSelectDialog? = null
    /**
     * Looks up the exit view among messageViews on first read; first throws if no view has that
     * id, and the cast needs it to be an ImageView.
     */
    private val exitButtonLazy = lazy { messageViews.first { it.id ==R.id.exit }  as ImageView}

    /***************************生命周期***************************/

    abstract val permissions: Array<String>

    /**
     * 1 Audio
     * 2 Video
     */
    abstract val callMode: Int

    /**
     * Shared call state: session, the channel name (kept in token), tick count and active flag,
     * read by almost every handler below.
     */
    val callViewModel by viewModels<RTCViewModel>()
    /**
     * Used only to join a channel and to report the join result through joinToken.
     */
    private val callEndViewModel by viewModels<CallViewModel>()
    private val followViewModel by viewModels<FollowViewModel>()
    /**
     * Subclass hook; called from the ticks observer with true and then false five seconds later.
     */
    abstract fun setLoading(loading: Boolean)
    /**
     * Receives the formatted elapsed time together with the raw tick count it came from.
     */
    abstract fun updateDuration(time: String, countTimeMs:Int)
    /**
     * Stays null until handleIntent reads a Caller from the extras.
     */
    override val callInfo: Caller?
        get() = callViewModel.session

    override fun isImmersive(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on, blocks screenshots, and shows and wakes the device over the lock
        // screen so an incoming call can be seen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SECURE or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        // The attributes must be assigned back to the window for the brightness change to apply.
        val attributes = window.attributes
        attributes.screenBrightness = 0.7f
        window.attributes = attributes
        LiveEventBus.get<Any>("CallActivityStart").post(true)
    }

    /**
     * The token field holds the channel name set by setChannelName; the join token itself comes
     * from the intent extra "token".
     */
    val channelName
        get() = callViewModel.token

    private fun initAgoraEngine() {
        // callMode 1 gets a voice engine and every other value a video engine; the callback is set
        // afterwards so this activity receives the engine events.
        if (callMode == 1)
            AgoraManager.getInstance().createVoiceRtcEngine(this)
        else
            AgoraManager.getInstance().createVideoRtcEngine(this)
        AgoraManager.getInstance().setCallback(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs before super.initData, so the engine exists and the wait timer is running before
        // the base class initialises its data.
        initCall()
        super.initData(savedInstanceState)
        RingManager.instance.startRinging(!callViewModel.isDefaultCallType())
        // When opened from a notification, the accept press is replayed: the same steps as the
        // call_accept click.
        if(intent.getBooleanExtra("fromNotify", false)){
            val btn = messageViews.firstOrNull { it.id == R.id.call_accept }
            btn?.isClickable = false
            RingManager.instance.stopRinging()
            if(channelName!=null){
                callEndViewModel.joinChannel(channelName!!)
            }else {
                setCallStatus(CallState.Cancel)
                finish()
            }
        }
    }

    override fun handleIntent(intent: Intent) {
        // Without extras the view model keeps a null session and channel name.
        val bundle = intent.extras ?: return
        callViewModel.callType = bundle.getSerializable("role") as? EventType
        callViewModel.session = bundle.getSerializable("caller") as? Caller
        callViewModel.callMode = callMode
        // getInt yields 0 when "totalTime" is missing.
        callViewModel.maxDuration = bundle.getInt("totalTime")
        setChannelName(bundle.getString( "channelName"))
        // Set after the session is stored, because the user id is read from callViewModel.
        followViewModel.userId = callViewModel.userId.toString()
        followViewModel.isFollowing = callViewModel.session?.follow ?: false
        // A true status for this channel, posted from elsewhere, closes the screen.
        ChatDataManager.getCallStatus(channelName).observe(this) { isCallEnd->
            if(isCallEnd == true) finish()
        }
    }

    override fun initEvents() {
        with(callViewModel) {
            getUserInfo().observe(this@RTCActivity) {
                if (it != null) {
                    followViewModel.isFollowing = it.follow
                    setFriendState(it.friend ?: "0")
                    setFollowState(it.follow)
                }
            }
            // Any timeout reports status 0; only the default call type also sends end "4", recalls
            // the call message and records Timeout. Every type finishes.
            timeout.observe(this@RTCActivity) { isPermissionTimeout ->
                reportCallStatus(0)
                if (callViewModel.isDefaultCallType()) {
                    CallTask.sendEnd(userId.toString(), channelName, "4")
                    CallTask.recallCurrentMessage()
                    setCallStatus(CallState.Timeout)
                    ToastUtils.showShort(getString(R.string.call_was_not_accept))
                }
                finish()
            }

            // A session without a token skips the renewal through the early return.
            userInfoLiveData.observe(this@RTCActivity) { currentSession ->
                callViewModel.renewToken(
                    currentSession.time,
                    currentSession.token ?: return@observe
                )
            }
            callEndViewModel.joinToken.observe(this@RTCActivity) {
                // A joined callee enters the channel with the token it was called with.
                if (it != null) {
                    joinAgoraChannel(intent.getStringExtra("token"))
                    return@observe
                }
                this@RTCActivity.finish()
            }

            // Sends end "7", records the call as Connected and ends with CategoryFifteen.
            pornAlert.observe(this@RTCActivity) {
                ToastUtils.showShort(getString(R.string.end_by_porn))
                CallTask.sendEnd(userId.toString(), channelName, "7")
                setCallStatus(CallState.Connected)
                endCallWithReason(Category.CategoryFifteen.INSTANCE.code)
            }

            // Reaching the time limit records Connected and ends with CategoryEleven.
            this@RTCActivity.callViewModel.timeUpLiveData.observe(this@RTCActivity) {
                setCallStatus(CallState.Connected)
                endCallWithReason(Category.CategoryEleven.INSTANCE.code)
            }
            ticks.observe(this@RTCActivity) {
                if (it != null) {
                    // Only on tick 30, and only when the player type is non-zero, the loading
                    // state shows for five seconds.
                    if (it == 30 && UserManager.isPlayerTypeNonZero()) {
                        val lifecycleScope1 = lifecycleScope
                        lifecycleScope1.launch {
                            setLoading(true)
                            delay(5000)
                            setLoading(false)
                        }
                    }
                }
                // Ticks count seconds; tick 75 is passed to TimeFormat as 75000 ms.
                updateDuration(TimeFormat.formatDuration(1000L * it, ":", ":", "", true),it)
            }
         // After a recharge event the call token is refreshed.
         LiveEventBus.get<Any>( "ChargeMoney").observe(this@RTCActivity) {
             callViewModel.refreshCallToken()
             }
        }
        observeEventBus()
    }

    private fun setChannelName(channelName: String?) {
        this.callViewModel.token = channelName
    }



    private fun observeEventBus() {
        LiveEventBus.get( RongConfig.PushMessageType.CallGiftMessageType.name,
                InformationNotificationMessage::class.java
            ).observe(this) {
                // The gift is parsed from the message text; a gift message also sets timedOut.
                val gift: Gift = GsonHelper.fromJson(it.message, Gift::class.java)
                showGiftDialog(gift)
                callViewModel.timedOut = true
            }
        LiveEventBus.get<Any>( "ChargeDialog")
            .observe(
                this
            ) { v: Any? ->
                RechargeDialog().showIn(
                    supportFragmentManager
                )
            }
        // observeForever is not tied to the lifecycle, so onRelease must remove this exact
        // observer.
        LiveEventBus.get( RongConfig.PushMessageType.CallMessageType.name,
                CommandNotificationMessage::class.java
            )
            .observeForever(commandObserver)
    }

    /**
     * Kept as a field so that onRelease can remove the same instance it registered.
     */
    private val commandObserver = Observer<CommandNotificationMessage> { message ->
        handleCommandNotificationMessage(message)
    }

    private fun initCall() {
        initAgoraEngine()
        if (callViewModel.isDefaultCallType()) {
            // Only the default call type joins at once; the other side joins after accepting,
            // through joinToken.
            joinAgoraChannel(intent.getStringExtra("token"))
        }
        // Waits 30000 ms when the intent gives no "waitTime".
        callViewModel.startWait30s(intent.getLongExtra("waitTime", 30000L))
        this.requestPermissions(
            permissions,
            callViewModel.isDefaultCallType(),
            callViewModel.userId
        ) {
            // Runs only once the permissions are granted; denial goes to handleCallNotAccepted
            // instead.
            init()
            messageViews.forEach { ClickBinder.bind(it, this) }
            // The exit view is bound to clicks but made unclickable straight after binding.
            exitButton.isClickable = false
        }
    }

    private fun showGiftDialog(gift: Gift) {
        // The factory may return null for a gift, in which case nothing is shown.
        val rechargeDialog: DialogFragment? =
            DialogFragmentFactory.instance.createDialog(gift)
        rechargeDialog?.show(supportFragmentManager, "")
    }

    protected fun showCallDialog() {
        // Shares userInfoLiveData with the dialog and tags the request as "CALL".
        callDialog = GiftSelectDialog(
            callViewModel.userId.toString(),
            channelName,
            "CALL",
            callViewModel.userInfoLiveData,
            supportFragmentManager
        ) { false }
        callDialog?.showIn(supportFragmentManager)

    }

    /***************************main***************************/

    override fun onRelease() {
        super.onRelease()
        // The service is stopped only for player type zero or missing, although onUserJoined
        // starts it for every type.
        if (UserManager.isPlayerTypeZeroOrMissing()) {
            CallService.controller.stop()
        }
        // Removes the forever observer before the engine is destroyed, so later call messages no
        // longer reach this activity.
        LiveEventBus.get(
            RongConfig.PushMessageType.CallMessageType.name,
            CommandNotificationMessage::class.java
        ).removeObserver(commandObserver)
        RingManager.instance.stopRinging()
        ChatDataManager.startCall(channelName)
        AgoraManager.getInstance().destroyEngine()
        callViewModel.stop()
    }

    override fun onError(err: Int) {
        when (err) {
            // Code 109 is only logged and the call goes on.
            109 -> {
                logError("onError  token过期")
            }
            123 -> {
                endCallWithReason(Category.CategoryThirteen.INSTANCE.code)
                finish()
            }
            else -> {
                // For other codes, status 4 is reported only when the channel name is known; end
                // "4" is sent either way.
                if (channelName != null) reportCallStatus(4)
                CallTask.sendEnd(callViewModel.userId.toString(), channelName, "4")
                showCallEndToast(R.string.net_error_call_ended)
                finish()
            }
        }
    }

    /**
     * 主播/用户 加入房间
     */
    override fun onUserJoined(uid: Int) {
        // The remote join marks the call active and starts the tick timer; CallService and ringing
        // change with it.
        callViewModel.apply {
            active =  true
            startTimer()
        }
        CallService.controller.start()
        RingManager.instance.stopRinging()
        logError("onUserJoined  userId = $uid  callerId = ${callViewModel.session?.userId}")
        // The wait job is cancelled only when the joined uid matches the session's user id;
        // another uid leaves it running.
        if (callViewModel.session!=null && uid == callViewModel.session!!.userId) {
            callViewModel.cancelWaitJob()
        }
        playMixingMusic()
        updateGreatViewVisibility()
    }

    /**
     * 主播/用户 离开房间
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        // Reason 1 adds the network toast; every reason ends the call after two seconds.
        if (reason == 1) showCallEndToast(R.string.net_error_call_ended)

        // Runs in lifecycleScope, so the delayed end is dropped if the activity is destroyed
        // first.
        lifecycleScope.delayLaunch(2000L) {
            setCallStatus(CallState.Connected)
            endCallWithReason(Category.CategoryTwelve.INSTANCE.code)
        }
    }

    /**
     * 网络类型改变回调
     * @param type
     */
    override fun onNetworkTypeChanged(type: Int) {
        // Only type 0 ends the call; every other type is ignored.
        when (type) {
            0 -> {
                showCallEndToast(R.string.net_error_call_ended)
                finish()
            }
        }
    }

    private fun handleCommandNotificationMessage(message: CommandNotificationMessage) {
        val type = message.name
        when (type) {
            CallTask.MessageType.CallStatusMessage.value -> {
                val s = message.data
                // Unparseable data becomes null instead of throwing.
                val statusInfo: InviteInfo? =
                    try {
                        GsonHelper.fromJsonType(s, object : TypeToken<InviteInfo?>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                // A null status ends an active call with CategoryTwelve and finishes without
                // checking the channel.
                if (statusInfo == null) {
                    if (callViewModel.isActive()) {
                        setCallStatus(CallState.Connected)
                        endCallWithReason(Category.CategoryTwelve.INSTANCE.code)
                    }
                    finish()
                    return
                }

                // Status messages for another channel are ignored.
                if (statusInfo.channelName != channelName) return

                val endType = statusInfo.endType
                // Only "7" returns early; every other endType, unknown ones included, falls
                // through to the shared ending below.
                when (endType) {
                    "1" -> {
                        if (callViewModel.isActive()) {
                            showCallEndToast(R.string.call_ended_by_other)
                        } else {
                            ToastUtils.showLong(getString(R.string.call_canceled_by_other))
                        }
                    }
                    "2" -> {//余额不足
                        ToastUtils.showLong(getString(R.string.other_money_not_enough))
                    }
                    "3" -> {//网络断开连接
                        showCallEndToast(R.string.net_error_call_ended)
                    }
                    "4" -> {
                        ToastUtils.showLong(getString(R.string.call_canceled_by_other))
                    }
                    "6" -> {
                        ToastUtils.showLong(R.string.call_status_user_is_busy_by_match)
                        reportCallStatus(6)
                        setCallStatus(CallState.Busy)

                    }
                    "7" -> {
                        ToastUtils.showLong(R.string.end_by_porn)
                        setCallStatus(CallState.Connected)
                        endCallWithReason(Category.CategorySixteen.INSTANCE.code)
                        finish()
                        return
                    }
                    "8" -> {
                        // Marks the call finished and ends with CategorySixteen before falling
                        // through.
                        callViewModel.finished = true
                        setCallStatus(CallState.Connected)
                        endCallWithReason(Category.CategorySixteen.INSTANCE.code)
                    }
                }
                // An active call is recorded as Connected and ended with CategoryTwelve; the
                // finish after it also closes calls that never connected. For example, "2" during
                // an active call shows the balance toast, then ends here.
                if (callViewModel.isActive()) {
                    setCallStatus(CallState.Connected)
                    endCallWithReason(Category.CategoryTwelve.INSTANCE.code)
                }
                finish()
            }
            CallTask.MessageType.CallRefuseMessage.value -> {
                ToastUtils.showLong(getString(R.string.call_refused))
                setCallStatus(CallState.Refuse)
                finish()
            }
            CallTask.MessageType.CallCancelMessage.value -> {
            }
            CallTask.MessageType.CallEndMessage.value -> {
                lifecycleScope.launchWhenResumed {
                }
            }
        }
    }

    private fun showCallEndToast(@StringRes resId: Int) {
        // The string takes one argument: empty when the player type is non-zero or the call is not
        // active, else the duration text; tickCount 90 is formatted from 90000 ms.
        ToastUtils.showShort(getString(resId, if (UserManager.isPlayerTypeNonZero() || !callViewModel.isActive()) "" else getString(R.string.duration_time, TimeFormat.formatDuration(callViewModel.tickCount * 1000L, ":", ":", "", true))))
    }

    private fun reportCallStatus(endType: Int) {
        // A null channel name is sent as "".
        callViewModel.cancelCall(channelName?:"",  endType)
    }

    fun setCallStatus(status: CallState) {
        val tick =callViewModel.tickCount
        // callMode goes as "1" or "2" with the current tick count.
        callViewModel.endCall(status, callMode.toString(), tick)
    }

    fun endCallWithReason(reason: Int) {
        // Reports the end code and then finishes the activity.
        callViewModel.exitCall(endCode = reason)
        if (reason == Category.CategoryEleven.INSTANCE.code && UserManager.isPlayerTypeNonZero()) {
        }
        finish()
    }

    override fun onConnectionBanned() {
        val callStatus:Category
        // An active call is recorded Connected and ended with CategoryEleven; an unanswered one
        // sends end "1", records Cancel and ends with CategoryTen.
        if (callViewModel.isActive()) {
            setCallStatus(CallState.Connected)
            callStatus = Category.CategoryEleven.INSTANCE
        } else {
            CallTask.sendEnd(callViewModel.userId.toString(), channelName, "1")
            setCallStatus(CallState.Cancel)
            callStatus = Category.CategoryTen.INSTANCE
        }
        endCallWithReason(callStatus.code)
        finish()
    }

    /***************************工具***************************/

    @CallSuper
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.call_accept -> {
                // Disabled first so that a second tap cannot start a second join.
                v?.isClickable =false
                RingManager.instance.stopRinging()
                if(channelName!=null){
                    // The join result comes back through joinToken in initEvents.
                    callEndViewModel.joinChannel(channelName!!)
                }else {
                    setCallStatus(CallState.Cancel)
                    finish()
                }
            }
            R.id.call_end -> {
                callViewModel.cancelWaitJob()
                if (callViewModel.isDefaultCallType()) {
                    reportCallStatus(1)
                    CallTask.recallCurrentMessage()
                    // Sends "1" if the call was active, else "4".
                    CallTask.sendEnd(callViewModel.userId.toString(), channelName, if (callViewModel.isActive()) "1" else "4")
                    setCallStatus(CallState.Cancel)
                    ToastUtils.showShort(getString(R.string.call_was_not_accept))
                } else {
                    // The other call type refuses the call instead of cancelling it.
                    reportCallStatus(2)
                    CallTask.sendRefuse(callViewModel.userId.toString(), channelName)
                }
                finish()
            }
            R.id.exit -> {
                // Mask 0x52: the default title, cancel text and no cancel action.
                DialogManager.buildDialog(
                    self, null,
                    getString(R.string.conversation_will_be_end_when_you_exit),
                    getString(
                        R.string.exit
                    ), null,
                    {
                        // The confirm action shows the end toast, sends end "1", records Connected
                        // and ends with CategoryTen.
                        it.dismiss()
                        showCallEndToast(R.string.call_ended)
                        CallTask.sendEnd(callViewModel.userId.toString(), channelName, "1")
                        setCallStatus(CallState.Connected)
                        endCallWithReason(Category.CategoryTen.INSTANCE.code)
                    }, null, 0x52, null)
            }
            R.id.charge -> RechargeDialog().showIn(supportFragmentManager)
            // Toggles from the current following state.
            R.id.follow -> this.followViewModel.follow(!followViewModel.isFollowing)
            R.id.friend -> this.callViewModel.addFriend()
            R.id.gift -> this.showCallDialog()
            R.id.record_voice -> {
                // Only logs an analytics event.
                AnalyticsTracker.instance.logFirebaseEvent("Ordinary_Click_Phonetic_translation_Button")
            }
        }
    }

    /**
     * Back presses are swallowed; the call is left through its controls or an ending event.
     */
    override fun onBackPressed() {
    }
    override fun finish() {
        // Stops ringing on every path that closes the screen.
        RingManager.instance.stopRinging()
        super.finish()
    }

    /**
     * 播放背景音乐
     */
    fun playWaitingMusic() {
        // joinToString on a one-element array returns the name unchanged; the file is looked up in
        // the app's external files directory.
        val path = File(
            getExternalFilesDir(null),
            arrayOf("windy hill.mp3").joinToString()
        )
        // Nothing plays when the file is absent; -1 is passed as the cycle count.
        if (path.exists()) {
            AgoraManager.getInstance().rtcEngine?.startAudioMixing(path.absolutePath, false, true, -1)
        }
    }

    fun playMixingMusic() {
        // Only debug builds mix the asset track once the remote side joins.
        if (BuildConfig.BUILD_TYPE == "debug") {
            AgoraManager.getInstance().rtcEngine?.startAudioMixing("/assets/music.mp3", true, true, -1)
        }
    }


    //region 权限检测
    private fun requestPermissions(permission: Array<String>, isPlayer: Boolean, userId: Int, block: ()->Unit) {
        // The rationale text names the microphone for audio calls and the camera otherwise.
        val contentResId = if (callMode == 1) R.string.permission_micphone else R.string.permission_camera
        PermissionHelper.instance.requestForActivity(this, permission, getString(contentResId), true)
            .observe(this) {
                onPermissionResult(block, isPlayer, userId, it)
            }
    }
    /**
     * Reading it triggers the lazy lookup above.
     */
    private val exitButton
        get() = exitButtonLazy.value

    private fun onPermissionResult(block: () -> Unit, isPlayer: Boolean, userId: Int, it: Boolean) {
        // A granted result runs the deferred block; any denial cancels or refuses the call.
        if (it) block()
        else handleCallNotAccepted(isPlayer, userId)
    }
    //endregion

    private fun handleCallNotAccepted(isPlayer: Boolean, userId: Int) {
        // isPlayer carries isDefaultCallType: that side reports 1, sends end without a type and
        // records Cancel; the other reports 2 and refuses. Both finish.
        if (isPlayer) {
            reportCallStatus(1)
            CallTask.sendEnd(userId.toString(), channelName)
            setCallStatus(CallState.Cancel)
            ToastUtils.showShort(R.string.call_was_not_accept)
        } else {
            reportCallStatus(2)
            CallTask.sendRefuse(userId.toString(), channelName)
        }
        finish()
    }


    private fun joinAgoraChannel(token: String?) {
        // A null token or channel is sent as "", with the local user id as uid.
        AgoraManager.getInstance().joinChannel(token ?: "", channelName ?: "", UserManager.userIdAsInt)
        // Starts the waiting music right after the join request.
        playWaitingMusic()
    }

    /**
     * Subclass hook, fed from getUserInfo results.
     */
    abstract fun setFollowState(follow: Boolean)
    abstract fun setFriendState(friend: String)
    /**
     * Subclass setup, run only after the permissions are granted.
     */
    abstract fun init()
}
