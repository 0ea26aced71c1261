/*
 * Runs the video side of a match call. The local camera preview lives in one of two texture views,
 * large or small, and the remote stream renders into a single texture view placed in
 * remoteContainer. switchLocalView swaps the two and resizes the remote container each time. init
 * picks the starting layout from the call type, and onUserJoined attaches remote video once the
 * session's peer arrives. Frames captured from the remote view feed the report sheet, the
 * per-message content check and the blurred overlay. onRelease stops the camera preview and drops
 * the face-track listener.
 */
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
import app.model.Category
import app.model.EventType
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
import app.picker.util.hide
import app.picker.util.removeFromParent
import app.picker.util.repeatLaunch
import app.picker.util.show
import app.picker.util.toScaledSize

class MatchVideoActivity : MatchRtcActivity<ContentBinding>(R.layout.activity_video) {
    /**
     * Every captureFrame call (report, message check, blur refresh) reads from this one remote
     * texture view.
     */
    private val rtcTextureView by lazy { RtcEngine.CreateTextureView(this) }
    /**
     * Built once and bound to the camera's face beauty module, then reused by every BeautyDialog
     * opened from the beauty button.
     */
    private val beautyView by lazy {
        BeautyControlView(self).apply {
            setOnFUControlListener(CameraManager.getInstance().getFaceBeautyModule())
        }
    }
    /**
     * Handle to the repeating blur refresh started in initEvents; the remove_blur click cancels
     * it.
     */
    private var blurJob: Job? = null
    /**
     * 45x80 has the same 9:16 shape as the 360x640 captures but is far smaller, which keeps each
     * 40 ms capture and blur cheap; the bitmap is reused on every tick.
     */
    private val blurBitMap by lazy {
        Bitmap.createBitmap(45, 80, Bitmap.Config.ARGB_8888)
    }
    /**
     * Kept so that a back press can remove the report view.
     */
    private var reportDialog: ReportView? = null

    override val messageViews: Array<View>
        get() =  arrayOf(
            binding.report,binding.callAccept,binding.callEnd,
            binding.exit, binding.gift, binding.charge,
            binding.friend, binding.follow, binding.messageSend,
            binding.send , binding.recordVoice, binding.messages,
            binding.matchDelay, binding.delayView, binding.progress,
            binding.great, binding.greatNum, binding.callPayTips
        )

    /**
     * When checked is false the preview goes to the large view; init sets checked to !isWait, so
     * opening with isWait true picks largeLocale.
     */
    private val displayView: TextureView
        get() = if (binding.checked == false) {
            binding.largeLocale
        } else {
            binding.smallLocale
        }

    private fun addTrackListener() {
        // Marks status "y" only when a face is reported (faceId > 0) within the call's first 10
        // seconds; at time 0 or 11 nothing is set.
        CameraManager.getInstance().setOnTrackListener { faceId, count ->
            if (faceId > 0 &&
                getCurrentTime() > 0 &&
                getCurrentTime() <= 10) {
                rtcViewModel.status = "y"
            }
        }
    }

    private fun onRemoteReady() {
    }

