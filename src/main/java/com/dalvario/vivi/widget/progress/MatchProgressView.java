/*
 * Draws a progress indicator as a rounded-rectangle outline that fills clockwise, starting at the
 * middle of the top edge. onDraw turns progress/max into a fraction and compares it with
 * cumulative perimeter lengths (half top edge, quarter arcs, side edges) divided by totalLength to
 * choose which segment is partial. Segments before it are drawn whole by passing 1, and the
 * partial segment's draw method turns the fraction back into a length past that segment's start.
 * onMeasure has to set lineLength, verticalLength and totalLength, and onSizeChanged has to set
 * bounds, before a frame is drawn; touches are not consumed.
 */
package com.dalvario.vivi.widget.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.shared.core.R;
import app.login.widget.dimen.DpUtilsKt;
import app.picker.util.AppExtensionsKt;
import app.picker.view.progress.ProgressTarget;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * 竞赛进度条组件
 */
public final class MatchProgressView extends View implements ProgressTarget {

    /**
     * Denominator of the fraction in onDraw; progress starts at 0, so a new view draws only the
     * white outline.
     */
    public       int   max      = 100;
    public       int   progress;

    /**
     * Color of the progress stroke, and of the whole rectangle once the fraction reaches 1; the
     * constructor can replace it from the mpv_color attribute.
     */
    public int color = Color.parseColor("#FF3E5D");
    // 圆角半径
    public float radius        = DpUtilsKt.dp(15.0F);
    // 弧形直径
    public float diameter      = radius * 2;
    // 线宽
    public float strokeWidth   = DpUtilsKt.dp(5.0F);
    // 上、下边长度
    public float lineLength;
    // 左、右边长度
    public float verticalLength;
    // 总周长
    public float totalLength;

    /**
     * Built on first access only; onDraw sets color and stroke width on every frame, so what lasts
     * from here is anti-aliasing, stroke style and round caps, which extend each line end by half
     * the stroke.
     */
    public final Lazy     paintLazy    = LazyKt.lazy(new Function0<Paint>() {
        @Override
        public final Paint invoke() {
            Paint paint = new Paint();
            paint.setStrokeWidth(strokeWidth);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            return paint;
        }
    });

    private Paint getMPaint() {
        return (Paint) paintLazy.getValue();
    }

    /**
     * Outline rectangle, set in onSizeChanged and inset by half the stroke so the stroke stays
     * inside the view.
     */
    public final RectF   bounds           = new RectF();
    /**
     * Corner squares with side diameter, reset by the matching draw method before each arc is
     * drawn.
     */
    public final RectF   topRightArc      = new RectF();
    public final RectF   bottomRightArc   = new RectF();
    public final RectF   bottomLeftArc    = new RectF();
    public final RectF   topLeftArc       = new RectF();

