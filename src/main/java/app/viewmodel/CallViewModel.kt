/*
 * Starts a call to another user and tracks its progress. requestCallPermissions asks for
 * microphone (and camera for non-voice types), then doCallEvent picks a price: a configured
 * default price, the target user's own price, or none. With a default or user price,
 * checkBalanceAndCall compares it with the user's money and either blocks the call or asks for
 * confirmation. launchCreateCall asks CallTask to create the call, and handleCallStatus sends the
 * invite; on success it stores the call in callState and opens the call screen. joinChannel works
 * on its own and publishes an RTC token through joinToken.
 */
package app.viewmodel

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.data.ChatDataManager
import app.dialog.DialogManager
import app.global.GlobalState
import app.image.utils.GsonHelper
import app.model.CallCreate
import app.model.CallError
import app.model.EmptyHolder
import app.model.EventType
import app.navigation.Navigator
import app.network.ApiException
import app.permission.PermissionHelper
import app.picker.util.launch
import app.picker.util.launchWithHandler
import app.repo.AnalyticsTracker
import app.repo.CallTask
import app.repo.RtcTask
import app.session.UserManager
import app.ui.dialog.DialogFactory
import app.ui.lifecycle.BaseViewModel
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.StringUtils

open class CallViewModel : BaseViewModel() {


    /**
     * Holds the RTC join token from joinChannel; null is posted when the join fails, so observers
     * must treat null as failure.
     */
    val joinToken = MutableLiveData<EmptyHolder?>()
    /**
     * Set only after a created call's invite succeeds, just before the call screen opens; exposed
     * read-only through callState.
     */
    private val _callState = MutableLiveData<CallCreate?>()
    val callState: LiveData<CallCreate?> get() = _callState



    /**
     * 统一的通话权限处理入口
     */
    fun requestCallPermissions(
        activity: FragmentActivity,
        userId2To: String,
        callType: String,
        playType: String = "0",
        isCharm: Boolean = false
    ) {
        // 确定所需权限
        val permissions = if (callType == "1") {
            // 语音通话
            arrayOf(Manifest.permission.RECORD_AUDIO)
        } else {
            // 视频通话
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        }

        // 确定提示文本
        val tipResId = if (callType == "1") {
            // Voice calls ("1") show the microphone tip; every other type shows the camera tip,
            // matching the permission set chosen above.
            R.string.permission_micphone
        } else {
            R.string.permission_camera
        }

        // 调用权限帮助类
        PermissionHelper.instance.requestForActivity(activity, permissions, StringUtils.getString(tipResId), true)
            .observe(activity) { granted ->
                if (granted == true) {
                    // 权限授予成功后，回调执行通话逻辑
                    doCallEvent(userId2To, playType, callType, isCharm)
                }
            }
    }



    /**
     * 处理通话状态分发 (内部辅助方法)
     */
    fun handleCallStatus(rawData: CallCreate) {
        val callCreate = rawData

        // 根据 callType 决定行为
        when (callCreate.callType) {
            "1" -> { // 语音通话
                // A missing caller or caller userId returns from handleCallStatus entirely, so no
                // invite, state change or navigation happens.
                val selfId = callCreate.caller?.userId?.toString() ?: return
                val channelName = callCreate.channelName
                val callType = callCreate.callType
                // The state update and navigation run only when the invite callback reports ok; a
                // failed invite leaves callState unchanged.
                CallTask.sendInvite(selfId, channelName, callType) { ok ->
                    if (ok) {
                        _callState.value = callCreate
                        // A null token or channel falls back to an empty string, and a null price
                        // falls back to "0", before being handed to the call screen.
                        Navigator.openVoiceCall(
                            EventType.TypeOne.INSTANCE,
                            callCreate.caller,
                            callCreate.token ?: "",
                            callCreate.channelName ?: "",
                            callCreate.time,
                            callCreate.price ?: "0"
                        )
                    }
                }
            }
            "2" -> { // 视频通话
                val selfId = callCreate.caller?.userId?.toString() ?: return
                val channelName = callCreate.channelName
                val callType = callCreate.callType
                CallTask.sendInvite(selfId, channelName, callType) { ok ->
                    if (ok) {
                        _callState.value = callCreate
                        Navigator.openVideoCall(
                            EventType.TypeOne.INSTANCE,
                            callCreate.caller,
                            callCreate.token ?: "",
                            callCreate.channelName ?: "",
                            callCreate.time,
                            callCreate.price ?: "0"
                        )
                    }
                }
            }
            else -> {

            }
        }
    }
    /**
     * 确定通话价格
     */
    fun doCallEvent(id: String, source: String, callType: String, isCharm: Boolean) {
        // Shows a tip dialog first; the first two branches dismiss it themselves, while the last
        // leaves it to launchCreateCall, whose onFinally dismisses it.
        viewModelScope.launch {
            // 显示提示框
            DialogManager.INSTANCE.showTip()
            val userInfo = ChatDataManager.getUserSync(id)
            // 1. 检查是否启用默认价格策略
            val isPlayerDefault =
                UserManager.isPlayerTypeZeroOrMissing()
            // Default pricing applies only when the player-type check passes and source is "0",
            // which is requestCallPermissions' default playType.
            if (isPlayerDefault && source == "0") {

                val configRaw = GlobalState.loadAppConfiguration()
                // If no configuration loads, no call is placed, but the dialog is still dismissed
                // below.
                if (configRaw != null) {
                    val config = configRaw
                    // 根据类型决定使用哪个默认价格
                    val price =
                        if (callType == "1") config.userVoiceDefaultPrice else config.userCallDefaultPrice
                    checkBalanceAndCall(
                        id,
                        callType,
                        "$price",
                        userInfo?.sex ?: ""
                    )
                }
                DialogManager.INSTANCE.dismissDialog()
            } else if (UserManager.isPlayerTypeZeroOrMissing() && !isCharm) {
                // 2. 如果不是魅力通话，获取用户具体价格
                val price = if (callType == "1") {
                    // A missing user or price yields "0", which makes checkBalanceAndCall skip the
                    // balance check and call directly; any callType other than "1" or "2" also
                    // gives "0".
                    userInfo?.voicePrice?.toString() ?: "0"
                } else if (callType == "2") {
                    userInfo?.callPrice?.toString() ?: "0"
                } else "0"

                DialogManager.INSTANCE.dismissDialog()

                this@CallViewModel.checkBalanceAndCall(id, callType, price, userInfo?.sex ?: "")
            } else {
                // 创建通话
                this@CallViewModel.launchCreateCall(id, callType)
            }
        }
    }

