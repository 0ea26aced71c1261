/*
 * Replacement of MagicIndicator's CircleNavigator (not served here) for this build: a row of
 * hollow circles, centred, with a filled one that follows the pager's position and scroll offset.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Radius, spacing and stroke width are fixed here with no setters, unlike MagicIndicator's
     * CircleNavigator, where each can be set.
     */
    private final float radius = 3 * density, spacing = 8 * density, stroke = 1 * density;
    private int circleCount;
    private int circleColor = Color.LTGRAY;
    private int position;
    private float offset;

    public CircleNavigator(Context context) {
        super(context);
    }

    /**
     * This stub re-measures and redraws as soon as the count changes, whereas MagicIndicator
     * applies a new count on notifyDataSetChanged.
     */
    public void setCircleCount(int count) {
        circleCount = count;
        position = Math.min(position, Math.max(0, count - 1));
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing + 2 * stroke) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius + 2 * stroke) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        float total = circleCount * 2 * radius + (circleCount - 1) * spacing;
        float startX = (getWidth() - total) / 2f + radius;
        float cy = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(startX + i * (2 * radius + spacing), cy, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        float x = startX + Math.min(position + offset, circleCount - 1) * (2 * radius + spacing);
        canvas.drawCircle(x, cy, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
