package io.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** FrameLayout with the round-corner background, border and state styling of {@link RoundHelper}. */
public class RFrameLayout extends FrameLayout {
    private final RoundHelper helper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RoundHelper(this, context, attrs);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
