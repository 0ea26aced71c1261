/*
 * Drives a random-match screen: it copies call mode, gender filter and country from the launching
 * intent into MatchViewModel, checks microphone and camera permission, then starts matching. Match
 * states from the view model swap between three fragments or close the screen, and are acted on
 * only while the activity is resumed. When the engine reports a remote user joining, it opens a
 * voice or video call activity. That activity's result restarts matching and makes this activity
 * the engine callback again. A global "endMatch" event, observed from initEvents until onRelease,
 * resets the state and closes the screen.
 */
package com.dalvario.vivi.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.repo.MatchTask.CallMode
import app.repo.MatchTask.Gender
import app.chat.data.ChatDataManager
import app.ui.dialog.RecommendDialog
import app.manager.NetworkManager
import app.match.AutoMatchFragment
import app.match.MatchFragment
import app.match.MatchedFragment
import app.model.Country
import app.model.EventType
import app.permission.PermissionHelper
import app.picker.util.logDebug
import app.viewmodel.CallState
import app.viewmodel.MatchViewModel
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.StringUtils
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.capture.preview.EngineCallback
import io.common.base.BaseBindingAdaptActivity
import app.ui.binding.GradientFrameBinding

class MatchActivity : BaseBindingAdaptActivity<GradientFrameBinding>(R.layout.activity_match),
    EngineCallback {

    private val viewModel: MatchViewModel by viewModels()
    override fun isImmersive(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags keep the display awake and let the window show over the lock screen while a
        // match is awaited.
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // LiveData delivers the current value on observe, so a DisConnect state already held when
        // the screen opens also shows the toast and finishes at once.
        NetworkManager.netState.observe(this) {
            if (it == NetworkManager.NetState.DisConnect) {
                ToastUtils.showShort(getString(R.string.network_disconnected))
                finish()
            }
        }
        // A missing key, or a value of another type, falls back to the default shown; with no
        // extras at all the view model keeps its own values.
        val data = intent.extras
        if (data != null) {
            viewModel.mediaType = data.getSerializable("callType") as? CallMode ?: CallMode.Video
            viewModel.filter = data.getSerializable("filter") as? Gender ?: Gender.Both
            viewModel.country = (data.getSerializable("country") as? Country) ?: Country.global
        }
        // Matching starts only once both permissions are held, either already or after the user
        // grants them.
        checkPermissions(
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            StringUtils.getString(R.string.permission_camera)
        )
    }

    override fun initEvents() {
        viewModel.matchState.observe(this) {
            // launchWhenResumed holds the state handling until the activity is resumed, so a state
            // that arrives while paused is acted on after the user returns rather than committing
            // fragments in the background.
            lifecycleScope.launchWhenResumed {
                when (it) {
                    is CallState.Idle -> replaceFragment(MatchFragment::class.java)
                    is CallState.Ringing -> replaceFragment(MatchedFragment::class.java)
                    is CallState.Accepted -> replaceFragment(AutoMatchFragment::class.java)
                    is CallState.Rejected -> showRetryDialog()
                    is CallState.Connected -> {
                        // The Connected state ends this screen with the "matching is empty" toast.
                        ToastUtils.showShort(getString(R.string.matching_is_empty))
                        finish()
                    }
                    is CallState.Ended -> finish()
                    else -> {
                        // ignore
                    }
                }
            }
        }
        // observeForever is not tied to the lifecycle, so onRelease must remove this observer or
        // the bus keeps the activity referenced.
        LiveEventBus.get<Any?>("endMatch").observeForever(endMatchObserver)
    }

    /**
     * Clears the view model's match state before closing, for any value posted to "endMatch".
     */
    private inner class EndMatchObserver : Observer<Any?> {
        override fun onChanged(value: Any?) {
            viewModel.resetMatchState()
            finish()
        }
    }

    /**
     * One instance is kept so the same object can be passed to removeObserver.
     */
    private val endMatchObserver: EndMatchObserver = EndMatchObserver()

    @SuppressLint("WrongConstant")
    private fun checkPermissions(permissions: Array<String>, message: String) {
        if (!PermissionHelper.instance.hasPermissions(self, permissions)) {
            // The returned LiveData reports the user's choice to onPermissionResult.
            PermissionHelper.instance.requestForActivity(this, permissions, message, true)
                .observe(this, ::onPermissionResult)
        } else {
            viewModel.executeMatch()
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            viewModel.executeMatch()
        } else {
            finish()
        }
    }

    /**
     * The gradient animation runs only while the screen is in front.
     */
    override fun onResume() {
        super.onResume()
        binding.gradientView.resumeOrStartAnimation()
    }

    override fun onPause() {
        super.onPause()
        binding.gradientView.pauseAnimation()
    }

    /**
     * Stops the camera preview, destroys the engine and drops the bus observer, in that order.
     */
    override fun onRelease() {
        super.onRelease()
        CameraManager.getInstance().stopPreview()
        AgoraManager.getInstance().destroyEngine()
        LiveEventBus.get<Any?>("endMatch").removeObserver(endMatchObserver)
    }

    /**
     * The fragment's simple class name is its tag, so a repeated state is ignored: Idle twice
     * finds "MatchFragment" and returns. Idle, then Ringing, then Idle builds a new MatchFragment,
     * because replace removed the first. Errors, including ones from newInstance, are printed and
     * swallowed.
     */
    private fun replaceFragment(clazz: Class<out Fragment>) {
        try {
            if (supportFragmentManager.findFragmentByTag(clazz.simpleName) != null) {
                return
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(io.rong.imlib.R.id.content, clazz.newInstance(), clazz.simpleName)
            // Commits synchronously and does not throw if state was already saved.
            transaction.commitNowAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * enabled stays false while the dialog is up; the first action re-enables and retries
     * matching, the second closes the screen.
     */
    private fun showRetryDialog() {
        viewModel.enabled = false
        RecommendDialog({
            viewModel.enabled = true
            viewModel.executeMatch()
        }, {
            finish()
        }).showIn(supportFragmentManager)
    }

    override fun onFirstVideoFrame() {
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
    }

    override fun onFirstRemoteVideoDecoded() {
    }

    override fun onLeaveChannel() {
    }

    override fun onNetworkTypeChanged(networkType: Int) {
    }

    override fun onConnectionBanned() {
    }

    override fun onFirstAudioFrame() {

    }

    override fun onRequestToken() {
    }


    override fun onError(err: Int) {
    }

    /**
     * A remote user joining counts as a match: the view model is told, then the call screen opens.
     */
    override fun onUserJoined(uid: Int) {
        logDebug("onUserJoined")
        viewModel.onMatched()
        startCallActivity()
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // Only the current caller leaving triggers startCall with the channel name; any other uid
        // is ignored.
        if (viewModel.currentMatch?.caller?.userId == uid) {
            ChatDataManager.startCall(viewModel.currentMatch?.channelName)
        }
    }

    /**
     * mediaType alone picks the video or voice activity; both get the same arguments and both
     * results restart matching.
     */
    private fun startCallActivity() {
        if (viewModel.mediaType == CallMode.Video) {
            launchForResult(MatchVideoActivity::class.java, buildMatchArgs()).observe(
                this,
                Observer {
                    onVideoMatchStarted(it)
                })
        } else {
            launchForResult(MatchVoiceActivity::class.java, buildMatchArgs()).observe(
                this,
                Observer {
                    onVoiceMatchStarted(it)
                })
        }
    }

    /**
     * All values except role come from currentMatch, so with no current match those keys hold
     * null.
     */
    private fun buildMatchArgs() = bundleOf(
        "filter" to viewModel.currentMatch?.filter,
        "role" to EventType.TypeOne.INSTANCE,
        "channelName" to viewModel.currentMatch?.channelName,
        "totalTime" to viewModel.currentMatch?.time,
        "caller" to viewModel.currentMatch?.caller
    )

    /**
     * Matching starts again, and this activity becomes the engine callback again so onUserJoined
     * fires for the next match.
     */
    private fun onVoiceMatchStarted(data: Bundle?) {
        viewModel.executeMatch()
        AgoraManager.getInstance().setCallback(this)
    }

    private fun onVideoMatchStarted(data: Bundle?) {
        viewModel.executeMatch()
        AgoraManager.getInstance().setCallback(this)
    }
}
