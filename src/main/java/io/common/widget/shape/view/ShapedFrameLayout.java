/*
 * Puts a FrameLayout in front of a ShapeHelper that holds every shape setting; the getters and
 * setters only forward to helper methods of the same name. Construction chains to the
 * three-argument constructor, which creates the helper once the parent is built. Size changes,
 * attach and detach, measurement and child drawing are each relayed to the helper. During
 * measurement the helper returns replacement specs that the parent then uses, and during drawing
 * it paints after the children.
 */
package io.common.widget.shape.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;

import framework.common.shape.core.CornerSize;
import framework.common.shape.core.helper.ShapeHelper;

/**
 * The class is not final. A subclass that overrides onSizeChanged, the attach or detach hooks,
 * onMeasure or dispatchDraw must call super, or the helper stops receiving that event.
 */
public class ShapedFrameLayout extends FrameLayout {

    /**
     * The field is public, so callers can use the helper directly. It is assigned once, in the
     * three-argument constructor, and never replaced.
     */
    public final ShapeHelper shapeHelper;

    public ShapedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.shapeHelper = new ShapeHelper(this, context, attrs);
    }
    public ShapedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ShapedFrameLayout(Context context) {
        // A null AttributeSet means the helper is built with no XML attributes, so shape values
        // start from whatever the helper uses when none are given.
        this(context, (AttributeSet)null, 0);
    }

    public Drawable getBackgroundDrawable() {
        return this.shapeHelper.getBackgroundDrawable();
    }

    public GradientDrawable.Orientation getBackgroundDrawableOrientation() {
        return this.shapeHelper.getBackgroundDrawableOrientation();
    }

    public void setBackgroundDrawableOrientation(GradientDrawable.Orientation orientation) {
        this.shapeHelper.setBackgroundDrawableOrientation(orientation);
    }

    public String getDimensionRatio() {
        return this.shapeHelper.getDimensionRatio();
    }

    /**
     * The ratio string goes to the helper unparsed and unchecked, and getDimensionRatio reads back
     * the helper's copy.
     */
    public void setDimensionRatio(String ratio) {
        this.shapeHelper.setDimensionRatio(ratio);
    }

    public void setSideLengthEquals(boolean isSideLengthEquals) {
        this.shapeHelper.setSideLengthEquals(isSideLengthEquals);
    }

    public float getMatchWidthPercent() {
        return this.shapeHelper.getMatchWidthPercent();
    }

    public void setMatchWidthPercent(float matchWidthPercent) {
        this.shapeHelper.setMatchWidthPercent(matchWidthPercent);
    }

    public void setTopRightCornerSize(CornerSize topRightCornerSize) {
        this.shapeHelper.setTopRightCornerSize(topRightCornerSize);
    }

    public void setTopRightCornerSize(float topRightCornerSize) {
        this.shapeHelper.setTopRightCornerSize(topRightCornerSize);
    }

    public void setTopLeftCornerSize(CornerSize topLeftCornerSize) {
        this.shapeHelper.setTopLeftCornerSize(topLeftCornerSize);
    }

    public void setTopLeftCornerSize(float topLeftCornerSize) {
        this.shapeHelper.setTopLeftCornerSize(topLeftCornerSize);
    }

    public void setBottomRightCornerSize(CornerSize bottomRightCornerSize) {
        this.shapeHelper.setBottomRightCornerSize(bottomRightCornerSize);
    }

    public void setBottomRightCornerSize(float bottomRightCornerSize) {
        this.shapeHelper.setBottomRightCornerSize(bottomRightCornerSize);
    }

    public void setBottomLeftCornerSize(CornerSize bottomLeftCornerSize) {
        this.shapeHelper.setBottomLeftCornerSize(bottomLeftCornerSize);
    }

    public void setBottomLeftCornerSize(float bottomLeftCornerSize) {
        this.shapeHelper.setBottomLeftCornerSize(bottomLeftCornerSize);
    }

    /**
     * This forwards one value to the helper's all-corners method instead of calling the four
     * per-corner setters in this class.
     */
    public void setAllCornerSizes(CornerSize cornerSize) {
        this.shapeHelper.setAllCornerSizes(cornerSize);
    }

    public void setAllCornerSizes(float cornerSize) {
        this.shapeHelper.setAllCornerSizes(cornerSize);
    }

    public int getStrokeColor() {
        return this.shapeHelper.getStrokeColor();
    }

    public void setStrokeColor(int color) {
        this.shapeHelper.setStrokeColor(color);
    }

    public float getStrokeWidth() {
        return this.shapeHelper.getStrokeWidth();
    }

    public void setStrokeWidth(@Dimension float width) {
        this.shapeHelper.setStrokeWidth(width);
    }

    public void setStrokeColorResource(@ColorRes int colorResId) {
        this.shapeHelper.setStrokeColorResource(colorResId);
    }

    public void setStrokeWidthResource(@DimenRes int widthResId) {
        this.shapeHelper.setStrokeWidthResource(widthResId);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper gets both the new and old size, after FrameLayout has handled the change.
        this.shapeHelper.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.shapeHelper.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The helper is called before super here but after super on attach, so each of its
        // lifecycle calls happens while the view is attached.
        this.shapeHelper.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // index 0 holds the width spec, index 1 the height spec
        int[] measureSpec = this.shapeHelper.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
        // FrameLayout sizes its children from these helper-returned specs, so any change the
        // helper makes to the width or height spec decides the measured size.
        super.onMeasure(measureSpec[0], measureSpec[1]);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A FrameLayout with no background skips onDraw, so the hook is on dispatchDraw. The
        // helper draws after super, on top of the children.
        this.shapeHelper.onDraw(canvas);
    }

}
