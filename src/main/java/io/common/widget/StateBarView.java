/*
 * Invisible placeholder whose measured height is derived from the status bar height that
 * getStatusBarHeight reports. draw does nothing, and the constructor turns VISIBLE into INVISIBLE,
 * so the view reserves space without drawing anything.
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

public final class StateBarView extends View {
    /**
     * Skipping super.draw means neither content nor background is drawn.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    public void draw(@NonNull Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(0, widthMeasureSpec),
                MeasureSpec.makeMeasureSpec(AppExtensionsKt.getStatusBarHeight(), heightMeasureSpec));
    }

    public StateBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only VISIBLE is changed; a view declared GONE keeps taking no space.
        if (this.getVisibility() == VISIBLE)
            this.setVisibility(INVISIBLE);
    }

    public StateBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateBarView(@NonNull Context context) {
        this(context, null);
    }
}
