package framework.common.shape.core;

import android.graphics.RectF;

/** A corner radius: absolute (px) or relative to the shorter side of the bounds (0.5 = pill ends). */
public final class CornerSize {
    private final float value;
    private final boolean relative;

    private CornerSize(float value, boolean relative) {
        this.value = value;
        this.relative = relative;
    }

    public static CornerSize absolute(float px) {
        return new CornerSize(px, false);
    }

    public static CornerSize relative(float fraction) {
        return new CornerSize(fraction, true);
    }

    public float getSize(RectF bounds) {
        return relative ? value * Math.min(bounds.width(), bounds.height()) : value;
    }
}
