/*
 * Wraps VideoTask calls for video auth, deletion, paged lists and a user's profile videos, and
 * exposes the results as LiveData. Some results go to shared fields that callers observe
 * (addAuthResult, pageVideos). Others come back as a fresh LiveData from each call. Paging goes
 * through dataSource, which the caller must set before requesting pages.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.data.ChatDataManager
import app.model.VideoItem
import app.paging.PageLoader
import app.picker.util.launchWithHandler
import app.picker.util.liveDataWithHandler
import app.picker.util.loadingLaunch
import app.repo.VideoTask
import app.ui.lifecycle.BaseViewModel

open class VideoViewModel : BaseViewModel() {
    private val repository = VideoTask()
    /**
     * While this is null, getPageVideo emits null items.
     */
    var dataSource: PageLoader? = null
    val addAuthResult = MutableLiveData<Boolean>()
    val pageVideos = MutableLiveData<List<VideoItem>?>()
    private val profileVideos = MutableLiveData<List<VideoItem>>()
    private val videoCount = MutableLiveData<Int>()

    fun addVideoAuth(videoPath: String) {
        // A blank path posts false at once, without calling the repository.
        if (videoPath.isBlank()) {
            addAuthResult.postValue(false)
            return
        }
        viewModelScope.launchWithHandler({
            repository.addVideoAuth(videoPath)
            // True is posted only after addVideoAuth returns; otherwise the second lambda posts
            // false.
            addAuthResult.postValue(true)
        }, {
            addAuthResult.postValue(false)
        })
    }

    /**
     * 删除视频
     */
    fun deleteVideo(videoId: String): LiveData<Boolean> = liveDataWithHandler<Boolean> {
        // Each call returns a new LiveData, and true is emitted only if deleteVideo returns; this
        // block never emits false.
        repository.deleteVideo(videoId)
        emit(true)
    }

    /**
     * 列表分页数据
     */
    fun getPageVideo(loadMore: Boolean): LiveData<List<VideoItem?>?> {
        // The handler lambda emits an empty list, so a failed load yields an empty list rather
        // than null.
        return liveDataWithHandler<List<VideoItem?>?>(10000, { _, scope ->
            scope.emit(arrayListOf())
        }) {
            // loadMore chooses readyLoadMore, otherwise readyRefresh; a null dataSource makes
            // items null.
            val items = (if (loadMore) dataSource?.readyLoadMore() else dataSource?.readyRefresh())
            emit(items)
        }
    }

    fun setCallBackground(videoId: String) {
        // The result of updateVideoAuth is not posted anywhere.
        viewModelScope.loadingLaunch {
            repository.updateVideoAuth(videoId)
        }
    }

    /**
     * 获取用户主页视频
     */
    fun userProFileVideo(userId: String) {
        viewModelScope.launchWithHandler({
            // A null result from the repository is treated as an empty list.
            val videos = repository.userProFileVideo(userId) ?: mutableListOf()
            val firstVideo = videos.firstOrNull()
            // Only the first video is checked. If it lacks userInfo, every video gets the user
            // that ChatDataManager.getUserSync returns for userId.
            if (firstVideo != null && firstVideo.userInfo == null) {
                val userInfo = ChatDataManager.getUserSync(userId)
                videos.forEach {
                    it.userInfo = userInfo
                }
            }
            // toList posts a copy, so later changes to videos do not reach observers.
            this.pageVideos.postValue(videos.toList())
        }, {
            // Null marks a failure, as distinct from an empty list for a user with no videos.
            this.pageVideos.postValue(null)
        })
    }
}
