/*
 * A LinearLayout that builds a RoundHelper from its attributes once the superclass is constructed,
 * with both shorter constructors chaining to the three-argument one, and hands out that helper for
 * runtime changes.
 */
package io.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** LinearLayout with the round-corner background, border and state styling of {@link RoundHelper}. */
public class RLinearLayout extends LinearLayout {
    private final RoundHelper helper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        // Chains with a default style of 0.
        this(context, attrs, 0);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper reads only the attribute set; the default style is not passed to it.
        helper = new RoundHelper(this, context, attrs);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
