/*
 * Shows club images from the app configuration as pages of overlapping circular avatars that
 * rotate automatically. observeLifecycle must be called first: it registers the view as a
 * lifecycle observer and loads the configuration in the owner's lifecycle scope. It splits the
 * URLs into groups of four and builds one FrameLayout page per group. Flipping starts only when
 * there is more than one page, and it is paused and resumed with the owner's lifecycle.
 */
package com.dalvario.vivi.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.global.GlobalState
import app.picker.util.launch
import app.picker.util.loadImage
import app.picker.util.toDisplaySize
import com.dalvario.vivi.lite.R
import io.common.widget.CircleImageView

class VigersView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs),
        LifecycleObserver {
    private val pages = arrayListOf<List<String>>()

    init {
        setInAnimation(context, R.anim.in_animation)
        setOutAnimation(context, R.anim.out_animation)
        // Each page stays on screen for 10000 ms before the next one slides in.
        flipInterval = 10000
    }

    fun observeLifecycle(lifecycle: LifecycleOwner) {
        lifecycle.lifecycle.addObserver(this)
        launch(scope = lifecycle.lifecycleScope) {
            val configuration = GlobalState.loadAppConfiguration()
            configuration.clubImgUrls?.apply {
                pages.clear()
                // For example, 10 URLs become pages of 4, 4 and 2 images. If clubImgUrls is null,
                // the whole block is skipped and no pages are added.
                pages.addAll(this.chunked(4))
                pages.forEach { imgs ->
                    val parent = FrameLayout(context)
                    addView(parent)
                    imgs.forEachIndexed { index, imgUrl ->
                        val offset = toDisplaySize(25) * index
                        val circleImageView = CircleImageView(context).apply {
                            layoutParams =
                                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT).apply {
                                        width = toDisplaySize(30)
                                        height = toDisplaySize(30)
                                        marginStart = offset
                                    }
                            borderColor = Color.WHITE
                            borderWidth = toDisplaySize(1)
                        }
                        circleImageView.loadImage(imgUrl)
                        parent.addView(circleImageView)
                        // A lower Z for later indices keeps each avatar drawn above the one that
                        // follows it.
                        circleImageView.translationZ = (-index).toFloat()
                    }
                }
                // A single page has nothing to flip to, so auto-flipping is not started.
                if (pages.size == 1) {
                    return@launch
                }
                startFlipping()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStart() {
        // Resuming restarts the flipping stopped on pause, but only when more than one page
        // exists.
        if (!isFlipping && pages.size > 1) {
            startFlipping()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onStop() {
        if (isFlipping) {
            stopFlipping()
        }
    }
}
