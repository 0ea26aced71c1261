/*
 * Shows a vertically paged, full-screen video feed that starts at a chosen item, can refresh and
 * load more pages, and returns the current list to the caller when it closes. initData reads the
 * list and flags from the intent extras, then setupPager fills the adapter starting at the chosen
 * video and inserts the earlier videos in front of it after layout. One shared PlayerManager view
 * is moved into whichever page playPosition targets, and currentPosition and oldPosition record
 * which page is playing. The `videos` list is kept index-aligned with the adapter data through
 * loads and deletes, and it supplies recommendations unless the screen was opened from home.
 */
package com.dalvario.vivi.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.activity.viewModels
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import app.core.AppContext
import app.dialog.DialogManager
import app.image.utils.ClickBinder
import app.image.utils.GsonHelper
import app.image.utils.Logger
import app.model.Follow
import app.model.VideoItem
import app.navigation.Navigator
import app.paging.PageLoader
import app.picker.util.hide
import app.picker.util.logDebug
import app.picker.util.removeFromParent
import app.picker.util.setVisible
import app.picker.util.show
import app.picker.util.ActivityUtilsKt
import app.picker.util.toJsonString
import app.session.UserLiveEvents
import app.session.UserManager
import app.ui.binding.CommunityListBinding
import app.ui.binding.RefreshPageBinding
import app.ui.binding.SingleImageBinding
import app.ui.lifecycle.BindingQuickAdapter
import app.util.VideoHelper
import app.video.VideoPreloader
import app.viewmodel.CallViewModel
import app.viewmodel.VideoViewModel
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.TikTokController
import io.common.base.BaseBindingAdaptActivity
import io.library.video.PlayerManager
import kotlin.jvm.internal.Ref

/**
 * 视频播放
 */

