/*
 * Draws a progress arc that is indeterminate until the first setProgress, with a 270-degree arc
 * turning once per second while attached. setProgress switches to determinate mode permanently,
 * stops the spinner and draws an arc from the top covering progress/max of the circle. A later
 * attach does not restart the spinner once the view is determinate.
 */
package io.common.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.picker.view.progress.ProgressTarget;

/**
 * Circular progress. Until a progress is set it is indeterminate: an arc turning round while the
 * view is attached; once set, the arc covers progress/max of the circle (max 60 unless set).
 */
public class CircleProgressView extends View implements ProgressTarget {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float angle;
    private boolean determinate;
    private int progress;
    /**
     * The default max is 60.
     */
    private int max = 60;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        // Progress is clamped to the range 0 to max. With max 60, setProgress(75) stores 60.
        this.progress = Math.max(0, Math.min(max, progress));
        determinate = true;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public void setMax(int max) {
        // Max is at least 1, which keeps the division in onDraw defined.
        this.max = Math.max(1, max);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In determinate mode no spinner is started, so an attach after setProgress shows static
        // progress only.
        if (determinate) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f).setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the whole stroke stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (determinate) {
            // The arc starts at 12 o'clock and runs clockwise. With 15 of 60, it sweeps 90
            // degrees.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        } else {
            canvas.drawArc(oval, angle, 270, false, paint);
        }
    }
}
