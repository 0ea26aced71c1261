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
import app.chat.core.model.CallReason
import app.model.CallState
import app.chat.core.model.CallType
import app.session.UserManager
import app.login.widget.ReportView
import com.dalvario.vivi.lite.R
import e.i.a.d_2
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.library.video.PlayerManager
import io.ui.BeautyControlView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import lib.common.click.clicks
import lib.common.ext.hide
import lib.common.ext.loadImage
import lib.common.ext.removeFromParent
import lib.common.ext.repeatLaunch
import lib.common.ext.show
import lib.common.ext.toDisplaySize
import lib.common.ext.toScaledSize
import lib.common.outline.RoundOutlineProvider

class VideoActivity : RTCActivity<ContentBinding>(R.layout.activity_video) {

    private var countdownJob: Job? = null
    private var reportPopup: ReportView? = null

    override fun getCallMode(): Int {
        return 2
    }

    /*远程画面view*/
    private val textureView: TextureView by lazy {
        RtcEngine.CreateTextureView(this)
    }

    /*美化*/
    private val beautyView: BeautyControlView by lazy {
        BeautyControlView(self).apply {
            setOnFUControlListener(CameraManager.getInstance().faceBeautyModule)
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
        callViewModel.finished = true
        callViewModel.onReset()
        callStatus = CallState.Connected
        endCallWithReason(CallReason.Category.CategoryFifteen.code)
    }

    private fun captureFrame(): Bitmap? {
        // Draws the current remote frame scaled into a 360x640 ARGB_8888 bitmap, which is
        // 360*640*4 = 921,600 bytes per call; getBitmap returns null while the texture is not yet
        // available.
        val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        return textureView.getBitmap(bitmap)
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(CAMERA, RECORD_AUDIO)
    }

    fun setupClickListeners() {
        mBinding.apply {
            cameraSwitch.clicks(this@VideoActivity)
            beauty.clicks(this@VideoActivity)
            follow.clicks(this@VideoActivity)
            smallLocale.clicks(this@VideoActivity)
            remoteContainer.clicks(this@VideoActivity)
            removeBlur.clicks(this@VideoActivity)

            // 模糊
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                setBlur(isChecked)
            }

            mBinding.smallLocale.applyRoundedOutline()

            // The listener is registered first, so a stored true flips the box and runs
            // setBlur(true). A stored false fires nothing, because the box already starts
            // unchecked.
            checkBox.setChecked(ConfigStore.getCurrentUserConfig().localConfigOf())
        }
    }

    private fun setBlur(open: Boolean) {
        ConfigStore.saveUserConfig {
            setLoading(open)
        }

        CameraManager.getInstance().blurFrame(open)
        // CompoundButton notifies only on a real change, so setting the same value here does not
        // re-enter the listener.
        mBinding.checkBox.isChecked = open
    }

    // 切换大/小画面
    fun setLocalPreviewLarge(large: Boolean) {
        // Rounded corners go on the remote view only while it is the small window. The else branch
        // turns clipping off so the full-screen remote is not clipped.
        if (large) {
            // 本地前景预览
            CameraManager.getInstance().setRTCLocalPreview(mBinding.largeLocale)

            // 展示预览-1
            show(mBinding.largeLocale)
            hide(mBinding.smallLocale)

            // 圆角设置
            mBinding.remoteContainer.applyRoundedOutline()

            // 远程画面变小-2
            updateRemoteLayout(false)
        } else {
            // 本地预览
            CameraManager.getInstance().setRTCLocalPreview(mBinding.smallLocale)

            // 隐藏预览-1
            hide(mBinding.largeLocale)
            show(mBinding.smallLocale)

            // 撤销圆角设置
            mBinding.remoteContainer.setClipToOutline(false)
            // 远程画面变大-2
            updateRemoteLayout(true)
        }
    }

    fun View.applyRoundedOutline() {
        outlineProvider = RoundOutlineProvider(15.toScaledSize())
        clipToOutline = true
    }

    override fun messageLayouts(): Array<View> {
        return arrayOf(
            mBinding.report,
            mBinding.callAccept,
            mBinding.callEnd,
            mBinding.exit,
            mBinding.gift,
            mBinding.charge,
            mBinding.friend,
            mBinding.follow,
            mBinding.messageSend,
            mBinding.send,
            mBinding.recordVoice,
            mBinding.messages,
            mBinding.great,
            mBinding.greatNum,
        )
    }

