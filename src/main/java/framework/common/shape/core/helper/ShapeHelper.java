/*
 * Adds per-corner rounding, an edge stroke, an optional two-colour gradient background and
 * width-driven sizing rules to a host view that forwards its size, attach, draw and measure
 * callbacks here. The constructor reads the attributes, installs an outline provider backed by the
 * shared path, and turns on outline clipping. Each size change, attach or corner setter calls
 * updateShape, which rebuilds that path from the view's current size and pushes the same radii to
 * the gradient background. onDraw strokes the path, and onMeasure rewrites the height spec from
 * the width. Before the first size change or attach the path is empty.
 */
package framework.common.shape.core.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dalvario.vivi.lite.R;

import framework.common.shape.core.CornerSize;

/**
 * Shape of the Shaped* views: per-corner radii (absolute or relative), a stroke drawn over the
 * content, a gradient background (start/end colours with an orientation), and sizing rules: a
 * dimension ratio ("w:h"), equal sides, or a height that is a fraction of the width.
 */
public class ShapeHelper {
    /**
     * The orientation attribute is read as an ordinal into this array, so it must be a valid index
     * of Orientation.values().
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = GradientDrawable.Orientation.values();

    private final View view;
    /**
     * Indexed 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, the clockwise order in which
     * Path.addRoundRect takes its radius pairs.
     */
    private final CornerSize[] corners = new CornerSize[4];
    private final RectF bounds = new RectF();
    /**
     * Shared by the outline provider, the stroke in onDraw and the background radii; it is rebuilt
     * only in updateShape.
     */
    private final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GradientDrawable background;
    private String dimensionRatio;
    private boolean sideLengthEquals;
    private float matchWidthPercent;

