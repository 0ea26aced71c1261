package com.dalvario.vivi.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ContentBinding
import app.ui.dialog.BeautyDialog
import app.manager.ConfigStore
import app.core.base.model.CallRecord.Category
import app.core.base.model.CallType.EventType
import app.util.ImageBlur
import app.login.widget.ReportView
import com.dalvario.vivi.lite.R
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.ui.BeautyControlView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.image.utils.ClickBinder
import lib.common.outline.RoundOutlineProvider
import lib.common.util.hide
import lib.common.util.removeFromParent
import lib.common.util.repeatLaunch
import lib.common.util.show
import lib.common.util.toScaledSize

class MatchVideoActivity : MatchRtcActivity<ContentBinding>(R.layout.activity_video) {
    private val rtcTextureView by lazy { RtcEngine.CreateTextureView(this) }
    private val beautyView by lazy {
        BeautyControlView(self).apply {
            setOnFUControlListener(CameraManager.getInstance().faceBeautyModule)
        }
    }
    private var blurJob: Job? = null
    /**
     * 45x80 keeps the 9:16 shape of the 360x640 captures at an eighth of each side, so each blur
     * tick works on 3,600 pixels. This one bitmap is refilled on every tick.
     */
    private val blurBitMap by lazy {
        Bitmap.createBitmap(45, 80, Bitmap.Config.ARGB_8888)
    }
    private var reportDialog: ReportView? = null

    private val messageViews
        get() =  arrayOf(
            mBinding.report,mBinding.callAccept,mBinding.callEnd,
            mBinding.exit, mBinding.gift, mBinding.charge,
            mBinding.friend, mBinding.follow, mBinding.messageSend,
            mBinding.send , mBinding.recordVoice, mBinding.messages,
            mBinding.matchDelay, mBinding.delayView, mBinding.progress,
            mBinding.great, mBinding.greatNum, mBinding.callPayTips
        )

    private val displayView: TextureView
        get() = if (mBinding.isConnected == false) {
            mBinding.largeLocale
        } else {
            mBinding.smallLocale
        }

    private fun addTrackListener() {
        // Status is sent only while currentTime is in 1..10 and a face id above zero is tracked.
        // It may be sent on every matching callback.
        CameraManager.getInstance().setOnTrackListener { faceId, count ->
            if (faceId > 0 &&
                currentTime > 0 &&
                currentTime <= 10) {
                rtcViewModel.setStatus("y")
            }
        }
    }

    private fun onRemoteReady() {
    }

