/*
 * Draws a square spinner of twelve spokes whose opacity rises around the circle, and rotates the
 * whole set by 30 degrees per frame. A repeating ValueAnimator steps from 0 to 12 over 600 ms; its
 * listener keeps the step modulo 12 in frame and invalidates, and onDraw turns frame into the
 * rotation. The animation starts on attach or when the view becomes visible and is torn down on
 * detach or hide, so a later start builds a new animator. Size and colour come from styled
 * attributes, defaulting to 20 dp and a grey.
 */
package io.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import app.picker.R;
import app.login.widget.dimen.DpUtilsKt;

public class LoadingView extends View {
    public int size;
    public int color;
    public int frame = 0;
    public Paint paint;
    public ValueAnimator animator;
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The end value 12 wraps to 0, so frames run 0 to 11 and the final step matches the
            // first.
            frame = (int) animation.getAnimatedValue() % 12;
            invalidate();
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        this.size = a.getDimensionPixelSize(R.styleable.LoadingView_actSize, (int) DpUtilsKt.dpToPx(20));
        this.color = a.getInt(R.styleable.LoadingView_actColor, Color.parseColor("#858C96"));
        a.recycle();

        this.initPaint();
    }

    public final void drawSpinner(Canvas canvas, int frame) {
        // Integer division, e.g. size 60 gives a stroke of 5 and spokes 10 long.
        int baseWidth = this.size / 12;
        int lineLength = this.size / 6;
        this.paint.setStrokeWidth(baseWidth);

        // sets starting point
        canvas.rotate((frame), size / 2, size / 2);
        // Moves the origin to the centre so the rotations in the loop pivot there.
        canvas.translate(size / 2, size / 2);
        for (int i = 0; i < 12; i++) {
            canvas.rotate(30.0f);
            // Alpha rises from about 21 for the first spoke to 255 for the twelfth.
            this.paint.setAlpha((int) ((255.0F * (i + 1) / 12.0f)));
            // Moves out to the edge, inset by half the stroke so the round cap stays inside; with
            // size 60 this is −28.
            canvas.translate(0.0F, (float) (-size / 2 + baseWidth / 2));
            canvas.drawLine(0.0F, 0.0F, 0.0F, lineLength, paint);

            // Undoes the outward move so the next 30-degree rotation again pivots about the
            // centre.
            canvas.translate(0.0F, (float) (size / 2 - baseWidth / 2));
        }
    }

    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(this.color);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation() {
        if (this.animator == null) {
            animator = ValueAnimator.ofInt(0, 12);
            animator.addUpdateListener(this.updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        } else if (animator.isStarted()) return;
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            this.animator.removeUpdateListener(this.updateListener);
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            // Dropping the animator makes the next startAnimation create and configure a fresh
            // one.
            this.animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The saved layer is restored after drawing, so the rotations and translations in
        // drawSpinner do not carry over to the next draw.
        int count = canvas.saveLayer(0.0F, 0.0F, (float) LoadingView.this.getWidth(), (float) LoadingView.this.getHeight(), null, 31);
        this.drawSpinner(canvas, this.frame * 30);
        canvas.restoreToCount(count);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always asks for a size × size square.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also runs when an ancestor changes visibility, since changedView may be that ancestor.
        if (visibility == VISIBLE)
            startAnimation();
        else
            stopAnimation();
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(this.color);
        this.invalidate();
    }

    public void setSize(int size) {
        // Re-measures with the new square; the spoke geometry follows on the next draw.
        this.size = size;
        this.requestLayout();
    }
}