    public ShapeHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeHelper);
        float all = a.getDimension(R.styleable.ShapeHelper_shape_cornerSize, 0);
        // A value of -1 means no percentage was given; any percentage of 0 or more wins over
        // shape_cornerSize.
        float percent = a.getFloat(R.styleable.ShapeHelper_shape_cornerPercent, -1f);
        CornerSize base = percent >= 0 ? CornerSize.relative(percent) : CornerSize.absolute(all);
        // A per-corner attribute overrides the base and is always absolute, even when the base is
        // relative.
        corners[0] = corner(a, R.styleable.ShapeHelper_shape_topLeftCornerSize, base);
        corners[1] = corner(a, R.styleable.ShapeHelper_shape_topRightCornerSize, base);
        corners[2] = corner(a, R.styleable.ShapeHelper_shape_bottomRightCornerSize, base);
        corners[3] = corner(a, R.styleable.ShapeHelper_shape_bottomLeftCornerSize, base);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.ShapeHelper_shape_strokeColor, 0));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.ShapeHelper_shape_strokeWidth, 0));
        if (a.hasValue(R.styleable.ShapeHelper_shape_startColor)) {
            int start = a.getColor(R.styleable.ShapeHelper_shape_startColor, 0);
            int end = a.getColor(R.styleable.ShapeHelper_shape_endColor, start);
            background = new GradientDrawable(ORIENTATIONS[a.getInt(R.styleable.ShapeHelper_shape_orientation, 6)],
                    new int[]{start, end});
            // The view's background is replaced only when a start colour is given; without it
            // background stays null and the orientation accessors do nothing.
            view.setBackground(background);
        }
        dimensionRatio = a.getString(R.styleable.ShapeHelper_shape_dimensionRatio);
        sideLengthEquals = a.getBoolean(R.styleable.ShapeHelper_shape_sideLengthEquals, false);
        matchWidthPercent = a.getFloat(R.styleable.ShapeHelper_shape_matchWidthPercent, 0f);
        a.recycle();
        // The outline follows the current path, so clipping matches the rounded corners once
        // updateShape has run.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setConvexPath(path);
            }
        });
        view.setClipToOutline(true);
        // Without this, views that skip drawing by default would never reach onDraw, and the
        // stroke would not appear.
        view.setWillNotDraw(false);
    }

    private static CornerSize corner(TypedArray a, int index, CornerSize fallback) {
        return a.hasValue(index) ? CornerSize.absolute(a.getDimension(index, 0)) : fallback;
    }

    private void updateShape() {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            // Each radius is capped at half the shorter side. For example, an absolute 80 px
            // corner on a 200x100 view becomes 50.
            float r = Math.min(corners[i].getSize(bounds), Math.min(bounds.width(), bounds.height()) / 2);
            // The x and y radii are equal, so every corner is circular.
            radii[2 * i] = r;
            radii[2 * i + 1] = r;
        }
        path.reset();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        if (background != null) {
            // The gradient gets the same radii as the clip path, so its corners line up with the
            // outline.
            background.setCornerRadii(radii);
        }
        // The outline is recomputed from the new path, and the stroke is redrawn.
        view.invalidateOutline();
        view.invalidate();
    }

    public Drawable getBackgroundDrawable() {
        return background;
    }

    public GradientDrawable.Orientation getBackgroundDrawableOrientation() {
        return background != null ? background.getOrientation() : null;
    }

    public void setBackgroundDrawableOrientation(GradientDrawable.Orientation orientation) {
        if (background != null) {
            background.setOrientation(orientation);
        }
    }

    public String getDimensionRatio() {
        return dimensionRatio;
    }

    public void setDimensionRatio(String ratio) {
        dimensionRatio = ratio;
        // These sizing fields are read only in onMeasure, so a new layout pass is needed for them
        // to take effect.
        view.requestLayout();
    }

    public void setSideLengthEquals(boolean equals) {
        sideLengthEquals = equals;
        view.requestLayout();
    }

    public float getMatchWidthPercent() {
        return matchWidthPercent;
    }

    public void setMatchWidthPercent(float percent) {
        matchWidthPercent = percent;
        view.requestLayout();
    }

    private void setCorner(int index, CornerSize size) {
        corners[index] = size;
        // The shape is rebuilt at once. Before layout the width and height are 0, so every radius
        // is 0 until onSizeChanged runs.
        updateShape();
    }

    public void setTopLeftCornerSize(CornerSize size) {
        setCorner(0, size);
    }

    public void setTopLeftCornerSize(float size) {
        setCorner(0, CornerSize.absolute(size));
    }

    public void setTopRightCornerSize(CornerSize size) {
        setCorner(1, size);
    }

    public void setTopRightCornerSize(float size) {
        setCorner(1, CornerSize.absolute(size));
    }

    public void setBottomRightCornerSize(CornerSize size) {
        setCorner(2, size);
    }

    public void setBottomRightCornerSize(float size) {
        setCorner(2, CornerSize.absolute(size));
    }

    public void setBottomLeftCornerSize(CornerSize size) {
        setCorner(3, size);
    }

    public void setBottomLeftCornerSize(float size) {
        setCorner(3, CornerSize.absolute(size));
    }

    public void setAllCornerSizes(CornerSize size) {
        // The same CornerSize instance is stored in all four slots.
        java.util.Arrays.fill(corners, size);
        updateShape();
    }

    public void setAllCornerSizes(float size) {
        setAllCornerSizes(CornerSize.absolute(size));
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        view.invalidate();
    }

    public void setStrokeColorResource(int colorRes) {
        setStrokeColor(view.getContext().getColor(colorRes));
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        view.invalidate();
    }

    public void setStrokeWidthResource(int widthRes) {
        setStrokeWidth(view.getResources().getDimension(widthRes));
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateShape();
    }

    public void onAttachedToWindow() {
        updateShape();
    }

    public void onDetachedFromWindow() {
    }

    /** Draws the stroke along the shape's edge (the outline already clips the content). */
    public void onDraw(Canvas canvas) {
        // The path runs along the view's own edge, so the outer half of the stroke falls outside
        // the outline clip and only the inner half shows.
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * Measure specs after the sizing rules: a "w:h" ratio or a width fraction fixes the height
     * from the width; equal sides make a square of the width.
     */
    public int[] onMeasure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // -1 means no rule applies, and the height spec is returned unchanged.
        int height = -1;
        // The ratio takes precedence over matchWidthPercent, which in turn takes precedence over
        // sideLengthEquals. For "16:9" and a width of 320, the height is 320 * 9 / 16 = 180.
        if (dimensionRatio != null && dimensionRatio.contains(":")) {
            String[] parts = dimensionRatio.split(":");
            float w = Float.parseFloat(parts[0].trim());
            float h = Float.parseFloat(parts[1].trim());
            // A non-positive width part leaves the height unset, which avoids dividing by zero.
            if (w > 0) {
                height = (int) (width * h / w);
            }
        } else if (matchWidthPercent > 0) {
            // For example, 0.5 with a width of 300 gives a height of 150.
            height = (int) (width * matchWidthPercent);
        } else if (sideLengthEquals) {
            height = width;
        }
        // With an UNSPECIFIED width the spec size carries no real width, so the height is not
        // derived from it.
        if (height >= 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }
}
