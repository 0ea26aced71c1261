/*
 * Draws a fixed-height loading footer with three horizontally centred dots whose radii pulse in
 * turn. An endless 750 ms animator drives a shared phase from 0 to 1, and each frame redraws the
 * dots. Each dot offsets that phase by a third of the cycle. The animator is created on attach and
 * cancelled on detach.
 */
package io.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Paging footer: three balls pulsing one after another while the view is shown. */
public class BallPulseFooter extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF858C96);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is created on every attach, because the one from the last detach was
        // cancelled.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is 40 dp, which resolveSize caps or overrides according to the
        // height spec.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // The dots are a third of a cycle apart. At phase 0.8, dot 2 gets t = (0.8 + 0.667) %
            // 1 ≈ 0.467, giving scale ≈ 0.5 + 0.5 * 0.995 ≈ 1.0, while the other dots are smaller.
            float t = (phase + i / 3f) % 1f;
            // The scale runs between 0.5 and 1, so a dot never vanishes.
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * t));
            // The middle dot sits at the centre, and the others are 3 radii to each side.
            canvas.drawCircle(getWidth() / 2f + (i - 1) * gap, cy, radius * scale, paint);
        }
    }
}
