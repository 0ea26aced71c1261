/*
 * Invisible spacer that reads exact layout sizes as lengths on a fixed design canvas and converts
 * them into the same fraction of the real display width or height. draw does nothing, and the
 * constructor turns VISIBLE into INVISIBLE, so the view only takes up space. AT_MOST specs cap the
 * suggested minimum size, and other modes keep it.
 */
package io.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.picker.util.AppExtensionsKt;

public final class PercentSpace extends View {
    public static final PercentSpace.Companion Companion = new PercentSpace.Companion();
    public static int designHeight;
    public static int designWidth;

    static {
        // Computed once when the class loads, from the reference height and width passed to
        // toScaledSize.
        designHeight = AppExtensionsKt.toScaledSize(667);
        designWidth = AppExtensionsKt.toScaledSize(375);
    }

    // An exact size is taken relative to the design dimensions and scaled to the screen
    public final int measureSize(int defaultSize, int measureSpec, boolean isW) {
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        switch (measureMode) {
            case MeasureSpec.EXACTLY:
                // For example, if designWidth were 750, an exact width of 150 on a display 1080
                // pixels wide would become 216.
                defaultSize = isW ?
                        (int) ((float) measureSize / (float) designWidth * (float) this.getResources().getDisplayMetrics().widthPixels)
                        :
                        (int) ((float) measureSize / (float) designHeight * (float) this.getResources().getDisplayMetrics().heightPixels);
                break;
            case MeasureSpec.AT_MOST:
                // An unspecified mode falls through and keeps the suggested minimum.
                defaultSize = Math.min(defaultSize, measureSize);
                break;
        }
        return defaultSize;
    }

    /**
     * Nothing is drawn, not even a background, because super.draw is never called.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    public void draw(@NonNull Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = this.getSuggestedMinimumWidth();
        int minHeight = this.getSuggestedMinimumHeight();
        setMeasuredDimension(measureSize(minWidth, widthMeasureSpec, true),
                measureSize(minHeight, heightMeasureSpec, false));
    }

    public PercentSpace(@NonNull Context context, @Nullable AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        // Only VISIBLE is changed; GONE stays GONE and still removes the spacer from layout.
        if (this.getVisibility() == View.VISIBLE)
            this.setVisibility(View.INVISIBLE);
    }

    public PercentSpace(@NonNull Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    public PercentSpace(@NonNull Context context) {
        this(context, null);
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
