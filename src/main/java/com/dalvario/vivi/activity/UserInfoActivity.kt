/*
 * Shows another user's (or the current user's own) profile screen. It takes a user id from the
 * launching intent and hands it to three view models, which load the profile, the follow and block
 * state, and the profile videos, and which start calls. Each non-null value from the chat user
 * live data is bound to the header photos, the photo grid, the follow state and the location. Taps
 * are routed through one onClick. The nested loader gives the video player further pages of this
 * user's videos.
 */
package com.dalvario.vivi.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.image.utils.ClickBinder
import app.picker.util.AppExtensionsKt
import app.chat.data.ChatDataManager
import app.ui.binding.ActivityUserinfoBinding
import app.ui.dialog.DialogFactory
import app.paging.PageLoader
import app.paging.UserPhotoAdapter
import app.paging.UserVideoAdapter
import app.model.VideoItem
import app.navigation.Navigator
import app.network.ApiClient
import app.session.UserManager
import app.util.DistanceText
import app.viewmodel.CallViewModel
import app.viewmodel.FollowViewModel
import app.viewmodel.UserInfoViewModel
import com.previewlibrary.GPreviewBuilder
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.lite.R
import io.common.base.BaseBindingAdaptActivity
import io.common.widget.shape.view.ShapedImageView
import app.picker.util.hide
import app.picker.util.toDisplaySize
import app.picker.util.withIo
import com.blankj.utilcode.util.ClickUtils
import app.model2.ImageSource

