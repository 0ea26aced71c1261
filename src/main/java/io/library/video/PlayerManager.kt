/*
 * Owns one lazily created VideoView and drives its playback for a single screen. bindLifecycle
 * registers this object as a lifecycle observer, configures the view and maps player states onto
 * the playing LiveData; after that the owner's ON_PAUSE, ON_RESUME and ON_DESTROY events call
 * pause, resumePlay and release. startPlay releases any current playback, routes the URL through
 * PlayUrlManager and picks a scale type from the width:height suffix parsed by getVideoRatio.
 * Callers embed the view through player, which already carries centered MATCH_PARENT FrameLayout
 * params.
 */
package io.library.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.media.video.cache.PlayUrlManager
import app.image.utils.Logger.logDebug
import app.image.utils.Logger.logInfo
import com.blankj.utilcode.util.ClickUtils
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class PlayerManager(private val context: Context) : LifecycleObserver {

    /**
     * Written with postValue from the state listener, so updates may come from any thread and
     * reach observers on the main thread.
     */
    private val playingState = MutableLiveData<Boolean>()
    /**
     * The VideoView is built on first read of videoView, whether by bindLifecycle, startPlay, a
     * lifecycle callback or player.
     */
    private val videoViewHolder = lazy {
        VideoView(context).also { videoView ->
            // 创建FrameLayout.LayoutParams
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度为父容器宽度
                ViewGroup.LayoutParams.MATCH_PARENT  // 高度为父容器高度
            )
            // 设置居中对齐
            params.gravity = Gravity.CENTER

            try {
                // A click pauses while playing and otherwise calls resume(). Any throwable from
                // registration is printed and swallowed.
                ClickUtils.applySingleDebouncing(videoView, 1000L, VideoClickListener { video ->
                    if (video.isPlaying()) {
                        video.pause()
                    } else {
                        video.resume()
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            videoView.layoutParams = params
        }
    }

    private val videoView: VideoView by videoViewHolder

    private var paused = true

    val playing: LiveData<Boolean> get() = playingState

    val player: VideoView get() = videoView


    /**
     * Reads the last two colon-separated parts as width then height. "a:1920:1080" returns
     * "1920:1080" because 1920 / 1080 is 1 in integer division; "a:1080:1920" returns "0" because
     * 1080 / 1920 is 0. Null, fewer than two parts, non-numeric parts or a zero height, whose
     * division throws and is caught, also give "0".
     */
    fun getVideoRatio(url: String?): String {
        if (url == null) {
            return "0"
        }
        val vrs = url.split(":")
        if (vrs.size >= 2) {
            try {
                val h = vrs.last().toInt()
                val w = vrs[vrs.size - 2].toInt()
                val ratio = "$w:$h"
                logDebug("视频宽高 = $ratio")
                // 宽高比  16:9
                if (w / h >= 1) {
                    return ratio
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return "0"
    }

    /**
     * Call before startPlay so the lifecycle callbacks and state listener are in place when
     * playback begins.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
        videoView.setLooping(true)
        videoView.setScreenScaleType(5)
        videoView.setVideoController(null)
        videoView.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playerState: Int) {
                // PREPARED only logs, and states not listed here leave the playing value
                // unchanged.
                when (playerState) {
                    VideoView.STATE_IDLE -> {
                        logDebug("STATE_IDLE ${hashCode()}")
                        playingState.postValue(false)
                    }
                    VideoView.STATE_PLAYING -> {
                        logDebug("STATE_PLAYING ${hashCode()}")
                        playingState.postValue(true)
                    }
                    VideoView.STATE_PREPARED -> {
                        logDebug("STATE_PREPARED ${hashCode()}")
                    }
                    VideoView.STATE_ERROR -> {
                        logDebug("STATE_ERROR ${hashCode()}")
                        playingState.postValue(false)
                    }
                    VideoView.STATE_PAUSED -> {
                        logDebug("STATE_PAUSED ${hashCode()}")
                        playingState.postValue(false)
                    }
                }
            }
        })
    }

    fun startPlay(originalUrl: String, fullScreen: Boolean = false) {
        // Releasing first stops any earlier video so the same view can take a new URL.
        videoView.release()
        // The ratio check below still uses originalUrl, not this proxy URL.
        val proxyUrl: String = PlayUrlManager.getInstance(context.applicationContext).getPlayUrl(originalUrl)
        videoView.setUrl(proxyUrl) //设置视频地址
        // Full screen or a "0" ratio (unreadable or taller than wide) selects scale type 5, the
        // same type bindLifecycle sets; a wide ratio uses the library default.
        if (fullScreen || getVideoRatio(originalUrl).equals("0")) {
            videoView.setScreenScaleType(5)
        } else {
            videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
        }
        videoView.start() //开始播放，不调用则不自动播放
        paused = false
    }

    /**
     * Runs on the owner's ON_PAUSE once bindLifecycle has registered this observer, and may also
     * be called directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        paused = true
        logInfo("PlayerManager pause")
        videoView?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // The PlayUrlManager instance is looked up with the application context and stopped and
        // released before the player itself.
        PlayUrlManager.getInstance(context.applicationContext).stop()
        PlayUrlManager.getInstance(context.applicationContext).release(context.applicationContext)
        videoView?.release()
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumePlay() {
        paused = false
        logInfo("PlayerManager resumePlay")
        videoView?.resume()
    }

    /**
     * Registered only on the VideoView built in videoViewHolder, so the cast to VideoView holds
     * there.
     */
    class VideoClickListener(private val listener: (VideoView) -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener(v as VideoView)
        }
    }
}
