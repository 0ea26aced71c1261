/*
 * A final View that hands all of its shape state and lifecycle work to one ShapeHelper, built in
 * the constructor from this view, its context and its XML attributes. The corner, stroke, gradient
 * orientation, dimension ratio and width percent getters and setters pass straight through to the
 * helper. The attach, detach, draw, measure and size-change callbacks run the framework's work and
 * the helper's work in a fixed order. During measurement the helper can replace the specs the
 * parent passed before View.onMeasure records the size.
 */
package io.common.widget.shape.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;

import framework.common.shape.core.CornerSize;
import framework.common.shape.core.helper.ShapeHelper;

public final class ShapedView extends View {

    /**
     * The one helper that owns the shape state. Every getter and setter below reads or writes
     * through it, and being final it cannot be swapped after construction.
     */
    public final ShapeHelper shapeDelegate;

    /**
     * Both shorter constructors chain down to the three-argument one, so the helper is built on
     * every creation path, with null attributes when none are given.
     */
    public ShapedView(Context context) {
        this(context, null);
    }

    public ShapedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper receives this view, so it is created only after super() has finished setting
        // up the View.
        shapeDelegate = new ShapeHelper(this, context, attrs);
    }

    public Drawable getBackgroundDrawable() {
        return shapeDelegate.getBackgroundDrawable();
    }

    public GradientDrawable.Orientation getBackgroundDrawableOrientation() {
        return shapeDelegate.getBackgroundDrawableOrientation();
    }

    public String getDimensionRatio() {
        return shapeDelegate.getDimensionRatio();
    }

    public float getMatchWidthPercent() {
        return shapeDelegate.getMatchWidthPercent();
    }

    public int getStrokeColor() {
        return shapeDelegate.getStrokeColor();
    }

    public float getStrokeWidth() {
        return shapeDelegate.getStrokeWidth();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Framework attach work runs first, then the helper. On detach the order is reversed, so
        // the helper acts before the framework's detach work runs.
        shapeDelegate.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        shapeDelegate.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The helper draws after View.onDraw, so its output lands on top of whatever the base view
        // drew.
        shapeDelegate.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper may replace the incoming specs. Index 0 is used as the width spec and index 1
        // as the height spec when handing off to View.onMeasure.
        int[] measureSpecs = shapeDelegate.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(measureSpecs[0], measureSpecs[1]);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shapeDelegate.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Each corner setter comes as a pair, taking either a raw float size or a CornerSize object,
     * and both are forwarded unchanged.
     */
    public void setAllCornerSizes(float size) {
        shapeDelegate.setAllCornerSizes(size);
    }

    public void setAllCornerSizes(CornerSize cornerSize) {
        shapeDelegate.setAllCornerSizes(cornerSize);
    }

    public void setBackgroundDrawableOrientation(GradientDrawable.Orientation orientation) {
        shapeDelegate.setBackgroundDrawableOrientation(orientation);
    }

    public void setBottomLeftCornerSize(float size) {
        shapeDelegate.setBottomLeftCornerSize(size);
    }

    public void setBottomLeftCornerSize(CornerSize cornerSize) {
        shapeDelegate.setBottomLeftCornerSize(cornerSize);
    }

    public void setBottomRightCornerSize(float size) {
        shapeDelegate.setBottomRightCornerSize(size);
    }

    public void setBottomRightCornerSize(CornerSize cornerSize) {
        shapeDelegate.setBottomRightCornerSize(cornerSize);
    }

    public void setDimensionRatio(String ratio) {
        shapeDelegate.setDimensionRatio(ratio);
    }

    public void setMatchWidthPercent(float percent) {
        shapeDelegate.setMatchWidthPercent(percent);
    }

    public void setSideLengthEquals(boolean sideLengthEquals) {
        shapeDelegate.setSideLengthEquals(sideLengthEquals);
    }

    public void setStrokeColor(int color) {
        shapeDelegate.setStrokeColor(color);
    }

    public void setStrokeColorResource(@ColorRes int colorRes) {
        shapeDelegate.setStrokeColorResource(colorRes);
    }

    public void setStrokeWidth(@Dimension float width) {
        shapeDelegate.setStrokeWidth(width);
    }

    public void setStrokeWidthResource(@DimenRes int widthRes) {
        shapeDelegate.setStrokeWidthResource(widthRes);
    }

    public void setTopLeftCornerSize(float size) {
        shapeDelegate.setTopLeftCornerSize(size);
    }

    public void setTopLeftCornerSize(CornerSize cornerSize) {
        shapeDelegate.setTopLeftCornerSize(cornerSize);
    }

    public void setTopRightCornerSize(float size) {
        shapeDelegate.setTopRightCornerSize(size);
    }

    public void setTopRightCornerSize(CornerSize cornerSize) {
        shapeDelegate.setTopRightCornerSize(cornerSize);
    }
}