class UserInfoActivity : BaseBindingAdaptActivity<ActivityUserinfoBinding>(R.layout.activity_userinfo),
    View.OnClickListener {

    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val followViewModel by viewModels<FollowViewModel>()
    private val callViewModel by viewModels<CallViewModel>()

    /**
     * Grid adapter that holds every profile photo after the first three, which go to the header
     * instead.
     */
    private val photosAdapter by lazy {
        UserPhotoAdapter()
    }

    /**
     * The header binding is looked up the first time bindUserInfo touches it.
     */
    private val shapedImages by lazy {
        binding.includedHeader
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The apply block runs only when the extra is present, and it sets the view-model id first
        // because the follow view model and the loads below read it.
        val userId = intent.extras?.getString("userId", null)?.apply {
            userInfoViewModel.userId = this
            // Set to true when the profile being viewed belongs to the signed-in user.
            binding.online = UserManager.userId == userInfoViewModel.userId

            followViewModel.userId = userInfoViewModel.userId
            followViewModel.loadBlacklistStatus()
            // The live data can emit many times, and null emissions are skipped so the last bound
            // profile stays on screen.
            ChatDataManager.getUserLiveData2(this).observe(this@UserInfoActivity) {
                if (it != null) {
                    userInfoViewModel.userInfo = it
                    bindUserInfo(it)
                }
            }

            userInfoViewModel.getUserProfile(this)
            userInfoViewModel.userProFileVideo(this)
        }
        // Without an id nothing can be loaded, so the user is told and the screen is closed.
        if (userId == null) {
            ToastUtils.showShort("userId is empty!")
            finish()
        }

        // Lays the photo grid out in 3 columns with a spacing of 4, converted to display size.
        AppExtensionsKt.addSpacingDecoration(binding.rvPhotos, 3, 4.toDisplaySize(), false)
        binding.rvPhotos.adapter = photosAdapter

        ClickBinder.bind(binding.videoCall, this)
        ClickBinder.bind(binding.voiceCall, this)
        ClickBinder.bind(binding.messageSend, this)
        ClickBinder.bind(binding.bottomMessageSend, this)
        ClickBinder.bind(binding.id, this)
        ClickBinder.bind(binding.follow, this)
        ClickBinder.bind(binding.more, this)
        ClickBinder.bind(binding.gift, this)
    }

    override fun initEvents() {
        // A null or empty list hides the recent-videos row; otherwise each emission installs a
        // fresh adapter.
        userInfoViewModel.pageVideos.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.recentList.hide()
            } else {
                val userVideoAdapter = UserVideoAdapter(it)
                binding.recentList.adapter = userVideoAdapter.apply {
                    // Opens the player at the tapped position with the adapter's current list and
                    // a pager for more of this user's videos, passing 8 as the status when
                    // activeDate is missing.
                    setOnItemClickListener { _, _, position ->
                        VideoPlayActivity.launch(
                            this@UserInfoActivity, UserInfoVideoRequest(userInfoViewModel.userId),
                            userVideoAdapter.data, false, position,
                            status = userInfoViewModel.userInfo?.activeDate ?: 8
                        )
                            .observe(this@UserInfoActivity) { data ->
                                runCatching {
                                    // The player's result bundle replaces the list. A failed cast
                                    // yields null, and any exception is printed rather than
                                    // thrown.
                                    val videos = data.getSerializable("videos") as? MutableList<VideoItem>
                                    setList(videos)
                                }.onFailure { it.printStackTrace() }
                            }

                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gift -> {
                launchActivity(
                    GiftCountActivity::class.java,
                    bundleOf(
                        "userId" to userInfoViewModel.userId
                    )
                )
            }

            R.id.more -> {
                // The menu is offered only on other users' profiles. When following, it has three
                // entries (report, block or unblock, unfollow); otherwise it has the first two.
                if (UserManager.userId != userInfoViewModel.userId) {
                    val options = if (followViewModel.isFollowing) {
                        arrayOf<CharSequence>(
                            getString(R.string.report),
                            if (followViewModel.isBlocked) getString(R.string.remove_from_blocked)
                            else getString(R.string.block),
                            getString(R.string.un_follow)
                        )
                    } else {
                        arrayOf<CharSequence>(
                            getString(R.string.report),
                            if (followViewModel.isBlocked) getString(R.string.remove_from_blocked)
                            else getString(R.string.block)
                        )
                    }

                    DialogFactory.createListDialog(self, options) { dialog, which ->
                        dialog.dismiss()
                        // Matching on the label text rather than the index keeps the choice
                        // correct for both arrays, whose lengths differ.
                        when (options[which]) {
                            getString(R.string.report) -> {
                                launchActivity(
                                    ReportActivity::class.java,
                                    bundleOf("userId" to userInfoViewModel.userId)
                                )
                            }

                            // Both labels lead to the same toggle, because the label shown already
                            // reflects the current block state.
                            getString(R.string.remove_from_blocked), getString(R.string.block) -> {
                                followViewModel.toggleBlock()
                            }

                            getString(R.string.un_follow) -> {
                                followViewModel.follow(false)
                            }

                            else -> {
                            }
                        }
                    }
                }
            }

            R.id.follow -> {
                // Inverts isFollowing, which bindUserInfo seeds from the profile's follow flag.
                followViewModel.follow(!followViewModel.isFollowing)
            }

            R.id.videoCall -> {
                // The call type is passed as a string: "2" here for video and "1" below for voice.
                checkAndStartCall("2")
            }

            R.id.voiceCall -> {
                checkAndStartCall("1")
            }

            R.id.messageSend, R.id.bottom_message_send -> {
                Navigator.openChat(userInfoViewModel.userId, false)
            }

            R.id.id -> {
                val clipboard: ClipboardManager? =
                    getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // Copies the viewed user's id as plain text under a fixed clip label.
                clipboard?.setPrimaryClip(ClipData.newPlainText("viviUserId", userInfoViewModel.userId))
                ToastUtils.showShort(R.string.copied)
            }
        }
    }

    private fun checkAndStartCall(type: String) {
        // Calling yourself does nothing, and playerType falls back to "0" until the profile has
        // loaded.
        if (UserManager.userId == userInfoViewModel.userId) return
        val toUserId = userInfoViewModel.userId
        val playerType = userInfoViewModel.userInfo?.playerType ?: "0"
        callViewModel.requestCallPermissions(self, toUserId, type, playerType)
    }

    // Shows the location text only when both this profile and the current user hide their location
    private fun updateLocation(user: UserInfo) {
        if (user.showlocal != "n") {
            return
        }

        // If no current user can be loaded, the check below fails and nothing is shown.
        val loadUser = UserManager.getOrLoadUser()
        if (loadUser?.showlocal != "n") {
            return
        }

        // Only a non-blank formatted distance overwrites the nickname binding; otherwise it is
        // left as it is.
        DistanceText.companion.formatDistance(user.location).takeIf {
            !it.isNullOrBlank()
        }?.let {
            binding.nickname = it
        }
    }

    private fun bindUserInfo(userInfo: UserInfo?) {
        // A null profile leaves the screen unchanged.
        userInfo ?: return

        binding.userInfo = userInfo
        binding.followed = userInfo.follow

        followViewModel.isFollowing = userInfo.follow

        // userImgs is comma-separated, and a blank string is skipped so that split does not
        // produce a single empty entry. For example, "a,b,c,d,e" puts a, b and c in the header and
        // d and e in the grid.
        userInfo.userImgs?.takeIf { it.isNotBlank() }?.split(",")?.toMutableList()
            ?.let { photos ->
                val fetchCount = if (photos.size > 2) 3 else photos.size
                val square1 = photos.subList(0, fetchCount)
                // first three photos
                shapedImages.nickname = if (square1.size > 0) square1[0] else ""
                shapedImages.avatarUrl = if (square1.size > 1) square1[1] else ""
                shapedImages.bio = if (square1.size > 2) square1[2] else ""
                val square2: List<String> = photos.subList(fetchCount, photos.size)
                // remaining photos
                photosAdapter.setNewData(square2.toMutableList())
                // determine layout
                (shapedImages.firstImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // With exactly two header photos, the first image becomes 2:3 with weight 1;
                    // in every other case it is square with weight 2.
                    dimensionRatio = if (square1.size == 2) "2:3" else "1:1"
                    horizontalWeight = if (square1.size == 2) 1F else 2F
                    shapedImages.firstImage.layoutParams = this
                }

                // image click
                runCatching {
                    // Each header image opens the preview at its own index, and taps within 1000
                    // ms of the last one are ignored.
                    ClickUtils.applySingleDebouncing(shapedImages.firstImage, 1000L) {
                        showImagePreview(this, photos, 0, it as ShapedImageView)
                    }
                }.onFailure { it.printStackTrace() }
                runCatching {
                    ClickUtils.applySingleDebouncing(shapedImages.secondImage, 1000L) {
                        showImagePreview(this, photos, 1, it as ShapedImageView)
                    }
                }.onFailure { it.printStackTrace() }
                runCatching {
                    ClickUtils.applySingleDebouncing(shapedImages.thirdImage, 1000L) {
                        showImagePreview(this, photos, 2, it as ShapedImageView)
                    }
                }.onFailure { it.printStackTrace() }
                // Grid positions are offset by fetchCount, so with five photos grid position 0
                // opens index 3 of the full list.
                photosAdapter.setOnItemClickListener { _, view, position ->
                    showImagePreview(this, photos, position + fetchCount, view)
                }
            }

        // Runs after binding.userInfo is set, so any distance text is written last.
        updateLocation(userInfo)
    }

    private fun showImagePreview(
        activity: FragmentActivity,
        photos: List<String>,
        index: Int,
        view: View?,
    ) {
        // Every URL becomes an ImageSource, but only the tapped one gets bounds: its global
        // visible rect, which stays empty when the view is null.
        photos.map {
            ImageSource().apply {
                url = it
            }
        }.apply {
            val imageRect = Rect()
            view?.getGlobalVisibleRect(imageRect)
            get(index).bounds = imageRect
        }.let {
            // The preview starts at the tapped index in fullscreen with a dot indicator, with
            // single fling and drag turned off.
            GPreviewBuilder.from(activity).setData(it).setCurrentIndex(index)
                .setSingleFling(false).setDrag(false)
                .setFullscreen(true).setSingleShowType(false)
                .setType(GPreviewBuilder.IndicatorType.Dot).start()
        }
    }

    /**
     * Built with 50 as its page size. Both loaders run on the IO dispatcher and request page 1
     * with size 50 for the signed-in user and the profile user; loadPage does not pass its
     * pageIndex or pageSize arguments on.
     */
    class UserInfoVideoRequest(private val userId: String) : PageLoader(50) {
        override suspend fun loadPage(pageIndex: Int, pageSize: Int) = withIo {
            ApiClient.apiService.getUserProfileVideo(UserManager.getUserId(), userId, 1, 50)
        }

        override suspend fun loadFirstPage() = withIo {
            ApiClient.apiService.getUserProfileVideo(UserManager.getUserId(), userId, 1, 50)
        }
    }
}
