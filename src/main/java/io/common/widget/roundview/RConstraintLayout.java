/*
 * A ConstraintLayout that builds a RoundHelper from its own attributes right after the super
 * constructor, and hands out that helper so corners, colours and border can be changed at runtime.
 */
package io.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** ConstraintLayout with the round-corner background, border and state styling of {@link RoundHelper}. */
public class RConstraintLayout extends ConstraintLayout {
    private final RoundHelper helper;

    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is built after super, so it can replace any background the layout set while
        // reading its attributes.
        helper = new RoundHelper(this, context, attrs);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
