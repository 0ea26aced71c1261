/*
 * Draws a heart that empties over a set number of seconds. The filled heart is drawn into an
 * offscreen layer, and a rectangle that grows downward from its top is erased with DST_OUT. The
 * empty heart is then drawn on top. An ObjectAnimator drives the "progress" property from 0 to the
 * fill bitmap's height over max seconds. Setting max restarts the countdown, with a short rewind
 * first when progress is visible. The animation position is saved and restored through a Bundle.
 */
package com.dalvario.vivi.widget.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import app.picker.view.progress.ProgressTarget
import com.dalvario.vivi.lite.R

class MatchDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs, 0), ProgressTarget {

    /**
     * The view's whole size comes from the empty-heart bitmap, and the fill bitmap is centred
     * inside it.
     */
    private val totalW: Float by lazy {
        emptyBitmap.width.toFloat()
    }

    private val totalH: Float by lazy {
        emptyBitmap.height.toFloat()
    }

    private val bounds: RectF
    private val paint: Paint by lazy {
        Paint()
    }
    private val bitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.heart_fill)
    }
    private val emptyBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.heart_empty)
    }
    /**
     * For example, an empty bitmap 100 high and a fill bitmap 80 high give an offset of 10 at the
     * top and the bottom.
     */
    private val verticalOffset: Float by lazy {
        (totalH - bitmap.height) / 2f
    }

    private val horizontalOffset: Float by lazy {
        (totalW - bitmap.width) / 2F
    }
    private val xfermode: PorterDuffXfermode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val mAnimator: ObjectAnimator by lazy {
        // The animator sets "progress" by reflection through its setter, which is why that setter
        // carries @Keep.
        ObjectAnimator.ofInt(this, "progress", 0, bitmap.height).apply {
            interpolator = LinearInterpolator()
            duration = mMax * 1000L
        }
    }

    private var rewindAnimator: ObjectAnimator? = null

    private var mMax: Int = 60

    private var mProgress: Int = 0

    override var progress: Int
        get() = mProgress
        @Keep set(value) {
            // Equal values return early, so repeated animator frames with the same integer do not
            // trigger a redraw.
            if (mProgress == value) {
                return
            }
            mProgress = value
            invalidate()
        }

    override var max: Int
        get() = mMax
        set(value) {
            mMax = value
            mAnimator.duration = mMax * 1000L
            // A visible progress is rewound to zero before the fill animation restarts
            if (mProgress > 5) {
                rewindAnimator?.cancel()
                // The 100 ms rewind plus the shortened fill still add up to max seconds. With max
                // 30, the fill lasts 29900 ms.
                mAnimator.duration -= 100
                cancelAnimations()
                rewindAnimator = ObjectAnimator.ofInt(this, "progress", mProgress, 0).apply {
                    duration = 100L
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            startAnimation()
                        }
                    })
                    start()
                }
            } else {
                rewindAnimator?.cancel()
                startAnimation()
            }
        }

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            isDither = true
            isFilterBitmap = true

        }

        // Reading the offsets here forces both bitmaps to be decoded during construction. The
        // bottom is overwritten on every draw.
        bounds = RectF(horizontalOffset, verticalOffset,
                horizontalOffset + bitmap.width, totalH - verticalOffset)
    }

    fun startAnimation() {
        // A running fill is cancelled and started again from 0, so each call restarts the whole
        // countdown.
        if (mAnimator.isStarted) {
            mAnimator.cancel()
        }

        mAnimator.apply {
            setIntValues(0, bitmap.height)
            start()
        }
    }

    fun cancelAnimations() {
        rewindAnimator?.apply {
            removeAllUpdateListeners()
            cancel()
        }

        // The fill animator is cancelled after the rewind. Cancelling a running rewind fires its
        // end listener, which starts the fill, and that fill is then stopped too.
        mAnimator.apply {
            removeAllUpdateListeners()
            cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cancelAnimations()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With verticalOffset 10, progress 0 makes an empty rectangle, so the heart is fully
        // filled. Progress equal to the bitmap height erases all of the fill.
        bounds.bottom = verticalOffset + progress

        // Saves the current state of the layers where these areas will be drawn in the offscreen bitmap
        val saveCount = canvas.saveLayer(0f, 0f, totalW, totalH, paint)

        canvas.drawBitmap(bitmap, (totalW - bitmap.width) / 2f,
                (totalH - bitmap.height) / 2f, null)

        // this will create a cut out hole Destination Out mode removes parts of the destination image
        // based the area of the crop image
        paint.xfermode = xfermode
        paint.color = Color.WHITE
        // Draws rectangle inside the which creates the cutout heart
        canvas.drawRect(bounds, paint)
        paint.xfermode = null

        // Draws a cutout heart background to draw the progress
        canvas.drawBitmap(emptyBitmap, 0f, 0f, null)

        // Restore the state of the canvas before saveLayer
        canvas.restoreToCount(saveCount)
    }

    /**
     * The measure specs are ignored, so the view is always exactly the size of the empty-heart
     * bitmap.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = totalW.toInt()
        val height = totalH.toInt()

        setMeasuredDimension(width, height)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        state as Bundle
        val superData = state.getParcelable<Parcelable>("super_data")
        mMax = state.getInt("max")
        mProgress = state.getInt("progress")
        if (state.getBoolean("isAnimatorStart")) {
            // The remaining fill takes the remaining time.
            val played = mMax * 1000L * mProgress / bitmap.height
            mAnimator.setIntValues(0, bitmap.height)
            mAnimator.duration = mMax * 1000L
            mAnimator.start()
            mAnimator.currentPlayTime = played
        }
        super.onRestoreInstanceState(superData)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superData = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("super_data", superData)
        bundle.putInt("max", max)
        bundle.putInt("progress", progress)
        bundle.putBoolean("isAnimatorStart", mAnimator.isStarted)
        return bundle
    }

    /**
     * Touches are never consumed, so they pass to the views underneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
