/*
 * Runs a one-to-one video call screen. It starts the local camera preview full screen and shows
 * either a muted background video or a background image behind it. When the expected peer joins,
 * that background video is released, the peer's stream is drawn into a texture view, and the local
 * preview shrinks into a small rounded window. Taps on the small or remote view swap which one is
 * large by replacing the remote container's constraint layout params. Frames grabbed from the
 * remote texture feed content checks, report snapshots and a blurred overlay that refreshes every
 * 40 ms until dismissed. onRelease stops the preview and detaches the track listener.
 */
package com.dalvario.vivi.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.TextureView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.manager.ConfigStore
import app.ui.binding.ContentBinding
import app.ui.dialog.BeautyDialog
import app.model.Category
import app.model.CallState
import app.model.EventType
import app.session.UserManager
import app.login.widget.ReportView
import com.dalvario.vivi.lite.R
import app.util.ImageBlur
import app.image.utils.ClickBinder
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.library.video.PlayerManager
import io.ui.BeautyControlView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.picker.util.hide
import app.picker.util.loadImage
import app.picker.util.removeFromParent
import app.picker.util.repeatLaunch
import app.picker.util.show
import app.picker.util.toDisplaySize
import app.picker.util.toScaledSize
import lib.common.outline.RoundOutlineProvider

class VideoActivity : RTCActivity<ContentBinding>(R.layout.activity_video) {

    /**
     * Set when loadingLiveData emits true; in this class only the remove_blur click cancels it,
     * otherwise it lives as long as lifecycleScope.
     */
    private var countdownJob: Job? = null
    /**
     * The report overlay currently shown, kept so a back press can detach it.
     */
    private var reportPopup: ReportView? = null

    override val callMode: Int get() {
        return 2
    }

    /*远程画面view*/
    private val textureView: TextureView by lazy {
        // Created once, so the same view renders the remote stream and is read by captureFrame;
        // before setupRemoteVideo attaches it, captureFrame can return null.
        RtcEngine.CreateTextureView(this)
    }

    /*美化*/
    private val beautyView: BeautyControlView by lazy {
        // Built lazily once and reused each time the beauty dialog opens, wired to the camera's
        // face beauty module.
        BeautyControlView(self).apply {
            setOnFUControlListener(CameraManager.getInstance().getFaceBeautyModule())
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
    }

    /* 播放器 */
    private val playerManager: PlayerManager by lazy {
        PlayerManager(this)
    }

    /**
     * 通话结束
     */
    fun startCall() {
        // Marks the call finished and resets the view model before the state change and the end
        // request with a category code.
        callViewModel.finished = true
        callViewModel.onReset()
        setCallStatus(CallState.Connected)
        endCallWithReason(Category.CategoryFifteen.INSTANCE.code)
    }

    private fun captureFrame(): Bitmap? {
        // A new 360x640 bitmap on every call; TextureView.getBitmap scales the current frame into
        // it, or returns null if the surface is not ready.
        val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        return textureView.getBitmap(bitmap)
    }

    override val permissions: Array<String> get() {
        return arrayOf(CAMERA, RECORD_AUDIO)
    }

    fun setupClickListeners() {
        binding.apply {
            ClickBinder.bind(cameraSwitch, this@VideoActivity)
            ClickBinder.bind(beauty, this@VideoActivity)
            ClickBinder.bind(follow, this@VideoActivity)
            ClickBinder.bind(smallLocale, this@VideoActivity)
            ClickBinder.bind(remoteContainer, this@VideoActivity)
            ClickBinder.bind(removeBlur, this@VideoActivity)

            // 模糊
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                setBlur(isChecked)
            }

            // The local view starts in the small slot, so it gets rounded corners up front.
            binding.smallLocale.applyRoundedOutline()

            // Restores the saved blur choice; the change listener fires only if this differs from
            // the current state, so a saved true reapplies camera blur through setBlur, while a
            // saved false does nothing.
            checkBox.setChecked(ConfigStore.currentUserConfig().isLoading)
        }
    }

