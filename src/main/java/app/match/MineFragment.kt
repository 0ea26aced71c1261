/*
 * Shows the current user's profile page: user data, a count, and a grid of the user's videos whose
 * header tile adds new ones. beforeInit registers observers for the count, the video page and the
 * "refreshVideo" bus event. initViews then binds clicks, observes the user, attaches the adapter
 * to binding.video and requests the videos for UserManager.userId. Adding a video runs through
 * picking or recording, then PreviewVideoActivity, whose returned "path" goes to
 * userViewModel.addVideoAuth; tapping a video opens VideoPlayActivity, and the list it sends back
 * replaces the adapter's data.
 */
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
import app.picker.VideoPickerKt
import app.picker.util.AppExtensionsKt
import app.picker.util.loadImage
import app.picker.util.loadingLaunch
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
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class MineFragment : BindingFragment<UserProfileBinding>(R.layout.fragment_mine),
    View.OnClickListener {

    /**
     * Supplies countLiveData and loadCount, which feed binding.count.
     */
    private val videoViewModel by viewModels<MineViewModel>()
    /**
     * Supplies pageVideos, userProFileVideo and addVideoAuth, which drive the video grid.
     */
    private val userViewModel by viewModels<VideoViewModel>()

    /**
     * Built on first access and reads layoutInflater and binding.video, so it must not be touched
     * before the view binding exists.
     */
    private val adapter by lazy {
        VideoAdapter().apply {
            // Opens the player with the adapter's whole current data and the tapped position, and
            // observes the bundle the player returns.
            itemClickListener = { item: VideoItem, position: Int, view: View ->
                activity?.also {
                    VideoPlayActivity.launch(
                        it,
                        null,
                        data,
                        false,
                        position,
                        true
                    ).observe(this@MineFragment, {
                        // The safe cast turns a missing or differently typed "videos" entry into
                        // null, which is handed to setList as it is.
                        val list = it.getSerializable("videos") as? MutableList<VideoItem>
                        setList(list)
                    })
                }
            }
            // The header reuses the item layout, with binding.video as parent for layout params
            // but not attached, and its image replaced by the add icon; it is inserted at index 0.
            addHeaderView(
                layoutInflater.inflate(R.layout.adapter_video_mine, binding.video, false).apply {
                    findViewById<ImageView>(R.id.img).setImageResource(R.drawable.mine_video_add)
                    try {
                        // Taps within 1000 ms of the previous one are dropped, so one tap cannot
                        // open the dialog twice.
                        ClickUtils.applySingleDebouncing(this, 1000L) {
                            // at most 10 videos can be uploaded
                            if (data.size >= 10) {
                                ToastUtils.showShort(getString(R.string.upload_video_gt))
                                return@applySingleDebouncing
                            }
                            DialogManager.INSTANCE.showList(
                                activity,
                                arrayOf(
                                    getString(R.string.select_video),
                                    getString(R.string.take_video)
                                )
                            ) { dialog, which ->
                                dialog.dismiss()
                                // which follows the array order above: 0 is select_video, 1 is
                                // take_video.
                                when (which) {
                                    // 选择
                                    0 -> Navigator.openVideoPicker(this@MineFragment) {
                                        lifecycleScope.loadingLaunch {
                                            startActivityForLiveResult(
                                                PreviewVideoActivity::class.java,
                                                bundleOf("path" to it.path)
                                            ).observe(this@MineFragment) {
                                                // Only the path returned by the preview is uploaded,
                                                // not the picked one; if the preview returns no
                                                // "path", nothing is uploaded.
                                                val path = it.getString("path")
                                                    ?: return@observe
                                                userViewModel.addVideoAuth(path)
                                            }
                                        }
                                    }
                                    1 -> {
                                        activity?.let {
                                            // The value pickVideo emits is used directly as the
                                            // "path" passed to the preview.
                                            VideoPickerKt.pickVideo(it, 10, 60).observe(this@MineFragment) {
                                                startActivityForLiveResult(
                                                    PreviewVideoActivity::class.java,
                                                    bundleOf("path" to it)
                                                ).observe(this@MineFragment) {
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
                        // Only exceptions thrown while installing the debouncer land here; the
                        // click callback runs later, outside this try.
                        e.printStackTrace()
                    }
                },
                0,
                0
            )
        }
    }

    /**
     * All eight views share this fragment as listener, so onClick tells them apart by id.
     */
    fun initListeners() {
        ClickBinder.bind(binding.setting, this)
        ClickBinder.bind(binding.edit, this)
        ClickBinder.bind(binding.header, this)
        ClickBinder.bind(binding.store, this)
        ClickBinder.bind(binding.vip, this)
        ClickBinder.bind(binding.friends, this)
        ClickBinder.bind(binding.fans, this)
        ClickBinder.bind(binding.follows, this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initListeners()
        // Assigning the user updates the bound layout through data binding on each emission.
        UserLiveEvents.observeUser(this) {
            binding.user = it
        }

        // This is the adapter's first access on this path, so the lazy block runs here, after
        // binding exists.
        with(binding.video) {
            adapter = this@MineFragment.adapter
            AppExtensionsKt.addSpacingDecoration(this, 1, toDisplaySize(13), false)
        }
        // Initial load; the "refreshVideo" observer repeats the same request later.
        userViewModel.userProFileVideo(UserManager.userId)
    }

    override fun beforeInit() {
        // The observer is only registered here; values arrive through onResume's loadCount.
        videoViewModel.countLiveData.observe(this) {
            binding.count = it
        }
        // adapter is touched only inside the callback, so registering this observer does not build
        // it.
        userViewModel.pageVideos.observe(this) {
            adapter.setList(it)
        }
        // Any post to "refreshVideo" reloads the list; the Boolean payload is ignored.
        LiveEventBus.get<Boolean>("refreshVideo").observe(this) {
            userViewModel.userProFileVideo(UserManager.userId)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.friends -> launchActivity(FriendActivity::class.java, null)
            // Follows and fans open the same activity and differ only by "type": 1 for follows, 2
            // for fans.
            R.id.follows -> launchActivity(
                FollowAndFansActivity::class.java,
                bundleOf("type" to 1)
            )
            R.id.fans -> launchActivity(
                FollowAndFansActivity::class.java,
                bundleOf("type" to 2)
            )
            R.id.setting -> launchActivity(SettingActivity::class.java, null)
            R.id.edit -> launchActivity(EditInfoActivity::class.java, null)
            R.id.header -> Navigator.openUserInfo(UserManager.userId)
            R.id.store -> launchActivity(BuyActivity::class.java, null)
            R.id.vip -> VipBuyDialog().showInCurrentActivity()
            R.id.feedback -> launchActivity(FeedbackActivity::class.java, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the count refreshes whenever the user returns from another
        // screen.
        videoViewModel.loadCount()
    }

    inner class VideoAdapter :
        BindingQuickAdapter<VideoItem, AvatarBinding>(R.layout.adapter_video_mine) {
        override fun convert(holder: BaseDataBindingHolder<AvatarBinding>, item: VideoItem) {
            // If the holder has no data binding, the row is left unbound.
            holder.dataBinding?.avatar?.apply {
                // The thumbnail comes from item.url with VideoHelper's frame parameter appended;
                // default_header is the drawable handed to loadImage.
                loadImage(
                    VideoHelper.appendVideoFrameParam(item.url),
                    R.drawable.default_header,
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Every corner gets the same radius, 25 passed through toDisplaySize.
                setAllCornerSizes(toDisplaySize(25).toFloat())
            }
        }
    }

}
