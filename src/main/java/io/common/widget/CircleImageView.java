/*
 * Clips an image view to the largest circle centred in its bounds, by way of an oval outline, and
 * strokes a border ring over the drawn image. Border width and colour come from attributes or
 * setters, and each setter triggers a redraw. No ring is drawn while the width is 0.
 */
package io.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalvario.vivi.lite.R;

/** ImageView clipped to a circle, with an optional border (civ_border_width, civ_border_color). */
public class CircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.CircleImageView_civ_border_width, 0));
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, 0));
        a.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The circle uses the shorter side and is centred. A 200x100 view gets an oval
                // from x=50 to 150 and from y=0 to 100.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        setClipToOutline(true);
    }

    public int getBorderColor() {
        return borderPaint.getColor();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public int getBorderWidth() {
        // The float stroke width is truncated to whole pixels.
        return (int) borderPaint.getStrokeWidth();
    }

    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the ring lies on top of it.
        super.onDraw(canvas);
        float stroke = borderPaint.getStrokeWidth();
        if (stroke > 0) {
            // Half the stroke is taken off the radius so the ring's outer edge meets the clip
            // circle. On a 100 px view with a 4 px stroke, the radius is 48 and the ring spans 46
            // to 50.
            float radius = (Math.min(getWidth(), getHeight()) - stroke) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