    /**
     * 更新状态
     */
    fun updateRemoteLayout(drawRemote: Boolean) {
        mBinding.remoteContainer.apply {
            // New params drop every earlier constraint. A 0 size means match constraints, so full
            // mode fills the parent. Small mode overrides this with 110x150 display units,
            // anchored to spacer and guidelineEnd.
            layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                if (drawRemote) {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    bottomToBottom = mBinding.spacer.id
                    endToEnd = mBinding.guidelineEnd.id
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
        // If no engine exists, no canvas is bound, but the view is still added.
        AgoraManager.getInstance().rtcEngine?.setupRemoteVideo(
            VideoCanvas(
                textureView,
                1,
                callViewModel.userId
            )
        )
        // The remote view is added before the swap, so after this call the remote fills the screen
        // and the local preview moves to smallLocale.
        mBinding.remoteContainer.addView(textureView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        setLocalPreviewLarge(false)
    }

    /**
     * 更新通话时长
     */
    override fun updateDuration(time: String, tick: Int) {
        mBinding.countText.text = time
        // Counts down on the first ticks: tick 0 shows "3" and tick 2 shows "1". From tick 3 on,
        // exit becomes clickable.
        if (tick < 3) {
            mBinding.followButton.text = (3 - tick).toString()
        }
        mBinding.setVisible(tick >= 3)
        mBinding.exit.isClickable = tick >= 3
    }

    override fun init() {
        intent.extras?.let {
            mBinding.userInfo = callViewModel.currentSession
            mBinding.title = it.getString("price")
            mBinding.setChecked(false)
            mBinding.enabled =
                callViewModel.callType?.code == CallType.EventType.TypeOne.code
            mBinding.setEditable(false)
            mBinding.loading = callViewModel.currentSession?.follow
            mBinding.visible = false
        }

        // 开始预览
        CameraManager.getInstance().startRtcPreview(mBinding.largeLocale)
        setupClickListeners()

        // 视频通话-背景
        if (callViewModel.session?.callBackgroundType == 2) {
            startPlayer()
        } else {
            ImageView(self).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Index 0 draws first, so the image sits behind the header's other children.
                mBinding.headerLayout.addView(this, 0, ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                loadImage(this, callViewModel.session?.callBackground)
            }
        }

        setupTrackListener()
    }

    /**
     * 用户加入
     */
    override fun onUserJoined(uid: Int) {
        super.onUserJoined(uid)
        // Only the expected peer triggers the layout switch; any other uid reaches super only.
        if (uid == callViewModel.currentSession?.userId) {
            mBinding.largeLocale.alpha = 1f
            mBinding.setChecked(true)
            if (callViewModel.session?.callBackgroundType == 2) {
                // For type-2 backgrounds, the player is released before its container is emptied.
                playerManager.release()
                mBinding.rootContainer.removeAllViews()
            }
            setupRemoteVideo()
        }
    }

    override fun setupEvents() {
        super.setupEvents()
        callViewModel.apply {
            message.observe(this@VideoActivity) {
                // A null frame skips the check for this message.
                callViewModel.checkPorn(captureFrame() ?: return@observe)
            }
            loading.observe(this@VideoActivity) {
                if (it) {
                    mBinding.setExpanded(true)
                    // 每40ms截取画面并模糊
                    countdownJob = lifecycleScope.repeatLaunch(delayMillis = 40L, comment = {
                        mBinding.arrowImage.setImageBitmap(withContext(Dispatchers.Default) {
                            // The frame processing runs on Dispatchers.Default; only
                            // setImageBitmap runs back on the calling context.
                            d_2.a(self, captureFrame()).d().e(4).a().a()
                        })
                    })
                }
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        CameraManager.getInstance().stopPreview()
    }

    override fun updateCallState(recording: Boolean, finish: Boolean) {
        mBinding.setSelected(finish)
        mBinding.messageSend.isSelected = recording
    }

    private fun setupTrackListener() {
        CameraManager.getInstance().setOnTrackListener { trackType, _ ->
            if (trackType > 0 && callViewModel.isActive()) {
                // Status becomes "y" only for a positive track type in an active call, with a
                // nonzero player type, within the first 10 ticks.
                if (UserManager.isPlayerTypeNonZero() && callViewModel.tickCount <= 10) {
                    callViewModel.status = "y"
                }
            }
        }
    }

    private fun startPlayer() {
        playerManager.apply {
            bindLifecycle(this@VideoActivity)
            // A view can have only one parent, so it is detached before addView.
            player.removeFromParent()
            player.setPlayerBackgroundColor(Color.TRANSPARENT)
            mBinding.rootContainer.addView(player)
            // A null background returns here after the player is attached, so neither playback nor
            // muting happens.
            startPlay(callViewModel.session?.callBackground ?: return@startPlayer)
            player.setMute(true)
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.small_locale -> { // 本地画面
                // Each tap acts only when it changes which preview is large.
                if (mBinding.largeLocale.visibility == View.GONE) {
                    setLocalPreviewLarge(true)
                }
            }
            R.id.remote_container -> { // 远程画面
                if (mBinding.largeLocale.visibility == View.VISIBLE) {
                    setLocalPreviewLarge(false)
                }
            }
            R.id.camera_switch -> { // 翻转摄像头
                CameraManager.getInstance().switchCamera()
            }
            R.id.remove_blur -> {
                mBinding.setExpanded(false)
                mBinding.arrowImage.setImageResource(0)
                countdownJob?.cancel()
            }
            R.id.beauty -> { // 美颜
                BeautyDialog(beautyView, true).showIn(supportFragmentManager)
            }
            R.id.report -> {
                reportPopup = ReportView.factory.create(
                    this, mBinding.root,
                    callViewModel.userId.toString(),
                    captureFrame(),
                    "3",
                    channelName ?: "",
                    {
                        // Ends the call from the report flow only while still in a call.
                        if (callViewModel.isInCall()) {
                            startCall()
                        }
                    },
                    { captureFrame() },
                )
            }
        }
    }

    override fun onBackPressed() {
        // Back never calls super, so it only dismisses the report popup and the activity stays
        // open.
        reportPopup.removeFromParent()
        reportPopup = null
    }

    override fun setLoading(loading: Boolean) {}

    override fun setFriendState(status: String) {
        mBinding.setSubtitle(status)
    }

    override fun setFollowState(follow: Boolean) {
        mBinding.loading = follow
    }
}
