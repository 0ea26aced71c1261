/*
 * Puts an AppCompatTextView in front of a ShapeHelper that keeps all shape state; the public
 * accessors forward to helper methods of the same name. The helper is built in the three-argument
 * constructor after the parent is built. It receives size changes, attach and detach, measure
 * specs and the draw canvas. The specs it returns replace the incoming ones for the parent's text
 * measuring. It draws after the text.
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
import androidx.appcompat.widget.AppCompatTextView;

import framework.common.shape.core.CornerSize;
import framework.common.shape.core.helper.ShapeHelper;

/**
 * The class is final, so no subclass can drop the calls into the helper from the lifecycle
 * overrides.
 */
public final class ShapedTextView extends AppCompatTextView {

    public final ShapeHelper shapeHelper;

    public ShapedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is created after the AppCompatTextView constructor returns and gets the view,
        // the context and the attributes.
        this.shapeHelper = new ShapeHelper(this, context, attrs);
    }
    public ShapedTextView(Context context, AttributeSet attrs) {
        // The XML constructor passes android.R.attr.textViewStyle as the default style, so the
        // theme's text view style applies to inflated instances.
        this(context, attrs, android.R.attr.textViewStyle);
    }
    public ShapedTextView(Context context) {
        // The code-only constructor passes null attributes and 0 as the default style, not
        // textViewStyle.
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

    /**
     * The percentage value goes to the helper without any range check in this class.
     */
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
        // This runs after the parent's handler and gives the helper both the old and the new size.
        this.shapeHelper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach reaches the helper after super, and detach reaches it before super.
        this.shapeHelper.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        this.shapeHelper.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // index 0 holds the width spec, index 1 the height spec
        int[] measureSpec = this.shapeHelper.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
        // AppCompatTextView lays out and measures its text against the helper's specs, not the
        // original ones.
        super.onMeasure(measureSpec[0], measureSpec[1]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is drawn in onDraw, so the helper is called after super there and its output
        // appears over the text.
        this.shapeHelper.onDraw(canvas);
    }

}
