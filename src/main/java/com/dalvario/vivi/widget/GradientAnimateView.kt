/*
 * Fills the view with a vertical two-color linear gradient whose ends keep cycling through a
 * looping palette. Two ARGB value animators, grouped in one AnimatorSet, write the top and bottom
 * colors into fields. Only the bottom animator's listener asks for a redraw, and onDraw builds a
 * fresh gradient from both fields. Attaching to a window starts the set, detaching cancels it, and
 * visibility changes pause or resume it.
 */
package com.dalvario.vivi.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class GradientAnimateView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint by lazy { Paint() }
    private var topColor: Int = Color.parseColor("#FF7E7E")
    private var bottomColor: Int = Color.parseColor("#FFB075")

    /**
     * Lazy so the two child animators, declared below, exist by the time playTogether reads them.
     * The 6000 ms duration is applied to each child, so one full pass through the palette takes
     * six seconds.
     */
    private val animatorSet by lazy { AnimatorSet().apply {
        playTogether(topAnimator, bottomAnimator)
        interpolator = LinearInterpolator()
        duration = 6000
    }}
    private val topAnimator by lazy {
        // Six stops give five equal segments of 1200 ms each. The first and last colors match, so
        // RESTART loops without a jump. The bottom list is this one shifted by one stop, so the
        // bottom edge always shows the color the top edge is heading toward.
        ValueAnimator.ofArgb(
            Color.parseColor("#FF7E7E"),
            Color.parseColor("#FFB075"),
            Color.parseColor("#FBFF7E"),
            Color.parseColor("#67E7A6"),
            Color.parseColor("#7E87FF"),
            Color.parseColor("#FF7E7E")
        ).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val color = it.animatedValue as Int
                // Only stores the color; the redraw comes from the bottom animator's listener,
                // which ticks on the same frames.
                topColor = color
            }
        }
    }
    private val bottomAnimator by lazy {
        ValueAnimator.ofArgb(
            Color.parseColor("#FFB075"),
            Color.parseColor("#FBFF7E"),
            Color.parseColor("#67E7A6"),
            Color.parseColor("#7E87FF"),
            Color.parseColor("#FF7E7E"),
            Color.parseColor("#FFB075")
        ).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val color = it.animatedValue as Int
                bottomColor = color
                // This is the one invalidate point for both animators, so each frame causes one
                // redraw rather than two.
                invalidate()
            }
        }
    }


    fun pauseAnimation(){ animatorSet.pause() }
    /**
     * Resuming keeps the current colors after a pause; otherwise the set starts again from its
     * first stop.
     */
    fun resumeOrStartAnimation(){
        if(animatorSet.isPaused) animatorSet.resume() else startAnimation()
    }
    fun startAnimation(){animatorSet.start()}
    fun stopAnimation(){animatorSet.cancel()}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Create a linear gradient for the gradient effect
        val gradient = LinearGradient(0f, 0f, 0f, height.toFloat(),
                                        intArrayOf(topColor, bottomColor),
                                        floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        paint.shader = gradient
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Pausing while not visible stops the animators from invalidating a view nobody can see.
        if(visibility == VISIBLE) resumeOrStartAnimation() else pauseAnimation()
    }
}