    public int getMax() {
        return this.max;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Does not clamp progress, so a progress above the new max gives a fraction >= 1 and the full
     * rectangle.
     */
    @Override
    public void setMax(int max) {
        this.max = max;
        this.invalidate();
    }

    @Override
    public void setProgress(int progress) {
        // An equal value returns without a redraw; a value above max is ignored and the old one
        // kept, e.g. max 100 and setProgress(120) leaves progress unchanged.
        if (this.progress == progress) {
            return;
        }
        if (progress > this.max) {
            return;
        }
        this.progress = progress;
        this.invalidate();
    }

    /**
     * @param radius : 角弧半径
     */
    private void setMRadius(float radius) {
        this.radius = radius;
        this.diameter = radius * 2;
        // Before layout getWidth and getHeight are 0, so this value is provisional; lineLength and
        // verticalLength are not touched here, and onMeasure recomputes all three from the
        // measured size.
        this.totalLength = ((float) this.getWidth() - this.diameter) * 2 + ((float) this.getHeight() - this.diameter) * 2 + (this.diameter * (float) Math.PI);
        this.invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: width 200, height 100, radius 15 gives diameter 30, lineLength 170,
        // verticalLength 70 and totalLength 340 + 140 + 30π ≈ 574.25.
        this.lineLength = (float) this.getMeasuredWidth() - this.diameter;
        this.verticalLength = (float) this.getMeasuredHeight() - this.diameter;
        this.totalLength = (this.verticalLength * 2) + (this.lineLength * 2) + (this.diameter * (float) Math.PI);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Float division; with max 0 and progress 0 this is NaN, which fails every comparison
        // below, so only the white outline is drawn.
        float fraction = (float)this.progress / this.max;
        float halfLine = this.lineLength / 2f;
        // The four quarter-circle corners together make one full circle of the corner diameter, so
        // each corner adds arc / 4 to the path.
        float arc = (float) (this.diameter * Math.PI);
        // Complete progress skips the segments and strokes the whole rounded rectangle in the
        // progress color.
        if (fraction >= 1f) {
            if (canvas != null) {
                var bounds = this.bounds;
                var rad = this.radius;
                var paint = this.getMPaint();
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawRoundRect(bounds, rad, rad, paint);
            }
        } else {
            if (canvas != null) {
                var bounds = this.bounds;
                var radius = this.radius;
                var paint = this.getMPaint();
                // White outline drawn first as the track under the colored segments.
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawRoundRect(bounds, radius, radius, paint);
            }
            // Switch the shared paint back to the progress color for the segments drawn next.
            this.getMPaint().setStrokeWidth(strokeWidth);
            this.getMPaint().setColor(color);
            // Each branch bound is the path length up to the end of one segment over totalLength;
            // with the example sizes the first bound is 85 / 574.25 ≈ 0.148, so fraction 0.1 only
            // grows the top edge. The last bound equals totalLength / totalLength = 1, so every
            // fraction below 1 finds a branch.
            if (fraction < halfLine / totalLength) {
                // 绘制上比例段
                this.drawTopCenterEdge(canvas, fraction);
            } else if (fraction < (halfLine + (arc / 4f)) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形比例段
                this.drawTopRightArc(canvas, fraction);
            } else if (fraction < (halfLine + (arc / 4f) + verticalLength) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形固定段
                this.drawTopRightArc(canvas, 1f);
                // 绘制右边比例段
                this.drawRightEdge(canvas, fraction);
            } else if (fraction < (halfLine + (arc / 2f) + verticalLength) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形固定段
                this.drawTopRightArc(canvas, 1f);
                // 绘制右边固定段
                this.drawRightEdge(canvas, 1f);
                // 绘制右下比例段
                this.drawBottomRightArc(canvas, fraction);
            } else if (fraction < (halfLine + (arc / 2f) + verticalLength + this.lineLength) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形固定段
                this.drawTopRightArc(canvas, 1f);
                // 绘制右边固定段
                this.drawRightEdge(canvas, 1f);
                // 绘制右下弧形固定段
                this.drawBottomRightArc(canvas, 1f);
                // 绘制下比例段
                this.drawBottomEdge(canvas, fraction);
            } else if (fraction < (halfLine + ((float) 3 * arc / 4f) + verticalLength + this.lineLength) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形固定段
                this.drawTopRightArc(canvas, 1f);
                // 绘制右边固定段
                this.drawRightEdge(canvas, 1f);
                // 绘制右下弧形固定段
                this.drawBottomRightArc(canvas, 1f);
                // 绘制下固定段
                this.drawBottomEdge(canvas, 1f);
                // 绘制左下弧形比例段
                this.drawBottomLeftArc(canvas, fraction);
            } else if (fraction < (halfLine + ((float) 3 * arc / 4f) + (verticalLength * 2) + this.lineLength) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形固定段
                this.drawTopRightArc(canvas, 1f);
                // 绘制右边固定段
                this.drawRightEdge(canvas, 1f);
                // 绘制右下弧形固定段
                this.drawBottomRightArc(canvas, 1f);
                // 绘制下固定段
                this.drawBottomEdge(canvas, 1f);
                // 绘制左下弧形固定段
                this.drawBottomLeftArc(canvas, 1f);
                // 绘制左边比例段
                this.drawLeftEdge(canvas, fraction);
            } else if (fraction < (halfLine + arc + (verticalLength * 2) + this.lineLength) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形固定段
                this.drawTopRightArc(canvas, 1f);
                // 绘制右边固定段
                this.drawRightEdge(canvas, 1f);
                // 绘制右下弧形固定段
                this.drawBottomRightArc(canvas, 1f);
                // 绘制下固定段
                this.drawBottomEdge(canvas, 1f);
                // 绘制左下弧形固定段
                this.drawBottomLeftArc(canvas, 1f);
                // 绘制左固定段
                this.drawLeftEdge(canvas, 1f);
                // 绘制左上弧形比例段
                this.drawTopLeftArc(canvas, fraction);
            } else if (fraction < (arc + (verticalLength * 2) + (this.lineLength * 2)) / totalLength) {
                // 绘制上固定段
                this.drawTopCenterEdge(canvas, 1f);
                // 绘制右上弧形固定段
                this.drawTopRightArc(canvas, 1f);
                // 绘制右边固定段
                this.drawRightEdge(canvas, 1f);
                // 绘制右下弧形固定段
                this.drawBottomRightArc(canvas, 1f);
                // 绘制下固定段
                this.drawBottomEdge(canvas, 1f);
                // 绘制左下弧形固定段
                this.drawBottomLeftArc(canvas, 1f);
                // 绘制左固定段
                this.drawLeftEdge(canvas, 1f);
                // 绘制左上弧形固定段
                this.drawTopLeftArc(canvas, 1f);
                // 绘制上左比例段
                this.drawTopLeftEdge(canvas, fraction);
            }
        }
    }

    /**
     * Draws right from the view's center along the top edge, as far as the smaller of half the top
     * edge and fraction × totalLength; in the example, fraction 0.1 gives min(85, 57.4), so the
     * line ends at x ≈ 157.4.
     */
    public final void drawTopCenterEdge(Canvas canvas, float fraction) {
        if (canvas == null) {
            return;
        }
        canvas.drawLine((float)this.getWidth() / 2f, this.strokeWidth / 2f, this.getWidth() / 2 + Math.min(this.lineLength / 2f, this.totalLength * fraction), strokeWidth / 2f, this.getMPaint());
    }

    public final void drawTopLeftEdge(Canvas canvas, float fraction) {
        // Path length before this segment: half top edge, all four corners, both sides and the
        // bottom edge.
        var fullLength = this.lineLength / 2f + this.diameter * (float) Math.PI + this.verticalLength * 2 + this.lineLength;
        var length = fraction * this.totalLength - fullLength;
        if (canvas == null) {
            return;
        }
        // Grows rightward from the end of the top-left corner toward the center; a fraction of 1
        // or more ends at the center, where the first segment began.
        canvas.drawLine(radius + strokeWidth / 2f ,
            this.strokeWidth / 2f,
            fraction >= 1 ? (float)this.getWidth() / 2f : radius + length,
            this.strokeWidth / 2f, this.getMPaint());
    }

    public final void drawTopRightArc(Canvas canvas, float fraction) {
        // Length already covered by the top edge before this corner starts.
        var fullLength = this.lineLength / 2f;
        var length = fraction * this.totalLength - fullLength;
        // Share of a full circle's circumference; × 360 gives degrees, capped at the 90 of a
        // quarter turn. Example: fraction 0.18 gives 103.4 − 85 = 18.4, rate ≈ 0.195, sweep ≈
        // 70.3°.
        var rateOfTopRightWord = length / (this.diameter * (float) Math.PI);
        // Square in the top-right corner, inset by half the stroke.
        this.topRightArc.set(
            (float) this.getWidth() - this.diameter - this.strokeWidth / 2f,
            this.strokeWidth / 2f,
            (float) this.getWidth() - this.strokeWidth / 2f,
            this.diameter + this.strokeWidth / 2f);
        // The rect is set even when there is no canvas; only the drawing is skipped.
        if (canvas == null) {
            return;
        }
        // 90度
        canvas.drawArc(this.topRightArc, -90f, Math.min(90f, rateOfTopRightWord * 360), false, this.getMPaint());
    }

    public final void drawRightEdge(Canvas canvas, float fraction) {
        // Path length before the right edge: half the top edge plus one quarter arc.
        var fullLength = this.lineLength / 2f + (this.diameter * (float) Math.PI / 4f);
        var length = fraction * this.totalLength - fullLength;
        if (canvas == null) {
            return;
        }
        // Starts below the top-right corner and grows downward, capped where the bottom-right
        // corner begins.
        canvas.drawLine((float)this.getWidth() - strokeWidth / 2f, strokeWidth / 2f + radius, (float)this.getWidth() - strokeWidth / 2f, Math.min((float)this.getHeight() - radius - strokeWidth / 2f, radius + strokeWidth / 2f + length), this.getMPaint());
    }

    public final void drawBottomRightArc(Canvas canvas, float fraction) {
        // Uses getHeight() − diameter for the right edge, the same value verticalLength holds when
        // measured and laid-out heights match.
        var fullLength = this.lineLength / 2f + (this.diameter * (float) Math.PI / 4f) + (float) this.getHeight() - this.diameter;
        var length = fraction * this.totalLength - fullLength;
        var rate = length / (this.diameter * (float) Math.PI);
        this.bottomRightArc.set((float) this.getWidth() - this.diameter - strokeWidth / 2f, (float) this.getHeight() - this.diameter - strokeWidth / 2f, (float) this.getWidth() - strokeWidth / 2f, (float) this.getHeight() - strokeWidth / 2f);
        if (canvas == null) {
            return;
        }
        // Starts at 0°, the 3 o'clock point, and sweeps clockwise toward the bottom.
        canvas.drawArc(this.bottomRightArc, 0f, Math.min(90f, rate * 360), false, this.getMPaint());
    }

    public final void drawBottomEdge(Canvas canvas, float fraction) {
        var fullLength = this.lineLength / 2f + (this.diameter * (float) Math.PI / 2f) + this.verticalLength;
        var length = fraction * this.totalLength - fullLength;
        // End x of the partial bottom edge, moving left as length grows; the draw call stops it at
        // the bottom-left corner.
        float start = (float) this.getWidth() - this.radius - (strokeWidth / 2f) - length;
        if (canvas == null) {
            return;
        }
        canvas.drawLine((float) this.getWidth() - this.radius - (strokeWidth / 2f), (float) this.getHeight() - strokeWidth / 2f, Math.max(radius + strokeWidth / 2f, start), (float) this.getHeight() - strokeWidth / 2f, this.getMPaint());
    }

    public final void drawBottomLeftArc(Canvas canvas, float fraction) {
        // Path length before this corner: half the top edge, two corners, the right side and the
        // full bottom edge.
        var fullLength = this.lineLength / 2f + (this.diameter * (float) Math.PI / 2f) + this.verticalLength + this.lineLength;
        var length = fraction * this.totalLength - fullLength;
        // 弧长占比： 总length的占比 / 圆周长
        var rateOfBottomLeftArc = length / (this.diameter * (float) Math.PI);
        // Square in the bottom-left corner, inset by half the stroke.
        this.bottomLeftArc.set((strokeWidth / 2f), (float) this.getHeight() - this.diameter - strokeWidth / 2f, this.diameter + strokeWidth / 2f, (float) this.getHeight() - strokeWidth / 2f);
        if (canvas == null) {
            return;
        }
        // Starts at 90°, the 6 o'clock point, and sweeps clockwise toward 9 o'clock.
        canvas.drawArc(this.bottomLeftArc, 90f, Math.min(90f, rateOfBottomLeftArc * 360), false, this.getMPaint());
    }

    public final void drawLeftEdge(Canvas canvas, float fraction) {
        // Path length before the left edge: half the top edge, three corners, one side and the
        // bottom edge.
        var fullLength = this.lineLength / 2f + (this.diameter * (float) Math.PI * 0.75f) + this.verticalLength + this.lineLength;
        var length = fraction * this.totalLength - fullLength;
        float bottom = this.getHeight() - this.radius;
        if (canvas == null) {
            return;
        }
        // Grows upward from the top of the bottom-left corner, stopping where the top-left corner
        // begins.
        canvas.drawLine(strokeWidth / 2f, bottom, strokeWidth / 2f, Math.max(radius + strokeWidth / 2f, bottom - length), this.getMPaint());
    }

    public final void drawTopLeftArc(Canvas canvas, float fraction) {
        // Path length before this corner: half the top edge, three corners, both sides and the
        // bottom edge.
        var fullLength = this.lineLength / 2f + (this.diameter * (float) Math.PI * 0.75f) + this.verticalLength * 2 + this.lineLength;
        var length = fraction * this.totalLength - fullLength;
        var rate = length / (this.diameter * (float) Math.PI);
        var arc = this.topLeftArc;
        arc.set((this.strokeWidth / 2f), (this.strokeWidth / 2f), (this.strokeWidth / 2f) + this.diameter, this.diameter + (this.strokeWidth / 2f));
        if (canvas == null) {
            return;
        }
        // Starts at 180°, the 9 o'clock point, and sweeps clockwise up to 12 o'clock.
        canvas.drawArc(this.topLeftArc, 180f, Math.min(90f, rate * 360), false, this.getMPaint());
    }

    /**
     * Returning false means the view does not take the down event, so the rest of the gesture goes
     * to other views.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // 拒绝触摸事件
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the strokeWidth in effect at the size change; the white track and the full
        // rectangle are drawn on this rect.
        this.bounds.set(strokeWidth / 2f, strokeWidth / 2f, w - strokeWidth / 2f, h - strokeWidth / 2f);
    }

    public MatchProgressView(Context context, AttributeSet attr) {
        // Field initializers have already set dp-based radius, diameter and strokeWidth; the
        // attributes below replace them when present.
        super(context, attr);
        // AttrInit
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.MatchProgressView);
        // The radius is set before strokeWidth is read, and none of the path lengths depend on
        // stroke width.
        this.setMRadius(
            // 圆角半径
            typedArray.getDimensionPixelSize(R.styleable.MatchProgressView_mpv_radius, AppExtensionsKt.toScaledSize(15))
        );
        // Replaces the stroke width after the radius; bounds and every segment read it at draw or
        // size-change time.
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MatchProgressView_mpv_strokeWidth, AppExtensionsKt.toScaledSize(5));
        // Falls back to the current default color when the attribute is absent.
        this.color = typedArray.getColor(R.styleable.MatchProgressView_mpv_color, this.color);
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

}
