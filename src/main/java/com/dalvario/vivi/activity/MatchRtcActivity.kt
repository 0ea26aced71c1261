/*
 * Base activity for a one-to-one matched call, built on the Agora engine and on Rong messages
 * carried over LiveEventBus. handleIntent loads the channel, caller and duration into
 * MatchRtcViewModel. initData then asks for permissions and either rings with a short wait
 * countdown or starts the call timers at once. Accepting calls permissionViewModel.joinChannel,
 * and its joinToken result creates the engine and joins the channel; the remote join in
 * onUserJoined starts the timers. Timers, engine errors, network loss, bus commands and button
 * clicks all store a reason code in rtcViewModel.reason before calling finish(). onRelease then
 * tears everything down and reads that reason.
 */
package com.dalvario.vivi.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.chat.data.ChatDataManager
import app.core.AppContext
import app.ui.dialog.DialogFragmentFactory
import app.ui.dialog.GiftSelectDialog
import app.ui.dialog.MatchDelayDialog
import app.ui.dialog.MatchDelayPlayerDialog
import app.ui.dialog.QuickChargeDialog
import app.ui.dialog.RechargeDialog
import app.global.GlobalState
import app.im.RongConfig
import app.manager.ConfigStore
import app.manager.NetworkManager
import app.manager.RingManager
import app.model.Caller
import app.model.Category
import app.model.EmptyHolder
import app.model.EventType
import app.model.Gift
import app.model.InviteInfo
import app.model.SendGift
import app.repo.AnalyticsTracker
import app.repo.CallTask
import app.repo.MatchTask
import app.session.UserManager
import app.util.TimeFormat
import app.viewmodel.CallViewModel
import app.viewmodel.MatchRtcViewModel
import app.viewmodel.FollowViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.lite.BuildConfig
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.service.CallService
import com.dalvario.vivi.widget.progress.MatchDownView
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.EngineCallback
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandNotificationMessage
import io.rong.message.InformationNotificationMessage
import app.dialog.DialogManager
import app.picker.util.ActivityUtilsKt
import app.picker.util.delayLaunch
import app.picker.util.hide
import app.picker.util.launch
import app.picker.util.logDebug
import app.picker.util.logError
import app.picker.util.setVisible
import app.picker.util.show
import app.permission.PermissionHelper
import app.image.utils.ClickBinder
import app.image.utils.GsonHelper

/**
 * Subclasses supply the layout binding, the media type, the permissions and the UI callbacks. As
 * EngineCallback, this activity receives the engine's join, offline, error and ban events. As
 * Observer<MessageContent>, the activity itself is the observer registered on two bus channels.
 */
