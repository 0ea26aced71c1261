/*
 * Replacement of SmartRefreshHeader 1.x's MaterialHeader (not served here) for this build: a round
 * progress disc that SmartRefreshLayout pulls down from its top edge; its arc grows with the pull
 * and spins while the layout refreshes.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, not a RefreshHeader as in the library, so whoever holds it must call onMoving and
 * onRefreshing itself. A pull of 0.5 draws a 150° arc starting at twelve o'clock, and refreshing
 * draws a 270° arc that advances 8° each frame.
 */
public class MaterialHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final float density = getResources().getDisplayMetrics().density;
    private int accentColor = Color.parseColor("#0099CC");
    private float progress;
    private boolean refreshing;
    private float rotation;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader setAccentColor(int color) {
        accentColor = color;
        invalidate();
        return this;
    }

    /** Pull progress, 1 at the point where releasing starts a refresh. */
    public void onMoving(float percent) {
        progress = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void onRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size + (int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 20 * density;
        float cx = getWidth() / 2f, cy = getHeight() - radius - 8 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(accentColor);
        float r = radius * 0.55f;
        arc.set(cx - r, cy - r, cx + r, cy + r);
        if (refreshing) {
            rotation = (rotation + 8) % 360;
            canvas.drawArc(arc, rotation, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(arc, -90, 300 * progress, false, paint);
        }
    }
}