    private fun initViews() {
        with(mBinding) {
            largeLocale.alpha = 1f
            progress.max = rtcViewModel.getMaxDuration()
            ClickBinder.bind(cameraSwitch, this@MatchVideoActivity)
            ClickBinder.bind(beauty, this@MatchVideoActivity)
            ClickBinder.bind(removeBlur, this@MatchVideoActivity)
            ClickBinder.bind(matchNext, this@MatchVideoActivity)
            ClickBinder.bind(smallLocale, this@MatchVideoActivity)
            ClickBinder.bind(remoteContainer, this@MatchVideoActivity)
            // The listener is registered before the saved value is applied below, so a stored
            // value that differs from the current state also runs setBlur.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                setBlur(isChecked)
            }
            applyRoundedOutline(smallLocale)
            val blurOn = ConfigStore.currentUserConfig().isBlurOn
            checkBox.isChecked = blurOn
        }
    }

    private fun applyRoundedOutline(view: View) {
        view.outlineProvider = RoundOutlineProvider(toScaledSize(16))
        view.clipToOutline = true
    }


    /**
     * CompoundButton only notifies on a real change, so setting isChecked here from its own
     * listener does not loop.
     */
    private fun setBlur(enabled: Boolean) {
        ConfigStore.saveUserConfig {
            loading = enabled
        }
        val manager = CameraManager.getInstance()
        manager.blurFrame(enabled)
        mBinding.checkBox.isChecked = enabled
    }

    override fun getMediaType(): Int {
        return 2
    }

    override fun init() {
        intent.extras?.let {
            mBinding.setUserInfo(rtcViewModel.getCurrentSession())
            mBinding.title = it.getString("price")
            // A missing "isWait" counts as not waiting, so checked is true.
            mBinding.checked = !(it.getBoolean("isWait", false))
            // A null call type leaves this false.
            mBinding.enabled = rtcViewModel.getCallType()?.code == EventType.TypeOne.code
            mBinding.editable = true
            mBinding.loading = rtcViewModel.getCurrentSession()?.follow
        }
        if (!rtcViewModel.isDefaultCallType()) {
            switchLocalView(true)
        } else {
            startRemoteVideo()
        }
        // This runs after the branch above, so the isConnected-based target set here is the one
        // that stays.
        val manager = CameraManager.getInstance()
        manager.setRTCLocalPreview(displayView)
        initViews()
        addTrackListener()
    }

    override fun getMessageViews(): Array<View> {
        return messageViews
    }

    override fun onCustomMessage(data: String) {

    }

    @SuppressLint("SetTextI18n")
    override fun onCallStatusUpdated(isOwner: Boolean, countValue: Int) {
    }

    /**
     * Below 3 the button shows the count left, e.g. 0 -> "3", 2 -> "1". From 3 on, exit becomes
     * clickable.
     */
    override fun showRemainingTime(time: String, seconds: Int) {
        mBinding.countText.text = time
        if (seconds < 3) {
            val countText = (3 - seconds).toString()
            mBinding.followButton.text = countText
        }
        mBinding.visible = seconds >= 3
        mBinding.exit.setClickable(seconds >= 3)
    }

    override fun permissions(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * super is not called, so back only removes the report view and never closes the screen.
     */
    override fun onBackPressed() {
        reportDialog.removeFromParent()
        reportDialog = null
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.small_locale -> {
                // Tapping the small preview while the large one is hidden moves local video back
                // to full size.
                if (mBinding.largeLocale.visibility == View.GONE) {
                    switchLocalView(true)
                }
            }

            R.id.remote_container -> {
                if (mBinding.largeLocale.visibility == View.VISIBLE) {
                    switchLocalView(false)
                }
            }

            R.id.camera_switch -> {
                val manager = CameraManager.getInstance()
                manager.switchCamera()
            }

            R.id.remove_blur -> {
                mBinding.expanded = false
                blurJob?.cancel()
            }

            R.id.match_next -> {
                rtcViewModel.endCallWithCategory(Category.CategoryFifteen.code.toString())
                finish()
            }
            R.id.beauty -> {
                BeautyDialog(beautyView, true).showIn(supportFragmentManager)
            }
            R.id.report -> {
                reportDialog = ReportView.factory.create(
                    context = this,
                    parent = mBinding.root,
                    userId = rtcViewModel.getUserId().toString(),
                    bitmap = captureFrame(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)),
                    reason = "2",
                    cert = rtcViewModel.getToken().orEmpty(),
                    callbackExecutor = {
                        if (rtcViewModel.isInCall()) {
                            endCall()
                        }
                    },
                    extraByteArrayGetter = {
                        captureFrame(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888))
                    },
                )
            }
        }
    }

    private fun endCall() {
        // Finished is marked before the call is ended and the state is reset.
        rtcViewModel.setFinished(true)
        rtcViewModel.endCallWithCategory(Category.CategoryFifteen.code.toString())
        rtcViewModel.onReset()
        finish()
    }

    /**
     * TextureView.getBitmap scales the remote frame into the given bitmap's size. It returns null
     * while the surface texture is unavailable.
     */
    private fun captureFrame(bitmap: Bitmap): Bitmap? {
        return rtcTextureView.getBitmap(bitmap)
    }

    /**
     * The argument to setRemoteLayout is the inverse of isLocal: local on the large view puts
     * remote in the overlay, and vice versa.
     */
    private fun switchLocalView(isLocal: Boolean) {
        if (isLocal) {
            val manager = CameraManager.getInstance()
            manager.setRTCLocalPreview(mBinding.largeLocale)
            mBinding.largeLocale.show()
            mBinding.smallLocale.hide()
            applyRoundedOutline(mBinding.remoteContainer)
            setRemoteLayout(false)
        } else {
            val manager = CameraManager.getInstance()
            manager.setRTCLocalPreview(mBinding.smallLocale)
            mBinding.largeLocale.hide()
            mBinding.smallLocale.show()
            // The full-screen remote view is left unclipped; the outline provider from the overlay
            // mode stays set.
            mBinding.remoteContainer.clipToOutline = false
            setRemoteLayout(true)
        }
    }

    // Stretches the remote container over the parent, or fits it into overlayContainer with a small margin
    private fun setRemoteLayout(isLocal: Boolean) {
        val view = mBinding.remoteContainer
        // A size of 0 means match-constraint, so the constraints below give the size. Fresh params
        // drop any earlier margins.
        val layoutParams = ConstraintLayout.LayoutParams(
            0, 0
        )
        if (isLocal) {
            layoutParams.apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            layoutParams.apply {
                topToTop = mBinding.overlayContainer.id
                bottomToBottom = mBinding.overlayContainer.id
                startToStart = mBinding.overlayContainer.id
                endToEnd = mBinding.overlayContainer.id
                setMargins(
                    toScaledSize(4),
                    toScaledSize(4),
                    toScaledSize(4),
                    toScaledSize(4)
                )
            }
        }
        view.layoutParams = layoutParams
    }

    override fun onUserJoined(userId: Int) {
        super.onUserJoined(userId)
        // Only the session's peer starts remote video; other joiners are ignored.
        if (userId == rtcViewModel.getCurrentSession()?.userId) {
            mBinding.checked = true
            startRemoteVideo()
            onRemoteReady()
        }
    }

    private fun startRemoteVideo() {
        AgoraManager.getInstance().rtcEngine?.let {
            it.setupRemoteVideo(
                VideoCanvas(
                    rtcTextureView, VideoCanvas.RENDER_MODE_HIDDEN, rtcViewModel.getUserId()
                )
            )
        }
        mBinding.remoteContainer.addView(rtcTextureView)
        switchLocalView(false)
    }

    override fun updateCallState(state: Boolean, connected: Boolean) {
        mBinding.selected = connected
        mBinding.messageSend.isSelected = state
    }

    override fun onFollowChanged(status: Boolean) {
        mBinding.loading = status
    }

    override fun onFriendIdChanged(status: String) {
        mBinding.subtitle = status
    }

    override fun initEvents() {
        super.initEvents()
        // Each message triggers a 360x640 snapshot of the remote view. The check is skipped when
        // no frame is available.
        rtcViewModel.message.observe(this) {
            val bitmap = captureFrame(
                Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
            )?: return@observe
            rtcViewModel.checkPorn(bitmap)
        }
        rtcViewModel.loading.observe(this) {
            if (it) {
                mBinding.expanded = it
                // Refreshes a blurred, downscaled copy of the remote frame every 40 ms
                blurJob = lifecycleScope.repeatLaunch (
                    time = 40,
                ) {
                    // Capture and blur run on the IO dispatcher; only setImageBitmap runs back in
                    // lifecycleScope. A null capture clears the image.
                    mBinding.arrowImage.setImageBitmap(
                        withContext(Dispatchers.IO) {
                            captureFrame(blurBitMap)?.let { bitmap ->
                                ImageBlur.blur(
                                    bitmap,
                                    4f
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        CameraManager.getInstance().stopPreview()
    }
}