    /**
     * Persists the choice, applies it to the camera, and syncs the checkbox; setting the same
     * checked value does not fire the listener again, so there is no loop.
     */
    private fun setBlur(open: Boolean) {
        ConfigStore.saveUserConfig {
            it.setLoading(open)
        }

        CameraManager.getInstance().blurFrame(open)
        binding.checkBox.isChecked = open
    }

    // 切换大/小画面
    fun setLocalPreviewLarge(large: Boolean) {
        // Large local preview: the remote view shrinks to the 110x150 rounded corner window;
        // otherwise the remote fills the screen unclipped.
        if (large) {
            // 本地前景预览
            CameraManager.getInstance().setRTCLocalPreview(binding.largeLocale)

            // 展示预览-1
            binding.largeLocale.show()
            binding.smallLocale.hide()

            // 圆角设置
            binding.remoteContainer.applyRoundedOutline()

            // 远程画面变小-2
            updateRemoteLayout(false)
        } else {
            // 本地预览
            CameraManager.getInstance().setRTCLocalPreview(binding.smallLocale)

            // 隐藏预览-1
            binding.largeLocale.hide()
            binding.smallLocale.show()

            // 撤销圆角设置
            binding.remoteContainer.setClipToOutline(false)
            // 远程画面变大-2
            updateRemoteLayout(true)
        }
    }

    fun View.applyRoundedOutline() {
        // The 15-unit radius is scaled via toScaledSize before use.
        outlineProvider = RoundOutlineProvider(15.toScaledSize().toFloat())
        clipToOutline = true
    }

    override val messageViews: Array<View> get() {
        return arrayOf(
            binding.report,
            binding.callAccept,
            binding.callEnd,
            binding.exit,
            binding.gift,
            binding.charge,
            binding.friend,
            binding.follow,
            binding.messageSend,
            binding.send,
            binding.recordVoice,
            binding.messages,
            binding.great,
            binding.greatNum,
        )
    }