    fun joinChannel(channelName: String) {
        viewModelScope.launchWithHandler(block = {
            val token = RtcTask.joinChannel(channelName)
            joinToken.postValue(token)
        }, onException = {


            joinToken.postValue(null)
        })
    }

    /*
    * 发起通话接口
    * */
    fun launchCreateCall(userId: String, callType: String) {
        // onFinally dismisses the tip dialog on both success and failure.
        viewModelScope.launchWithHandler(block = {
            DialogManager.INSTANCE.showTip()
            val callCreate = CallTask.createCall(userId, callType)
            handleCallStatus(callCreate)
        }, onException = {
            if (it is ApiException && it.detail != "busy") {
                // The detail is parsed as JSON into CallError; a parse failure gives a null
                // status, so nothing is tracked.
                val status = it.detail?.let { data ->
                    val parsed: Any? = try {
                        GsonHelper.fromJsonType(data, ErrorPayloadToken().type)
                    } catch (e: Exception) {
                        null
                    }
                    (parsed as CallError?)?.status
                }
                // Only status "n" is tracked, using the same event name as the balance check; a
                // "busy" detail or any non-ApiException is ignored silently.
                if (status?.toString() == "n") {
                    AnalyticsTracker.instance.trackEvent("呼叫余额不足")
                }
            }
        }, onFinally = { DialogManager.INSTANCE.dismissDialog() })

    }

    /**
     * 检查余额并拨打电话
     */
    fun checkBalanceAndCall(id: String, callType: String, price: String, sex: String) {
        // A price of "0" skips both the balance check and the confirmation, and creates the call
        // at once.
        if (price != "0") {
            val userMoney = UserManager.getUserMoneyOrZero()
            // The price must be an integer string; for example, a balance of 30 against price "50"
            // fails the check and shows the insufficient-balance dialog, while "20" passes on to
            // confirmation.
            val priceInt =
                price.toInt()
            if (userMoney < priceInt) {
                // 埋点统计
                AnalyticsTracker.instance.trackEvent("呼叫余额不足")
                DialogFactory.showInsufficientBalanceDialog()
                return
            }

            // The message fills in the price and a pronoun chosen by whether sex is the zero
            // value.
            val msg = StringUtils.getString(
                R.string.user_to_user_tip,
                price,
                StringUtils.getString(if (UserManager.isSexZeroValue(sex)) R.string.her else R.string.him)
            )
            // The call is placed only on confirm; the dialog is the only path to a call here.
            // Mask 0x53: the top activity, the default title, cancel text and no cancel action.
            DialogManager.buildDialog(
                null, null, msg,
                StringUtils.getString(R.string.continue_text), null,
                {
                    it.dismiss()
                    this@CallViewModel.launchCreateCall(id, callType)
                }, null, 0x53, null
            )
            // Returning here means the direct call below is reached only for price "0".
            return
        }

        // 直接拨打
        this@CallViewModel.launchCreateCall(id, callType)
    }



}
