/*
 * Draws a pill-shaped toggle whose track colour blends between the off and on colours and whose
 * white knob slides with a fraction from 0 to 1. changeState sets the state at once and animates
 * the fraction over 200 ms, while setOpened jumps without animation. Both cancel any running
 * animation first. A tap only requests the change through the listener when one is set; otherwise
 * it calls changeState itself.
 */
package io.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvario.vivi.lite.R;

/**
 * A toggle. A tap asks its listener for the new state (onStateChanged with the requested value)
 * and leaves the switch as it is: the listener applies the state with changeState/setOpened once
 * it holds. With no listener a tap toggles the switch directly.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void onStateChanged(SwitchView view, boolean isOpened);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor;
    /**
     * The target state. During an animation it already holds the new value while fraction is still
     * moving.
     */
    private boolean opened;
    /** 0 = off position, 1 = on position. */
    private float fraction;
    private ValueAnimator animator;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        onColor = a.getColor(R.styleable.SwitchView_colorOn, 0xFF32ACFF);
        offColor = a.getColor(R.styleable.SwitchView_colorOff, 0xFFE3E3E3);
        opened = a.getBoolean(R.styleable.SwitchView_isOpened, false);
        a.recycle();
        // The knob starts at the position of the state read from the attributes.
        fraction = opened ? 1f : 0f;
        setOnClickListener(v -> {
            if (listener != null) {
                // The state is left untouched here; it changes only if the listener calls
                // changeState or setOpened.
                listener.onStateChanged(this, !opened);
            } else {
                changeState(!opened);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /** Sets the state at once, without animation. */
    public void setOpened(boolean opened) {
        if (animator != null) {
            // Cancelling stops a running update listener from overwriting the fraction set just
            // below.
            animator.cancel();
        }
        this.opened = opened;
        fraction = opened ? 1f : 0f;
        invalidate();
    }

    public boolean isChecked() {
        return opened;
    }

    public void setChecked(boolean checked) {
        changeState(checked);
    }

    /** Moves the switch to the given state with an animation. */
    public void changeState(boolean opened) {
        this.opened = opened;
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current fraction, so a reversal mid-way carries on from
        // there. For example, going off from 0.4 runs from 0.4 to 0 over the full 200 ms.
        animator = ValueAnimator.ofFloat(fraction, opened ? 1f : 0f).setDuration(200);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 48x28 dp, subject to the measure specs.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float radius = h / 2f;
        paint.setColor(blend(offColor, onColor, fraction));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = h * 0.1f;
        // The knob centre moves from radius to w - radius. With w=96 and h=56 it moves from 28 to
        // 68, and the knob radius is 28 - 5.6 = 22.4.
        float cx = radius + (w - h) * fraction;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }

    /**
     * Each ARGB channel is interpolated linearly and truncated. Red from 0xE3 (227) to 0x32 (50)
     * at f = 0.5 gives 138.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xFF) * (1 - f) + ((to >>> 24) & 0xFF) * f);
        int r = (int) (((from >> 16) & 0xFF) * (1 - f) + ((to >> 16) & 0xFF) * f);
        int g = (int) (((from >> 8) & 0xFF) * (1 - f) + ((to >> 8) & 0xFF) * f);
        int b = (int) ((from & 0xFF) * (1 - f) + (to & 0xFF) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