    /**
     * 更新状态
     */
    fun updateRemoteLayout(drawRemote: Boolean) {
        binding.remoteContainer.apply {
            // Width and height 0 with all four parent constraints make the view match its
            // constraints and fill the parent; the small case instead anchors bottom to spacer and
            // end to guidelineEnd at a fixed 110x150 display size.
            layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                if (drawRemote) {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    bottomToBottom = binding.spacer.id
                    endToEnd = binding.guidelineEnd.id
                    width = 110.toDisplaySize()
                    height = 150.toDisplaySize()
                }
            }
        }
    }

    /**
     * 对方画面
     */
    fun setupRemoteVideo() {
        AgoraManager.getInstance().rtcEngine?.setupRemoteVideo(
            VideoCanvas(
                textureView,
                1,
                callViewModel.userId
            )
        )
        // A view can have only one parent, and addView throws if it already has one, so it is
        // detached first.
        textureView.removeFromParent()
        binding.remoteContainer.addView(textureView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        setLocalPreviewLarge(false)
    }

    /**
     * 更新通话时长
     */
    override fun updateDuration(time: String, tick: Int) {
        binding.countText.text = time
        // During the first three ticks the button shows a countdown, e.g. tick 1 shows "2"; from
        // tick 3 the views become visible and exit becomes clickable.
        if (tick < 3) {
            binding.followButton.text = (3 - tick).toString()
        }
        binding.setVisible(tick >= 3)
        binding.exit.isClickable = tick >= 3
    }

    override fun init() {
        // Binding fields are filled only when extras exist; preview, clicks and background setup
        // below run regardless.
        intent.extras?.let {
            binding.userInfo = callViewModel.session
            binding.title = it.getString("price")
            binding.setChecked(false)
            binding.enabled =
                callViewModel.callType?.code == EventType.TypeOne.INSTANCE.code
            binding.setEditable(false)
            binding.loading = callViewModel.session?.follow
            binding.visible = false
        }

        // 开始预览
        CameraManager.getInstance().startRtcPreview(binding.largeLocale)
        setupClickListeners()

        // 视频通话-背景
        if (callViewModel.session?.callBackgroundType == 2) {
            startPlayer()
        } else {
            ImageView(self).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                binding.headerLayout.addView(this, 0, ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                loadImage(callViewModel.session?.callBackground)
            }
        }

        setupTrackListener()
    }

    /**
     * 用户加入
     */
    override fun onUserJoined(uid: Int) {
        super.onUserJoined(uid)
        // Only the session's peer triggers the swap; for a video background the player is released
        // and its container emptied first.
        if (uid == callViewModel.session?.userId) {
            binding.largeLocale.alpha = 1f
            binding.setChecked(true)
            if (callViewModel.session?.callBackgroundType == 2) {
                playerManager.release()
                binding.rootContainer.removeAllViews()
            }
            setupRemoteVideo()
        }
    }

    override fun initEvents() {
        super.initEvents()
        callViewModel.apply {
            messageLiveData.observe(this@VideoActivity) {
                // Each message takes a frame for checkPorn; a null frame skips the check.
                callViewModel.checkPorn(captureFrame() ?: return@observe)
            }
            loadingLiveData.observe(this@VideoActivity) {
                if (it) {
                    binding.setExpanded(true)
                    // 每40ms截取画面并模糊
                    countdownJob = lifecycleScope.repeatLaunch(40L, block = {
                        binding.arrowImage.setImageBitmap(withContext(Dispatchers.Default) {
                            captureFrame()?.let { ImageBlur.instance.blur(it, 4f) }
                        })
                    })
                }
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        // CameraManager is a shared instance, so the preview is stopped and the listener cleared
        // to stop callbacks into this finished screen.
        CameraManager.getInstance().stopPreview()
        CameraManager.getInstance().setOnTrackListener(null)
    }

    override fun updateCallState(recording: Boolean, finish: Boolean) {
        binding.setSelected(finish)
        binding.messageSend.isSelected = recording
    }

    private fun setupTrackListener() {
        CameraManager.getInstance().setOnTrackListener { trackType, _ ->
            if (trackType > 0 && callViewModel.isActive()) {
                if (UserManager.isPlayerTypeNonZero() && callViewModel.tickCount <= 10) {
                    callViewModel.status = "y"
                }
            }
        }
    }

    private fun startPlayer() {
        playerManager.apply {
            bindLifecycle(this@VideoActivity)
            player.removeFromParent()
            player.setPlayerBackgroundColor(Color.TRANSPARENT)
            binding.rootContainer.addView(player)
            // With no background URL this returns before startPlay and setMute, leaving the empty
            // player view added.
            startPlay(callViewModel.session?.callBackground ?: return@startPlayer)
            player.setMute(true)
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.small_locale -> { // 本地画面
                // Swaps only when the state differs, so tapping the view that is already large
                // does nothing.
                if (binding.largeLocale.visibility == View.GONE) {
                    setLocalPreviewLarge(true)
                }
            }
            R.id.remote_container -> { // 远程画面
                if (binding.largeLocale.visibility == View.VISIBLE) {
                    setLocalPreviewLarge(false)
                }
            }
            R.id.camera_switch -> { // 翻转摄像头
                CameraManager.getInstance().switchCamera()
            }
            R.id.remove_blur -> {
                binding.setExpanded(false)
                // Resource 0 clears the overlay before the refresh job is cancelled.
                binding.arrowImage.setImageResource(0)
                countdownJob?.cancel()
            }
            R.id.beauty -> { // 美颜
                BeautyDialog(beautyView, true).showIn(supportFragmentManager)
            }
            R.id.report -> {
                // The popup gets a snapshot taken now plus a lambda to grab fresh frames later;
                // its end callback ends the call only while still in the call.
                reportPopup = ReportView.create(
                    this, binding.root,
                    callViewModel.userId.toString(),
                    captureFrame(),
                    "3",
                    channelName ?: "",
                    {
                        if (callViewModel.inCall) {
                            startCall()
                        }
                    },
                    { captureFrame() },
                )
            }
        }
    }

    /**
     * super is not called, so back never closes this screen; it only detaches the report popup.
     */
    override fun onBackPressed() {
        reportPopup?.removeFromParent()
        reportPopup = null
    }

    override fun setLoading(loading: Boolean) {}

    override fun setFriendState(status: String) {
        binding.setSubtitle(status)
    }

    override fun setFollowState(follow: Boolean) {
        // The follow flag is stored in binding.loading, the same field init fills from
        // session.follow.
        binding.loading = follow
    }
}
