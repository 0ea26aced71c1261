/*
 * Puts a ConstraintLayout in front of a single ShapeHelper that holds all shape state, so the view
 * keeps no shape fields of its own. Every public getter and setter forwards unchanged to the
 * helper method of the same name. The lifecycle overrides pass the helper each size change, attach
 * and detach, and each measure and draw pass. Measurement goes through the helper first, and the
 * width and height specs it returns replace the incoming ones. Drawing calls the helper after the
 * children are drawn, so whatever it paints lands on top of them.
 */
package io.common.widget.shape.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.constraintlayout.widget.ConstraintLayout;

import framework.common.shape.core.CornerSize;
import framework.common.shape.core.helper.ShapeHelper;

/**
 * The class is final, so no subclass can override a lifecycle hook and skip the call into the
 * helper.
 */
public final class ShapedConstraintLayout extends ConstraintLayout {

    public final ShapeHelper shapeHelper;

    public ShapedConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is built only after super returns. It gets this view, the context and the
        // same XML attributes the parent constructor read.
        this.shapeHelper = new ShapeHelper(this, context, attrs);
    }
    public ShapedConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ShapedConstraintLayout(Context context) {
        // This passes null attributes and default style 0, so the helper gets no XML attributes
        // and any non-default shape values have to come through the setters.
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

    /**
     * Each corner has a CornerSize overload and a float overload, and both go to the matching
     * helper overload; this class does not convert one form into the other.
     */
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

    @Dimension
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
        this.shapeHelper.onSizeChanged(w, h, oldw, oldh);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs after super, so the parent finishes its own attach handling before the helper
        // is told.
        this.shapeHelper.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detach reaches the helper before super, so the helper runs while the view is still
        // attached; this mirrors the attach order above.
        this.shapeHelper.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // index 0 holds the width spec, index 1 the height spec
        int[] measureSpec = this.shapeHelper.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
        // ConstraintLayout measures itself and its children against the helper's specs rather than
        // the original ones. Passing widthMeasureSpec and heightMeasureSpec here instead would
        // discard whatever adjustment the helper made.
        super.onMeasure(measureSpec[0], measureSpec[1]);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This hooks dispatchDraw rather than onDraw because a ViewGroup with no background skips
        // onDraw. Calling the helper after super draws its output over the children.
        this.shapeHelper.onDraw(canvas);
    }

}