abstract class MatchRtcActivity<VB :ViewDataBinding> (layoutId:Int) :
    RTCTranslateActivity<VB>(layoutId), EngineCallback, Observer<MessageContent> {

    /**
     * Each view is found lazily in messageViews by id. first() throws if the id is absent, and the
     * cast throws if the view has another type, so these must not be read before messageViews is
     * filled.
     */
    private val exitButton: ImageView by lazy { messageViews.first { it.id == R.id.exit } as ImageView }
    private val delayDownView: MatchDownView by lazy { messageViews.first { it.id == R.id.delay_view } as MatchDownView }
    private val progressView by lazy { messageViews.first { it.id == R.id.progress } }
    private val matchDelayView by lazy { messageViews.first { it.id == R.id.match_delay } }
    protected val rtcViewModel: MatchRtcViewModel by viewModels()
    /**
     * Drives the accept flow: joinChannel(token) on accept, and joinToken delivers the result to
     * onCallEndedNotice.
     */
    private val permissionViewModel: CallViewModel by viewModels()
    protected val followViewModel: FollowViewModel by viewModels()
    /**
     * Kept so it can be dismissed when the quick-charge dialog appears, when progress reaches 5
     * and in onRelease.
     */
    private var delayDialog: MatchDelayDialog? = null
    private val callPayTipsView by lazy { messageViews.first { it.id == R.id.call_pay_tips } as TextView }
    /**
     * Set once the quick-charge dialog has been shown, so it appears at most once per activity
     * instance.
     */
    private var delayDialogShown: Boolean = false

    protected fun getCurrentTime(): Int = rtcViewModel.tickCount

    /**
     * Many paths call finish() (timers, errors, network loss, remote commands), so the isFinishing
     * guard makes finishWithResult() run only once.
     */
    override fun finish() {
        if (isFinishing) return
        finishWithResult()
    }

    /**
     * Permissions that checkPermissionsThen must get granted before the call UI is set up.
     */
    protected abstract fun getPermissions(): Array<String>

    /**
     * The rationale text depends on mediaType: 1 asks for the microphone, any other value for the
     * camera. The result LiveData is observed with this lifecycle; a false result ends the call
     * instead of running block.
     */
    protected fun checkPermissionsThen(permission: Array<String>, block: () -> Unit) {
        val rationale =
            if (mediaType == 1) R.string.permission_micphone else R.string.permission_camera
        val observer = PermissionHelper.instance.requestForActivity(this, permission, getString(rationale), true)
        observer.observe(this) {
            if (it) {
                block()
            } else {
                finish()
            }
        }
    }

    /**
     * The two Rong channels use observeForever, which is not tied to the lifecycle, so
     * removeMessageObservers must run in onRelease. The two string keys use observe(this) and are
     * removed automatically. After a charge the call token is refreshed, and its new total time
     * extends the match.
     */
    private fun observeMessages() {
        LiveEventBus.get(RongConfig.PushMessageType.CallGiftMessageType.name, MessageContent::class.java).observeForever(this)
        LiveEventBus.get<Any>("ChargeDialog").observe(this) { RechargeDialog().showIn(supportFragmentManager) }
        LiveEventBus.get<Any>("ChargeMoney").observe(this) {
            CallTask.reportCharge(rtcViewModel.userId.toString(), rtcViewModel.token)
            rtcViewModel.refreshCallToken { totalTime -> delayMatch(totalTime) }
        }
        LiveEventBus.get(RongConfig.PushMessageType.CallMessageType.name, MessageContent::class.java).observeForever(this)
    }

    private fun removeMessageObservers() {
        LiveEventBus.get(RongConfig.PushMessageType.CallGiftMessageType.name, MessageContent::class.java).removeObserver(this)
        LiveEventBus.get(RongConfig.PushMessageType.CallMessageType.name, MessageContent::class.java).removeObserver(this)
    }

    /**
     * Both timeout streams store the same reason code. onRelease checks that code to decide
     * whether to open BuyActivity.
     */
    override fun initEvents() {
        rtcViewModel.timeUp.observe(this) { n ->
            rtcViewModel.reason = Category.CategoryFourteen.INSTANCE.code.toString()
            finish()
        }
        rtcViewModel.userInfo.observe(this, ::onUserInfoChanged)
        rtcViewModel.progress.observe(this, ::onCallTimeChanged)
        rtcViewModel.timeUp2.observe(this) { n ->
            rtcViewModel.reason = Category.CategoryFourteen.INSTANCE.code.toString()
            finish()
        }
        permissionViewModel.joinToken.observe(this, ::onCallEndedNotice)
        rtcViewModel.pornAlert.observe(this, ::endByPorn)
        // Ticks arrive in seconds and are scaled to milliseconds for formatting, e.g. 75 becomes
        // 75000.
        rtcViewModel.ticks.observe(this) { seconds ->
            val formattedTime = TimeFormat.formatDuration(seconds * 1000L, ":", ":", "", true)
            showRemainingTime(formattedTime, seconds)
        }
        rtcViewModel.userInfoLiveData.observe(this) { sendGift -> onCallStateUpdate(sendGift) }
        observeMessages()
    }

    /**
     * 1 is treated as voice here (microphone rationale, voice engine); any other value gets the
     * camera rationale and the video engine.
     */
    protected abstract val mediaType: Int

    /**
     * A SendGift with no token is ignored completely. Otherwise the token is renewed at once, and
     * the match is extended only when the gift id equals the configured time-gift id, which needs
     * a suspend load of the app configuration. If both ids are null, they compare equal and
     * delayMatch still runs.
     */
    private fun onCallStateUpdate(sendGift: SendGift) {
        val time = sendGift.time
        val token = sendGift.token ?: return
        rtcViewModel.renewToken(time, token)
        lifecycleScope.launch {
            val giftId = sendGift.gift?.giftId
            val giftConfigId = GlobalState.loadAppConfiguration().timeGift?.giftId
            if (giftId == giftConfigId) {
                delayMatch(sendGift.time)
            }
        }
    }

    /**
     * totalTime is the new overall call length, and elapsed ticks are subtracted to get the time
     * left. For example, totalTime 180 with tickCount 45 gives 135 seconds for the countdown, the
     * progress view and delayDownView.max. For a non-zero player type, the paused flag is set;
     * showExitDialog reads it to pick the delayed-exit message.
     */
    private fun delayMatch(totalTime: Int) {
        val newTotalTime = totalTime - rtcViewModel.tickCount
        logDebug("totalTime = $totalTime   currentTime = ${rtcViewModel.tickCount}  newTotalTime = $newTotalTime")
        if (UserManager.isPlayerTypeNonZero()) {
            ToastUtils.showShort(R.string.player_match_delayed_2_min)
            rtcViewModel.setPaused(true)
        }
        matchDelayView.show()
        rtcViewModel.startCountdown(newTotalTime)
        rtcViewModel.startProgress(newTotalTime, progressView)
        delayDownView.max = newTotalTime
    }

    /**
     * The call-status and network observers are registered before the permission request, so the
     * call can end even while the prompt is open. The engine callback is also set first, so engine
     * events reach this activity.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        ChatDataManager.getCallStatus(rtcViewModel.token).observe(this) {
            if (it == true) finish()
        }
        NetworkManager.netState.observe(this) {
            if (it == NetworkManager.NetState.DisConnect) {
                ToastUtils.showShort(R.string.text_net_reson_end_call)
                finish()
            }
        }
        AgoraManager.getInstance().setCallback(this)
        checkPermissionsThen(getPermissions()) {
            // The gender filter defaults to Both when the extra is missing.
            val filter = intent.getIntExtra("filter", MatchTask.Gender.Both.code)
            rtcViewModel.setCallType(filter)
            val defaultCallType: Boolean =
                rtcViewModel.isDefaultCallType()
            if (!defaultCallType) {
                // A missing, zero or negative waitTime becomes 5, e.g. -3 gives 5 seconds to
                // answer.
                val waitTime = intent.getIntExtra("waitTime", 5).let {
                    if (it > 0) it else 5
                }
                LiveEventBus.get<Int>("endMatch").post(1)
                // This branch runs only for a non-default call type, so the argument is always
                // true here.
                RingManager.instance.startRinging(!rtcViewModel.isDefaultCallType())
                rtcViewModel.startCountdown(waitTime)
            } else {
                // For the default call type, the same start sequence as onUserJoined runs
                // immediately, without waiting for the remote join.
                rtcViewModel.active = true
                CallService.controller.start()
                rtcViewModel.startCountdown(rtcViewModel.maxDuration)
                rtcViewModel.startTimer()
                rtcViewModel.startProgress(rtcViewModel.maxDuration, progressView)
                delayDownView.startAnimation()
                updateGreatViewVisibility()
            }
            // Set in both branches; delayMatch later replaces it with the remaining time.
            delayDownView.max = rtcViewModel.maxDuration
            // Registers this activity's onClick for every message view.
            messageViews.forEach {
                ClickBinder.bind(it, this)
            }
            exitButton.isClickable = false
            callPayTipsView.text = rtcViewModel.buildContinueTip()
            // The pay tip shows only when the current player type is zero or missing and the
            // caller's playerType passes isNotZeroSex. onRelease and onCallTimeChanged use the
            // same test.
            val payTipsVisible = UserManager.isPlayerTypeZeroOrMissing() &&
                    UserManager.isNotZeroSex(rtcViewModel.session?.playerType)
            callPayTipsView.setVisible(payTipsVisible)
            init()
            // Opening from a notification simulates the accept tap, which follows the call_accept
            // path in onClick.
            if (intent.getBooleanExtra("fromNotify", false)) {
                val view = messageViews.firstOrNull { it.id == R.id.call_accept }
                view?.performClick()
            }
            playDebugMusic()
        }
    }

    /**
     * Runs only in debug builds, and only if the engine has been created.
     */
    private fun playDebugMusic() {
        if (BuildConfig.BUILD_TYPE == "debug") {
            val engine = AgoraManager.getInstance().rtcEngine
            engine?.startAudioMixing("/assets/music.mp3", true, true, -1)
        }
    }

    protected abstract fun init()

    /**
     * Called with false and the current progress value on every progress change.
     */
    protected abstract fun onCallStatusUpdated(isCanDelay: Boolean, seconds: Int)

    /**
     * Repeats the default-branch start of initData: the ringing stops and the progress, countdown
     * and timer all run for maxDuration.
     */
    override fun onUserJoined(uid: Int) {
        RingManager.instance.stopRinging()
        rtcViewModel.active = true
        CallService.controller.start()
        rtcViewModel.startProgress(rtcViewModel.maxDuration, progressView)
        rtcViewModel.startCountdown(rtcViewModel.maxDuration)
        rtcViewModel.startTimer()
        delayDownView.startAnimation()
        updateGreatViewVisibility()
        logError("onUserJoined  userId = $uid  callerId = ${rtcViewModel.session?.userId}")
    }

    /**
     * An existing reason is kept, so a reason set earlier by a command message wins. finish() is
     * delayed by 2 seconds through the lifecycle scope.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        if (rtcViewModel.reason.isBlank()) {
            rtcViewModel.reason = Category.CategoryTwelve.INSTANCE.code.toString()
        }
        lifecycleScope.delayLaunch(2000) { finish() }
    }

    /**
     * Every error code ends the call; only these two codes change the reason, and any other code
     * keeps the current one.
     */
    override fun onError(code: Int) {
        if (code == 109) { //token过期
            logError("onError  token过期")
            rtcViewModel.reason = Category.CategoryFourteen.INSTANCE.code.toString()
        } else if (code == 123) { //被踢出频道
            logError("onError  被踢出频道")
            rtcViewModel.reason = Category.CategoryThirteen.INSTANCE.code.toString()
        }
        finish()
    }

    override fun onConnectionBanned() {
        rtcViewModel.reason = Category.CategoryFourteen.INSTANCE.code.toString()
        finish()
    }

    override val callInfo: Caller? get() {
        return rtcViewModel.session

    }

    /**
     * role and caller use safe casts, so a missing or mismatched extra leaves null. totalTime
     * defaults to 60 seconds. The follow state starts from the caller's follow flag, or false when
     * there is no caller.
     */
    override fun handleIntent(intent: Intent) {
        rtcViewModel.callType = intent.getSerializableExtra("role") as? EventType
        rtcViewModel.token = intent.getStringExtra("channelName")
        rtcViewModel.maxDuration = intent.getIntExtra("totalTime", 60)
        rtcViewModel.session = intent.getSerializableExtra("caller") as? Caller
        rtcViewModel.callMode = mediaType
        followViewModel.userId = rtcViewModel.userId.toString()
        followViewModel.isFollowing = rtcViewModel.session?.follow ?: false
    }

    /**
     * These flags show the call over the lock screen, turn the screen on and keep it on.
     * FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
     * displays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SECURE
        )
        // The attributes object must be assigned back to the window for the brightness change to
        // take effect.
        window.attributes.apply {
            screenBrightness = 0.7F
            window.attributes = this
        }
        LiveEventBus.get<Any>("CallActivityStart").post(true)
    }

    /**
     * A non-null result from joinToken means the join may go ahead. A null result ends the call.
     */
    private fun onCallEndedNotice(d: EmptyHolder?) {
        if (d != null) {
            // The callee joins with an empty token, on an engine made for the call's media type.
            if (mediaType == 1) AgoraManager.getInstance().createVoiceRtcEngine(this) else AgoraManager.getInstance().createVideoRtcEngine(this)
            AgoraManager.getInstance().joinChannel("", rtcViewModel.token ?: "", UserManager.userIdAsInt)
            return
        }
        finish()
    }

    /**
     * The emitted value is ignored, so any emission, including false or null, ends the call with
     * the porn-end report and reason.
     */
    private fun endByPorn(n: Boolean?) {
        ToastUtils.showShort(getString(R.string.end_by_porn))
        CallTask.reportEnd(rtcViewModel.userId.toString(), rtcViewModel.token, "7")
        rtcViewModel.reason = Category.CategoryFifteen.INSTANCE.code.toString()
        finish()
    }

    /**
     * A null UserInfo is ignored, and a missing friend id is passed on as "0".
     */
    private fun onUserInfoChanged(info: UserInfo?) {
        info ?: return
        followViewModel.isFollowing = info.follow
        onFriendIdChanged(info.friend ?: "0")
        onFollowChanged(info.follow)
    }

    protected abstract fun onFriendIdChanged(friendId: String)

    protected abstract fun onFollowChanged(isFollow: Boolean)

    /**
     * Does nothing by default. It receives the non-blank data of Message commands from onChanged.
     */
    open fun onCustomMessage(data: String) {

    }

    /**
     * The call service is stopped only for a player type that is zero or missing. The engine is
     * destroyed and the view model stopped after the bus observers and ringing are cleared.
     * BuyActivity is opened from the application context only when the stored reason is the
     * CategoryFourteen code (timeouts, code 109, a ban) and the pay-tip user test holds.
     */
    override fun onRelease() {
        super.onRelease()
        if (UserManager.isPlayerTypeZeroOrMissing()) {
            CallService.controller.stop()
        }
        removeMessageObservers()
        delayDownView.cancelAnimations()
        delayDialog?.dismiss()
        GlobalState.initialized = true
        RingManager.instance.stopRinging()
        AgoraManager.getInstance().destroyEngine()
        rtcViewModel.stop()
        if (UserManager.isPlayerTypeZeroOrMissing() && UserManager.isNotZeroSex(rtcViewModel.session?.playerType)) {
            if (rtcViewModel.reason == Category.CategoryFourteen.INSTANCE.code.toString()) {
                ActivityUtilsKt.startActivity(AppContext.getApplication(), BuyActivity::class, null, true)
            }
        }
    }

    protected abstract fun showRemainingTime(formattedTime: String, seconds: Int)

    // Back press is ignored while the call screen is shown
    override fun onBackPressed() {}

    /**
     * Clicks arrive through ClickBinder for every message view.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.record_voice -> {
                AnalyticsTracker.instance.logFirebaseEvent("Match_Click_Phonetic_translation_Button")
            }

            R.id.call_end -> {
                rtcViewModel.reason = Category.CategoryTen.INSTANCE.code.toString()
                CallTask.reportHangUp(rtcViewModel.userId.toString(), rtcViewModel.token)
                finish()
            }

            R.id.call_accept -> {
                RingManager.instance.stopRinging()
                // Disabled first, so a second tap cannot start a second join while the first is
                // pending.
                v?.isClickable = false
                val token = rtcViewModel.token
                if (token != null) {
                    permissionViewModel.joinChannel(token)
                } else {
                    finish()
                }
            }

            R.id.exit -> showExitDialog()
            R.id.gift -> {
                GiftSelectDialog(
                    rtcViewModel.userId.toString(),
                    rtcViewModel.token,
                    "CALL",
                    rtcViewModel.userInfoLiveData, supportFragmentManager
                ).showIn(supportFragmentManager)
            }

            R.id.charge -> {
                RechargeDialog().showIn(supportFragmentManager)
            }
            R.id.friend ->{
                rtcViewModel.addFriend()
            }
            R.id.follow ->{
                followViewModel.follow(!followViewModel.isFollowing)
            }
            R.id.match_delay -> {
                // Does nothing while the delay dialog is visible.
                if (delayDialog?.isVisible == true) return
                if (UserManager.isPlayerTypeZeroOrMissing()) {
                    delayDialog = MatchDelayDialog(
                        rtcViewModel.progress,
                        UserManager.isNotZeroSex(rtcViewModel.session?.playerType),
                        rtcViewModel.userId.toString(),
                        rtcViewModel.token ?: return,
                        rtcViewModel.userInfoLiveData
                    )
                    delayDialog?.showIn(supportFragmentManager)
                } else {
                    MatchDelayPlayerDialog().showIn(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Both dialogs share exitAction, which dismisses, stores the hang-up reason and finishes.
     */
    private fun showExitDialog() {
        val exitAction: (DialogInterface) -> Unit = {
            it.dismiss()
            rtcViewModel.reason = Category.CategoryTen.INSTANCE.code.toString()
            finish()
        }
        if (UserManager.isPlayerTypeNonZero() && rtcViewModel.isPaused) { //对方时间已延迟
            // Mask 2: the default title.
            DialogManager.buildDialog(
                self, null,
                getString(R.string.exit_if_delayed_match),
                getString(R.string.text_cancel),
                getString(R.string.exit),
                { it.dismiss() },
                exitAction, 2, null
            )
        } else {
            // The early-exit warning shows at most once per saved user config. For example, a
            // non-zero player type on a non-Verified call at tickCount 12 gets the 20-second
            // warning the first time, and the flag is saved. Later taps, or any tap at 20 ticks or
            // more, get the generic message.
            val message = if (UserManager.isPlayerTypeNonZero() &&
                rtcViewModel.callType2 != MatchTask.Gender.Verified.code &&
                rtcViewModel.tickCount < 20
            ) {
                if (!ConfigStore.currentUserConfig().enabled) {
                    ConfigStore.saveUserConfig { it.enabled = true }
                    R.string.player_before_20s_exit_match
                } else {
                    R.string.conversation_will_be_end_when_you_exit
                }
            } else {
                R.string.conversation_will_be_end_when_you_exit
            }
            // Mask 0x52: the default title, cancel text and no cancel action.
            DialogManager.buildDialog(
                self, null,
                getString(message),
                getString(R.string.exit), null,
                exitAction, null, 0x52, null
            )
        }
    }

    /**
     * Information messages carry a gift as JSON, and a parse failure returns quietly. A matching
     * time gift refreshes the token and extends the match. A gift dialog is shown only while the
     * fragment manager state is not saved, to avoid a state-loss exception.
     */
    override fun onChanged(messageContent: MessageContent) {
        if (messageContent is InformationNotificationMessage) {
            val gift = messageContent.message?.let {
                try {
                    GsonHelper.fromJsonType<Gift>(it, object : TypeToken<Gift>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
            when {
                gift == null -> return
                else -> {
                    lifecycleScope.launch {
                        val giftId = gift.giftId
                        if (giftId == GlobalState.loadAppConfiguration().timeGift?.giftId) {
                            rtcViewModel.refreshCallToken { totalTime -> delayMatch(totalTime) }
                        }
                    }
                }
            }
            val dialog = DialogFragmentFactory.instance.createDialog(gift)
            if (!supportFragmentManager.isStateSaved) {
                dialog?.show(supportFragmentManager, "")
            }
        } else if (messageContent is CommandNotificationMessage) {
            val name = messageContent.name
            when {
                // If parsing fails, inviteInfo is null, and the check passes only when the call's
                // own token is also null; the call then ends with the default reason. A different
                // channel name means the command is for another call and is ignored.
                name == CallTask.CommandNames.Ended.name -> {
                    val inviteInfo = try {
                        GsonHelper.fromJsonType<InviteInfo>(messageContent.data, object : TypeToken<InviteInfo>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    if (rtcViewModel.token != inviteInfo?.channelName) return
                    when (inviteInfo?.endType) {
                        "7" -> {
                            ToastUtils.showShort(getString(R.string.end_by_porn))
                            rtcViewModel.reason = Category.CategorySixteen.INSTANCE.code.toString()
                        }

                        "8" -> {
                            // Marks the view model as finished as well as setting the reason.
                            rtcViewModel.finished = true
                            rtcViewModel.reason = Category.CategorySixteen.INSTANCE.code.toString()
                        }

                        else -> rtcViewModel.reason = Category.CategoryTwelve.INSTANCE.code.toString()
                    }
                }

                name == CallTask.CommandNames.Rejected.name -> {
                    rtcViewModel.reason = Category.CategoryTwelve.INSTANCE.code.toString()
                }

                // Ended, Rejected and Check leave the when and reach finish(). Heartbeat, Message,
                // Range and unknown names return without ending the call.
                name == CallTask.CommandNames.Heartbeat.name -> return
                name == CallTask.CommandNames.Check.name -> {
                    if (rtcViewModel.reason.isBlank()) {
                        rtcViewModel.reason = Category.CategoryTwelve.INSTANCE.code.toString()
                    }
                }

                name == CallTask.CommandNames.Message.name -> {
                    val data = messageContent.data
                    if (!data.isNullOrBlank()) {
                        onCustomMessage(data)
                    }
                    return
                }
                // Range reuses the InviteInfo shape. For the matching channel it extends the call
                // instead of ending it.
                name == CallTask.CommandNames.Range.name ->{
                    val gift = try {
                        GsonHelper.fromJsonType<InviteInfo>(messageContent.data, object : TypeToken<InviteInfo>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    when {
                        gift == null -> return
                        else -> {
                            if (rtcViewModel.token != gift.channelName) return
                            rtcViewModel.refreshCallToken { totalTime -> delayMatch(totalTime) }
                        }
                    }
                    return
                }
                else -> return
            }
            finish()
        }
    }

    /**
     * n comes from rtcViewModel.progress. The quick-charge check needs n == 30, fewer than 60
     * ticks and a balance below 120 for callMode 2, or below 60 otherwise. For example, callMode 2
     * with a balance of 100 at tickCount 40 shows it once.
     */
    private fun onCallTimeChanged(n: Int) {
        if (UserManager.isPlayerTypeZeroOrMissing()
            && UserManager.isNotZeroSex(rtcViewModel.session?.playerType)
            && n == 30
            && rtcViewModel.tickCount < 60
            && UserManager.getUserMoneyOrZero() < if (rtcViewModel.callMode == 2) 120 else 60
        ) {
            if (delayDialogShown) return
            delayDialogShown = true
            delayDialog?.dismiss()
            QuickChargeDialog(rtcViewModel.progress).showIn(supportFragmentManager)
        }
        // At 5, the delay dialog and the delay entry are hidden.
        if (n == 5) {
            delayDialog?.dismiss()
            matchDelayView.hide()
        }
        onCallStatusUpdated(false, n)
    }

}