    private fun initViews() {
        with(binding) {
            largeLocale.alpha = 1f
            progress.max = rtcViewModel.maxDuration
            ClickBinder.bind(cameraSwitch, this@MatchVideoActivity)
            ClickBinder.bind(beauty, this@MatchVideoActivity)
            ClickBinder.bind(removeBlur, this@MatchVideoActivity)
            ClickBinder.bind(matchNext, this@MatchVideoActivity)
            ClickBinder.bind(smallLocale, this@MatchVideoActivity)
            ClickBinder.bind(remoteContainer, this@MatchVideoActivity)
            // The listener is attached before isChecked is restored, so if restoring the stored
            // flag changes the box, setBlur runs and applies blurFrame to the camera.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                setBlur(isChecked)
            }
            applyRoundedOutline(smallLocale)
            val blurOn = ConfigStore.currentUserConfig().isLoading
            checkBox.isChecked = blurOn
        }
    }

    private fun applyRoundedOutline(view: View) {
        view.outlineProvider = RoundOutlineProvider(toScaledSize(16).toFloat())
        view.clipToOutline = true
    }


    /**
     * The stored flag, the camera's frame blur and the checkbox stay in step; setting isChecked to
     * its current value does not notify the listener again, so there is no loop.
     */
    private fun setBlur(enabled: Boolean) {
        ConfigStore.saveUserConfig {
            it.loading = enabled
        }
        val manager = CameraManager.getInstance()
        manager.blurFrame(enabled)
        binding.checkBox.isChecked = enabled
    }

    override val mediaType: Int get() {
        return 2
    }

    /**
     * Binding fields are filled only when extras exist, but the layout and preview setup below run
     * either way.
     */
    override fun init() {
        intent.extras?.let {
            binding.setUserInfo(rtcViewModel.session)
            binding.title = it.getString("price")
            binding.checked = !(it.getBoolean("isWait", false))
            binding.enabled = rtcViewModel.callType?.code == EventType.TypeOne.INSTANCE.code
            binding.editable = true
            binding.loading = rtcViewModel.session?.follow
        }
        if (!rtcViewModel.isDefaultCallType()) {
            switchLocalView(true)
        } else {
            startRemoteVideo()
        }
        val manager = CameraManager.getInstance()
        // Runs after switchLocalView or startRemoteVideo, so the final preview target is
        // displayView whatever view those calls picked.
        manager.setRTCLocalPreview(displayView)
        initViews()
        addTrackListener()
    }

    override fun onCustomMessage(data: String) {

    }

    @SuppressLint("SetTextI18n")
    override fun onCallStatusUpdated(isOwner: Boolean, countValue: Int) {
    }

    override fun showRemainingTime(time: String, seconds: Int) {
        binding.countText.text = time
        // Below 3 seconds the follow button shows a countdown, e.g. seconds = 1 shows "2"; from 3
        // on, the visible flag is set and exit becomes clickable.
        if (seconds < 3) {
            val countText = (3 - seconds).toString()
            binding.followButton.text = countText
        }
        binding.visible = seconds >= 3
        binding.exit.setClickable(seconds >= 3)
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * super is not called, so back only dismisses the report view and leaves the activity open.
     */
    override fun onBackPressed() {
        reportDialog?.removeFromParent()
        reportDialog = null
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.small_locale -> {
                // Tapping the small preview moves it to full screen only while the large view is
                // hidden; the remote_container branch below does the reverse.
                if (binding.largeLocale.visibility == View.GONE) {
                    switchLocalView(true)
                }
            }

            R.id.remote_container -> {
                if (binding.largeLocale.visibility == View.VISIBLE) {
                    switchLocalView(false)
                }
            }

            R.id.camera_switch -> {
                val manager = CameraManager.getInstance()
                manager.switchCamera()
            }

            // Hides the blurred overlay and stops its refresh job.
            R.id.remove_blur -> {
                binding.expanded = false
                blurJob?.cancel()
            }

            R.id.match_next -> {
                rtcViewModel.reason = Category.CategoryFifteen.INSTANCE.code.toString()
                finish()
            }
            R.id.beauty -> {
                BeautyDialog(beautyView, true).showIn(supportFragmentManager)
            }
            R.id.report -> {
                // The report view gets a 360x640 capture taken now, a callback that ends the call
                // only if still in one, and a lambda to capture a fresh frame on demand.
                reportDialog = ReportView.create(
                    this,
                    binding.root,
                    rtcViewModel.userId.toString(),
                    captureFrame(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)),
                    "2",
                    rtcViewModel.token.orEmpty(),
                    {
                        if (rtcViewModel.inCall) {
                            endCall()
                        }
                    },
                    {
                        captureFrame(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888))
                    },
                )
            }
        }
    }

    /**
     * finished and reason are set before onReset and finish, so they are in place when the reset
     * runs.
     */
    private fun endCall() {
        rtcViewModel.finished = true
        rtcViewModel.reason = Category.CategoryFifteen.INSTANCE.code.toString()
        rtcViewModel.onReset()
        finish()
    }

    /**
     * TextureView.getBitmap copies the current frame into the given bitmap, scaled to its size,
     * and returns null when the surface is not available.
     */
    private fun captureFrame(bitmap: Bitmap): Bitmap? {
        return rtcTextureView.getBitmap(bitmap)
    }

    private fun switchLocalView(isLocal: Boolean) {
        // true puts the preview full screen and shrinks the remote view into overlayContainer with
        // rounded corners; false puts the preview in the small view and stretches the remote view
        // with clipping off.
        if (isLocal) {
            val manager = CameraManager.getInstance()
            manager.setRTCLocalPreview(binding.largeLocale)
            binding.largeLocale.show()
            binding.smallLocale.hide()
            applyRoundedOutline(binding.remoteContainer)
            setRemoteLayout(false)
        } else {
            val manager = CameraManager.getInstance()
            manager.setRTCLocalPreview(binding.smallLocale)
            binding.largeLocale.hide()
            binding.smallLocale.show()
            binding.remoteContainer.clipToOutline = false
            setRemoteLayout(true)
        }
    }

    // Stretches the remote container over the parent, or fits it into overlayContainer with a small margin
    private fun setRemoteLayout(isLocal: Boolean) {
        val view = binding.remoteContainer
        // A size of 0 by 0 means match constraints, so the four constraints alone set the size;
        // new params replace the old ones, so margins from the other mode do not carry over.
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
                topToTop = binding.overlayContainer.id
                bottomToBottom = binding.overlayContainer.id
                startToStart = binding.overlayContainer.id
                endToEnd = binding.overlayContainer.id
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
        // Only the session's peer triggers remote rendering; any other user is left to the base
        // class.
        if (userId == rtcViewModel.session?.userId) {
            binding.checked = true
            startRemoteVideo()
            onRemoteReady()
        }
    }

    private fun startRemoteVideo() {
        // If there is no engine, no canvas is set but the view is still attached;
        // RENDER_MODE_HIDDEN fills the view and crops overflow.
        AgoraManager.getInstance().rtcEngine?.let {
            it.setupRemoteVideo(
                VideoCanvas(
                    rtcTextureView, VideoCanvas.RENDER_MODE_HIDDEN, rtcViewModel.userId
                )
            )
        }
        // A view can have only one parent, and this can run twice, from init and again from
        // onUserJoined, so it is detached first.
        rtcTextureView.removeFromParent()
        binding.remoteContainer.addView(rtcTextureView)
        switchLocalView(false)
    }

    override fun updateCallState(state: Boolean, connected: Boolean) {
        binding.selected = connected
        binding.messageSend.isSelected = state
    }

    override fun onFollowChanged(status: Boolean) {
        binding.loading = status
    }

    override fun onFriendIdChanged(status: String) {
        binding.subtitle = status
    }

    override fun initEvents() {
        super.initEvents()
        // Each message triggers a 360x640 capture sent to checkPorn; if no frame is available,
        // that message is skipped.
        rtcViewModel.messageLiveData.observe(this) {
            val bitmap = captureFrame(
                Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
            )?: return@observe
            rtcViewModel.checkPorn(bitmap)
        }
        rtcViewModel.loadingLiveData.observe(this) {
            // Only a true value starts the overlay; capture and blur run on the IO dispatcher and
            // the result is set on the image view afterwards.
            if (it) {
                binding.expanded = it
                // Refreshes a blurred, downscaled copy of the remote frame every 40 ms
                blurJob = lifecycleScope.repeatLaunch (
                    40,
                    block = {
                    binding.arrowImage.setImageBitmap(
                        withContext(Dispatchers.IO) {
                            captureFrame(blurBitMap)?.let { bitmap ->
                                ImageBlur.instance.blur(
                                    bitmap,
                                    4f
                                )
                            }
                        }
                    )
                })
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        CameraManager.getInstance().stopPreview()
        // The camera manager is a shared instance, so the listener is cleared to stop it calling
        // back into a released activity.
        CameraManager.getInstance().setOnTrackListener(null)
    }
}
