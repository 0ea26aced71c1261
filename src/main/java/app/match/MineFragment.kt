package app.match

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogManager
import app.image.utils.ClickBinder
import app.model.VideoItem
import app.navigation.Navigator
import app.picker.pickVideo
import app.picker.util.addDividerDecoration
import app.picker.util.loadImage
import app.picker.util.loadingLaunch
import app.picker.util.resolveColor
import app.picker.util.toDisplaySize
import app.session.UserLiveEvents
import app.session.UserManager
import app.ui.binding.AvatarBinding
import app.ui.binding.UserProfileBinding
import app.ui.dialog.VipBuyDialog
import app.ui.lifecycle.BindingFragment
import app.ui.lifecycle.BindingQuickAdapter
import app.util.VideoHelper
import app.viewmodel.MineViewModel
import app.viewmodel.VideoViewModel
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.activity.BuyActivity
import com.dalvario.vivi.activity.EditInfoActivity
import com.dalvario.vivi.activity.FeedbackActivity
import com.dalvario.vivi.activity.FollowAndFansActivity
import com.dalvario.vivi.activity.FriendActivity
import com.dalvario.vivi.activity.PreviewVideoActivity
import com.dalvario.vivi.activity.SettingActivity
import com.dalvario.vivi.activity.VideoPlayActivity
import com.dalvario.vivi.lite.R
import e.e.a.c.e_2
import e.g.a.c.a.p.a_2

class MineFragment : BindingFragment<UserProfileBinding>(R.layout.fragment_mine),
    View.OnClickListener {

    /**
     * Typed as MineViewModel; it supplies countLiveData and loadCount.
     */
    private val videoViewModel by viewModels<MineViewModel>()
    /**
     * Typed as VideoViewModel; it loads, lists and adds the profile videos.
     */
    private val userViewModel by viewModels<VideoViewModel>()

    /**
     * Built on first access and reads layoutInflater and mBinding.video, so it must not be touched
     * before the view binding exists.
     */
    private val adapter by lazy {
        VideoAdapter().apply {
            setItemClickListener { item: VideoItem, position: Int, view: View ->
                activity?.also {
                    VideoPlayActivity.launch(
                        activity = it,
                        user = null,
                        videos = t(),
                        isRe = false,
                        curPos = position,
                        bottomBar = true
                    ).observe(this@MineFragment, {
                        // The safe cast yields null when the player returns no "videos" entry or
                        // one of another type, and that null is still passed on.
                        val list = it.getSerializable("videos") as? MutableList<VideoItem>
                        f0(list)
                    })
                }
            }
            g(
                layoutInflater.inflate(R.layout.adapter_video_mine, mBinding.video, false).apply {
                    findViewById<ImageView>(R.id.img).setImageResource(R.drawable.mine_video_add)
                    // A throw while wiring the click is printed and swallowed, so the view is
                    // still handed to the adapter, just without its handler.
                    try {
                        e_2.b(this, 1000L) {
                            // at most 10 videos can be uploaded
                            if (t().size >= 10) {
                                ToastUtils.y(getString(R.string.upload_video_gt))
                                // Returns from the click lambda only, so the picker dialog is not
                                // shown.
                                return@b
                            }
                            DialogManager.showList(
                                activity,
                                arrayOf(
                                    getString(R.string.select_video),
                                    getString(R.string.take_video)
                                )
                            ) { dialog, which ->
                                dialog.dismiss()
                                // Indices follow the order of the array above: 0 is select_video,
                                // 1 is take_video.
                                when (which) {
                                    // 选择
                                    0 -> Navigator.openVideoPicker(this@MineFragment) {
                                        lifecycleScope.loadingLaunch {
                                            startActivityForLiveResult(
                                                PreviewVideoActivity::class.java,
                                                bundleOf("path" to it.path)
                                            ).observe(this@MineFragment) {
                                                // A preview result without "path" ends the observer
                                                // and no video is added.
                                                val path = it.getString("path")
                                                    ?: return@observe
                                                userViewModel.addVideoAuth(path)
                                            }
                                        }
                                    }
                                    1 -> {
                                        // Does nothing if the fragment is no longer attached to an
                                        // activity.
                                        activity?.let {
                                            pickVideo(it).observe(this@MineFragment) {
                                                startActivityForLiveResult(
                                                    PreviewVideoActivity::class.java,
                                                    bundleOf("path" to it)
                                                ).observe(this@MineFragment) {
                                                    // Same rule as the pick branch: no "path" in the
                                                    // result means nothing is added.
                                                    val path = it.getString("path")
                                                        ?: return@observe
                                                    userViewModel.addVideoAuth(path)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                },
                0,
                0
            )
        }
    }

    fun initListeners() {
        ClickBinder.bind(mBinding.setting, this)
        ClickBinder.bind(mBinding.edit, this)
        ClickBinder.bind(mBinding.header, this)
        ClickBinder.bind(mBinding.store, this)
        ClickBinder.bind(mBinding.vip, this)
        ClickBinder.bind(mBinding.friends, this)
        ClickBinder.bind(mBinding.fans, this)
        ClickBinder.bind(mBinding.follows, this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initListeners()
        UserLiveEvents.observeUser(this) {
            mBinding.user = it
        }

        with(mBinding.video) {
            adapter = this@MineFragment.adapter
            addDividerDecoration(
                1,
                dividerSizePx = toDisplaySize(13),
                dividerColor = R.color.colorF5F7FA.resolveColor(),
            )
        }
        // Loads the signed-in user's videos; the "refreshVideo" event below repeats this same
        // load.
        userViewModel.loadUserProfileVideos(userId = UserManager.userId)
    }

    override fun beforeInit() {
        videoViewModel.countLiveData.observe(this) {
            mBinding.count = it
        }
        userViewModel.pageVideos.observe(this) {
            adapter.f0(it)
        }
        // Any post on "refreshVideo" reloads the list, whatever the payload.
        LiveEventBus.get("refreshVideo").observe(this) {
            userViewModel.loadUserProfileVideos(userId = UserManager.userId)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.friends -> launchActivity(FriendActivity::class.java)
            // FollowAndFansActivity tells its lists apart by "type": 1 here for follows, 2 below
            // for fans.
            R.id.follows -> launchActivity(
                FollowAndFansActivity::class.java,
                bundleOf("type" to 1)
            )
            R.id.fans -> launchActivity(
                FollowAndFansActivity::class.java,
                bundleOf("type" to 2)
            )
            R.id.setting -> launchActivity(SettingActivity::class.java)
            R.id.edit -> launchActivity(EditInfoActivity::class.java)
            R.id.header -> Navigator.openUserInfo(UserManager.userId)
            R.id.store -> launchActivity(BuyActivity::class.java)
            R.id.vip -> VipBuyDialog().showInCurrentActivity()
            R.id.feedback -> launchActivity(FeedbackActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the count is fetched again after returning from any screen
        // launched here.
        videoViewModel.loadCount()
    }

    inner class VideoAdapter :
        BindingQuickAdapter<VideoItem, AvatarBinding>(R.layout.adapter_video_mine) {
        override fun m(holder: a_2<AvatarBinding>, item: VideoItem) {
            holder.a()?.avatar?.apply {
                loadImage(
                    imagePath = VideoHelper.appendVideoFrameParam(item.url),
                    placeholderResId = R.drawable.default_header,
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                setAllCornerSizes(toDisplaySize(25))
            }
        }
    }

}