class VideoPlayActivity : BaseBindingAdaptActivity<RefreshPageBinding>(R.layout.activity_video_play),
    View.OnClickListener {

    private val videoViewModel by viewModels<VideoViewModel>()
    private val userViewModel by viewModels<CallViewModel>()
    private val videoAdapter by lazy { VideoPagerAdapter() }
    /**
     * A single player instance is shared by every page; playPosition detaches it from the previous
     * page's container before attaching it to the next.
     */
    private val playerManager by lazy { PlayerManager(this) }
    /**
     * Bound to the layout's `progress` variable; it defaults to 8 both in launch and when read
     * back in initData.
     */
    private var videoStatus = 0
    /**
     * Holds the same items in the same order as the adapter data, because handleDeleteResult
     * removes the same index from both lists; it is also the recommendation source and the lookup
     * list for recommendation clicks when not in home mode.
     */
    private var videos: MutableList<VideoItem> = mutableListOf()

    /**
     * Only assigned when the ViewPager2's first child turns out to be a RecyclerView with a
     * LinearLayoutManager.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var enableLoadMore = false//是否可以加载更多
    /**
     * currentPosition is set only after playback has actually been started on a page, so
     * onPageSelected can skip a page that is already playing.
     */
    private var currentPosition = 0
    /**
     * oldPosition is the page whose cover must be shown again when playback moves elsewhere.
     */
    private var oldPosition = 0

    // 是否是自己的视频
    private var fromMyVideo = false
    /**
     * In home mode, recommendations come from each item's own recommendVideos, and tapping one
     * swaps the URL in place instead of paging.
     */
    private var fromHomeVideo = false

    /**
     * Indexes the adapter data with the pager's current page, so reading it while the adapter is
     * empty throws.
     */
    private val currentVideo get() = videoAdapter.data[binding.videoList.currentItem]

    companion object {
        /**
         * initData reads `videos` and `requestMethod` back with getSerializable, so the casts
         * there only succeed when the passed values are serializable.
         */
        fun launch(
            context: FragmentActivity,
            requestMethod: PageLoader?,
            videos: List<VideoItem>,
            enableLoadMore: Boolean = false,
            position: Int = 0,
            fromMyVideo: Boolean = false,//是否是自己的视频
            fromHomeVideo: Boolean = false,
            status: Int = 8
        ) = ActivityUtilsKt.startActivityForResult(
            context, VideoPlayActivity::class.java, bundleOf(
                "videos" to videos,
                "enableLoadMore" to enableLoadMore,
                "requestMethod" to requestMethod,
                "isFromMyVideo" to fromMyVideo,
                "isFromHomeVideo" to fromHomeVideo,
                "index" to position,
                "status" to status
            )
        )
    }

    override fun onClick(v: View?) {
        // The item is captured here so that a delete confirmed later targets the video shown when
        // the panel opened, whereas the background option reads currentVideo again at selection
        // time.
        val video = currentVideo
        when (v?.id) {
            R.id.iv_more -> { // 更多面板
                // For the user's own videos the panel offers two actions: index 0 sets the call
                // background and index 1 asks for confirmation before deleting.
                if (fromMyVideo) {
                    DialogManager.INSTANCE.showList(
                        this, arrayOf<CharSequence>(
                            getString(R.string.calling_background),
                            SpanUtils().append(getString(R.string.remove_video))
                                .setForegroundColor(Color.parseColor("#FF3E5D"))
                                .create()
                        )
                    ) { dialog, position ->
                        when (position) {
                            0 -> {
                                dialog.dismiss()
                                // If the video has no id, the dialog still closes but no request
                                // is sent.
                                videoViewModel.setCallBackground(currentVideo.videoId ?: return@showList)
                            }
                            1 -> DialogManager.showConfirmWithCallbacks(
                                this,
                                getString(R.string.delete_video),
                                getString(R.string.delete_video_warning),
                                getString(R.string.delete), null,
                                {
                                    it.dismiss()
                                    confirmDelete(video)
                                },
                                null
                            )
                            else -> Unit
                        }
                    }
                    // Returning here keeps the report list from also opening for the user's own
                    // videos.
                    return
                }

                // Other users' videos get a single report entry, which opens ReportActivity with
                // the uploader's userId.
                val items = arrayOf(getString(R.string.report))
                DialogManager.INSTANCE.showList(self, items) { dialog, index ->
                    dialog.dismiss()
                    if (items[index] == getString(R.string.report)) {
                        dialog.dismiss()
                        launchActivity(ReportActivity::class.java, bundleOf("userId" to video.userId))
                    }
                }
            }
        }
    }

    private fun confirmDelete(video: VideoItem) {
        // The page index is boxed so that rebindAfterDelete can clamp the same value after the
        // removal.
        val position = Ref.IntRef()
        position.element = binding.videoList.currentItem

        if (position.element < 0 || position.element >= videoAdapter.data.size) {
            return
        }

        val videoId = video.videoId ?: return

        // The result observer runs on each emission of the returned LiveData while this activity
        // is active.
        videoViewModel.deleteVideo(videoId).observe(this) { success ->
            handleDeleteResult(position, success)
        }
    }

    private fun handleDeleteResult(position: Ref.IntRef, success: Boolean?) {
        // Removing the same index from both lists keeps `videos` aligned with the adapter data.
        videoAdapter.remove(position.element)
        videos.removeAt(position.element)

        // Example: deleting one of two videos leaves one, so the next page is appended before the
        // user runs out of items.
        if (videoAdapter.data.size == 1) {
            fetchVideos(true)
        }

        // If the last video is removed, the overridden finish returns the now-empty list to the
        // caller.
        if (videoAdapter.data.isEmpty()) {
            finish()
            return
        }

        // Posting waits until the pager has laid out the removal before view holders are looked up
        // again.
        binding.videoList.post { rebindAfterDelete(position) }
    }

    /**
     * The recommendation source has changed, so every bound page rebuilds its strip; pages without
     * a laid-out holder return null and are skipped by the safe calls.
     */
    private fun rebindAfterDelete(position: Ref.IntRef) {
        videoAdapter.data.forEachIndexed { index, item ->
            val viewHolder = getViewHolder(index)
            val recommendSource = if (fromHomeVideo) item.recommendVideos else videos
            val recommendVideos = getRecommendVideos(item, recommendSource)

            if (recommendVideos.isNullOrEmpty()) {
                viewHolder?.dataBinding?.recommendList.hide()
            } else {
                viewHolder?.dataBinding?.recommendList.show()
                viewHolder?.dataBinding?.recommendList?.adapter = RecommendAdapter(recommendVideos.toMutableList())
            }
        }

        // Example: deleting index 4 of 5 leaves 4 items, so min(4, 3) moves playback to index 3.
        position.element = minOf(position.element, videoAdapter.data.size - 1)
        playPosition(position.element)
    }

    private fun follow(follow: Boolean, userId: String) = Unit

    /**
     * Makes a deep copy through a JSON round trip so the caller's list is not mutated; the current
     * video is removed by equals because the copies are new objects, and at most the first three
     * remain. Example: five items including the video leave four, which are cut to three.
     */
    private fun getRecommendVideos(video: VideoItem, videos: List<VideoItem>): List<VideoItem> {
        val recommendList = videos
        val json = recommendList.toJsonString()
        var recommendList2 = try {
            GsonHelper.fromJsonType(json, object : TypeToken<MutableList<VideoItem>>() {}.type)
                    as MutableList<VideoItem>
        } catch (e: Exception) {
            null
        }
        recommendList2!!.remove(video)
        if (recommendList2.size >= 3) {
            recommendList2 = recommendList2.subList(0, 3)
        }

        return recommendList2
    }


    /**
     * Looks up the holder for an adapter position, which defaults to the current page; it is null
     * when the page is not laid out, and any exception from the lookup or the cast is printed and
     * turns into null.
     */
    private fun getViewHolder(position: Int = binding.videoList.currentItem): BaseDataBindingHolder<CommunityListBinding>? {
        @Suppress("UNCHECKED_CAST")
        return kotlin.runCatching {
            videoAdapter.recyclerView.findViewHolderForAdapterPosition(position)
                    as BaseDataBindingHolder<CommunityListBinding>?
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    /**
     * Every exit, including the empty-list exit in initData, returns the adapter's current list
     * and the loader's page index; the page index is null when there is no data source.
     */
    override fun finish() {
        // 返回数据源
        finishWithResult(bundleOf("videos" to videoAdapter.data, "page" to videoViewModel.dataSource?.pageIndex))
    }

    private fun fetchVideos(isLoadMore: Boolean) {
        // Each call registers a new observer on the LiveData that getPageVideo returns.
        videoViewModel.getPageVideo(isLoadMore).observe(this) { newVideos ->
            onVideosLoaded(isLoadMore, newVideos?.filterNotNull()?.toMutableList())
        }
    }

    private fun onVideosLoaded(isLoadMore: Boolean, newVideos: MutableList<VideoItem>?) {
        // Both indicators are stopped before the empty check, so a failed or empty load still ends
        // the spinner.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (newVideos.isNullOrEmpty()) return

        // Example: with pageLimit 10, a page of 7 marks no more data; with no data source the
        // limit is 0, so this is never set.
        binding.refreshLayout.setNoMoreData(newVideos.size < (videoViewModel.dataSource?.pageLimit ?: 0))
        if (!isLoadMore) {
            // A copy is stored so `videos` and the adapter do not share one list instance;
            // otherwise each delete would remove an element twice from the same list.
            videos = newVideos.toMutableList()
            videoAdapter.setNewData(newVideos)
            // After a refresh, playback restarts at the first item once the new pages are laid
            // out.
            binding.videoList.post { resetToFirstPage() }
            return
        }

        videoAdapter.addData(newVideos)
        videos.addAll(newVideos)
    }

    private fun resetToFirstPage() {
        playPosition(0)
    }

    /**
     * The chosen index is clamped into range and the list is split so that the chosen video is
     * page 0 when first shown. Example: five videos with index 7 give min(7, 4) = 4, so the front
     * part holds items 0 to 3 and the rest holds only item 4.
     */
    private fun setupPager(videos: List<VideoItem>) {
        val indexFromIntent = intent.extras?.getInt("index", 0) ?: 0
        val safeIndex = maxOf(0, minOf(indexFromIntent, videos.size - 1))
        val frontVideo = videos.subList(0, safeIndex).toMutableList()
        val remainingVideo = videos.subList(safeIndex, videos.size).toMutableList()

        videoAdapter.setNewInstance(remainingVideo)
        // Following is wired to follow, whose body does nothing.
        videoAdapter.followCallback = ::follow
        videoAdapter.reportCallback = { type, userId ->
            if (type == 2) {
                userViewModel.requestCallPermissions(this, userId, "2")
            }
        }

        binding.videoList.adapter = videoAdapter
        binding.videoList.post {
            loadFrontVideos(frontVideo)
        }
    }

    /**
     * Example: four front items push the chosen video to index 4, so the pager jumps there without
     * animation and plays it.
     */
    private fun loadFrontVideos(frontVideo: List<VideoItem>) {
        // Playback starts after the front items are inserted, at the chosen video's new index.
        videoAdapter.addData(0, frontVideo)
        binding.videoList.setCurrentItem(frontVideo.size, false)
        playPosition(frontVideo.size)
    }

    private fun findLayoutManager() {
        try {
            // ViewPager2 hosts its pages in an internal RecyclerView as its first child; any
            // failure while reading it is ignored and leaves layoutManager unchanged.
            val view = binding.videoList.getChildAt(0)
            val linearLayoutManager = if (view is RecyclerView) view.layoutManager else null
            if (linearLayoutManager != null) {
                layoutManager = linearLayoutManager as LinearLayoutManager
            }
        } catch (_: Exception) {
        }
    }

    private fun setupRefresh() {
        binding.refreshLayout.apply {
            // Both refresh and load-more follow the same launch flag.
            setEnableRefresh(enableLoadMore)
            setEnableLoadMore(enableLoadMore)
            binding.refreshHeader.setAccentColor(ColorUtils.getColor(R.color.colorAccent))
            setDragRate(0f)
        }
        // Without paging, no listeners are attached, so neither gesture fetches data.
        if (!enableLoadMore) return
        binding.refreshLayout.setOnRefreshListener(::onRefreshVideos)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMoreVideos)
        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                // The progress bar appears only in load-more states, not in pull-to-refresh
                // states.
                val visible = newState == RefreshState.Loading
                        || newState == RefreshState.PullUpToLoad
                        || newState == RefreshState.LoadReleased
                        || newState == RefreshState.ReleaseToLoad
                binding.progressBar.setVisible(visible)
            }
        })
    }

    private fun onRefreshVideos(refreshLayout: RefreshLayout) {
        fetchVideos(false)
    }

    private fun onLoadMoreVideos(iLayout: RefreshLayout) {
        Logger.logInfoFormat("加载更多")
        fetchVideos(true)
    }

    private fun updateMuteIcon(isPlaying: Boolean) {
        // The cover of the current page is hidden while the player reports playing and shown
        // otherwise.
        getViewHolder()?.dataBinding?.cover?.setVisible(!isPlaying)
    }

    private fun updateVideoState(user: Follow?) {
        // Every item from the followed or unfollowed user gets the new flag, and only pages with a
        // laid-out holder are rebound at once.
        if (user == null) return
        videoAdapter.data.forEachIndexed { index, item ->
            if (item.userId == user.userId) {
                item.follow = user.isFollowed
                getViewHolder(index)?.dataBinding?.item = item
            }
        }
    }

    private inner class VideoPagerAdapter :
        BindingQuickAdapter<VideoItem, CommunityListBinding>(R.layout.adapter_video_play, null) {
        var followCallback: ((Boolean, String) -> Unit)? = null
        var reportCallback: ((Int, String) -> Unit)? = null
        override fun convert(holder: BaseDataBindingHolder<CommunityListBinding>, item: VideoItem) {
            // Preloading is keyed by the holder's layout position and cancelled when the page
            // detaches.
            VideoPreloader.with(AppContext.application).preload(item.url, holder.layoutPosition)
            val recommendList = getRecommendVideos(
                item,
                if (fromHomeVideo) item.recommendVideos else videos
            )
            if (recommendList.isNullOrEmpty()) {
                holder.dataBinding?.recommendList.hide()
            } else {
                holder.dataBinding?.recommendList.show()
                holder.dataBinding?.recommendList?.adapter = RecommendAdapter(recommendList.toMutableList())
            }
            holder.dataBinding?.item = item
            holder.dataBinding?.cover?.apply {
                // The cover's aspect ratio comes from the size parsed out of the video URL.
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)
                    ?.apply { dimensionRatio = VideoHelper.parseVideoSize(item.url) }
            }
            holder.dataBinding?.reportButton?.let { reportButton ->
                runCatching {
                    // Taps are debounced to one per second, and a missing userId is passed as an
                    // empty string.
                    ClickUtils.applySingleDebouncing(reportButton, 1000) {
                        reportCallback?.invoke(2, item.userId ?: "")
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
            holder.dataBinding?.shareButton?.let { shareButton ->
                runCatching {
                    ClickUtils.applySingleDebouncing(shareButton, 1000) {
                        Navigator.openUserInfo(item.userId ?: "")
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<CommunityListBinding>) {
            super.onViewAttachedToWindow(holder)
            // The cover is shown whenever a page attaches or detaches; only updateMuteIcon hides
            // it, and only on the current page while it is playing.
            holder.dataBinding?.cover.show()
        }


        override fun onViewDetachedFromWindow(holder: BaseDataBindingHolder<CommunityListBinding>) {
            super.onViewDetachedFromWindow(holder)
            holder.dataBinding?.cover.show()
            // layoutPosition can be -1 or stale after items are removed, so the item is read only
            // when the position is inside the data.
            if (holder.layoutPosition < 0 || holder.layoutPosition >= data.size) {
                return
            }

            val item = data[holder.layoutPosition]

            VideoPreloader.with(holder.itemView.context).cancel(item.url)
        }
    }

    private inner class RecommendAdapter(data: MutableList<VideoItem>) :
        BindingQuickAdapter<VideoItem, SingleImageBinding>(R.layout.adapter_recommend_video, data) {
        init {
            // In home mode, the clicked slot of recommendVideoUrls receives the current URL and
            // the current video takes the clicked URL, then the same page is rebound and replayed;
            // otherwise the pager jumps to the clicked item's index in `videos`, found by equals.
            itemClickListener = { item, position, view ->
                if (fromHomeVideo) {
                    currentVideo.recommendVideoUrls?.let { urls ->
                        urls[position] = currentVideo.url ?: ""
                        currentVideo.url = item.url
                        videoAdapter.notifyItemChanged(binding.videoList.currentItem)
                        playPosition(binding.videoList.currentItem)
                    }
                } else {
                    binding.videoList.setCurrentItem(
                        videos.indexOf(item), false
                    )
                }
            }
        }

        override fun convert(holder: BaseDataBindingHolder<SingleImageBinding>, item: VideoItem) {
            // The thumbnail is the video URL with a frame parameter appended by VideoHelper.
            holder.dataBinding?.imageUrl = VideoHelper.appendVideoFrameParam(item.url)
        }
    }

    /**
     * Records the page at drag start, derives the scroll direction, feeds the preloader on each
     * scroll-state change and starts playback when a new page is selected.
     */
    private inner class PageChangeListener(private val pager: ViewPager2) :
        ViewPager2.OnPageChangeCallback() {
        private var scrollingUp = false
        private var lastPage = 0

        private fun scrollToPage(page: Int) {
            playPosition(page)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // 开始拖动
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // The page at drag start is the reference for working out the scroll direction.
                lastPage = pager.currentItem
            }

            // 停止滑动
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                VideoPreloader.with(AppContext.application).onIdle(currentPosition, scrollingUp)
            } else {
                VideoPreloader.with(AppContext.application).onScrolling(currentPosition, scrollingUp)
            }
        }

        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            // position is the first visible page, so a value below lastPage means scrolling toward
            // earlier items.
            if (position == lastPage) {
                return
            }
            scrollingUp = position < lastPage

            // 如果是播放当前视频过程中上下滑动，就 show 封面
            if (position != pager.currentItem) {
                // A page sliding into view shows its cover until playback moves to it.
                getViewHolder(position)?.dataBinding?.cover.show()
            }
        }

        override fun onPageSelected(position: Int) {
            // A page that is already playing is not restarted.
            if (position == currentPosition) {
                return
            }
            // Posting lets the pager finish settling before the player view is moved.
            pager.post { scrollToPage(position) }
        }
    }

    override fun isImmersive(): Boolean = false

    /**
     * Shows the previous page's cover at once, then after layout moves the shared player view into
     * the target page's container at index 0 and starts it. The more button shows for the user's
     * own videos and for other users' videos, and is hidden only on the viewer's own video when
     * the screen was not opened from their videos.
     */
    fun playPosition(position: Int) {
        logDebug("position = $position  oldPosition = $oldPosition")
        if (position < 0 || position >= videoAdapter.data.size) {
            return
        }

        // show 上一个 item 的封面
        if (oldPosition != position) {
            getViewHolder(oldPosition)?.dataBinding?.cover.show()
        }

        binding.videoList.post {
            val viewHolder = getViewHolder(position)
            val video = videoAdapter.data[position]
            val showMore =
                if (fromMyVideo) true else video.userId != UserManager.userId
            binding.ivMore.setVisible(showMore)

            // 移除旧播放
            playerManager.player.removeFromParent()
            // If the holder is not laid out, the player is detached but not reattached.
            viewHolder?.dataBinding?.playerContainer?.addView(playerManager.player, 0)

            // 播放
            playerManager.startPlay(video.url ?: return@post)

            // 状态同步
            currentPosition = position
            oldPosition = position
        }
    }

    override fun initData(bundle: Bundle?) {
        // Without extras nothing is set up.
        val bundleData = intent.extras
        if (bundleData != null) {
            videos = (bundleData.getSerializable("videos") as? MutableList<VideoItem>) ?: mutableListOf()
            // 如果为空，则结束
            if (videos.isEmpty()) {
                ToastUtils.showShort("No Video")
                finish()
                return
            }
            enableLoadMore = bundleData.getBoolean("enableLoadMore", false)
            fromMyVideo = bundleData.getBoolean("isFromMyVideo", false)
            fromHomeVideo = bundleData.getBoolean("isFromHomeVideo", false)
            videoStatus = bundleData.getInt("status", 8)
            val loader = bundleData.getSerializable("requestMethod") as? PageLoader
            videoViewModel.dataSource = loader
            setupRefresh()
            playerManager.bindLifecycle(this)
            playerManager.player.setVideoController(TikTokController(this))
            binding.run {
                progress = videoStatus
                showLoading = fromMyVideo
                ClickBinder.bind(ivMore, this@VideoPlayActivity)
                // One offscreen page keeps the neighbouring pages bound, so their holders and
                // preloads exist before they are swiped to.
                videoList.offscreenPageLimit = 1
                // The callback is registered before setupPager so that the later jump to the
                // chosen index is seen.
                videoList.registerOnPageChangeCallback(PageChangeListener(videoList))
                findLayoutManager()
                setupPager(videos)
            }
        }
    }

    override fun initEvents() {
        // The player's playing state drives the current page's cover, and follow events update
        // every matching item.
        playerManager.playing.observe(this, ::updateMuteIcon)
        UserLiveEvents.observeFollow(this, ::updateVideoState)
    }
}
